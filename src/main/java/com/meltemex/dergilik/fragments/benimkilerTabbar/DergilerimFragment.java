/*
 * Shows the user's downloaded magazines in a grid, fetched from the server 40 per page as the user
 * scrolls. Every onStart and every setAdapter call raises requestGeneration, empties magazineList
 * and fetches page 1 again. Replies tagged with an older generation are dropped, so they can't mix
 * into the new list. After each page arrives, every magazine loaded so far is checked against
 * local storage: empty PDF files are deleted, the offline list is synced, and download records for
 * missing files are removed through the base-class helpers. magazineList is handed to both the
 * adapter and the scroll listener, and selectedDeleteIcon tells the adapter whether to show delete
 * controls.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.DergilerimActivityDergilerimAdapter;
import com.meltemex.dergilik.databinding.FragmentDergilerimBinding;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.ArchiveActionListener;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;
import unnamed.NavigationHelper;

public class DergilerimFragment extends BaseBenimkilerFragment implements
        DergilerimActivityDergilerimAdapter.DeleteClickListener  {

    private DergilerimActivityDergilerimAdapter dergilerimActivityDergilerimAdapter;
    /**
     * Given to the adapter and the scroll listener; it is cleared and refilled but never
     * reassigned.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();
    private boolean selectedDeleteIcon = false ;
    /**
     * Page number for the next request; it starts at 1 on each reset and is then set by the scroll
     * listener.
     */
    private int page = 1 ;
    /**
     * Raised on each reset; a network callback acts only if the value it captured at request time
     * still matches.
     */
    private int requestGeneration = 0 ;
    private EndlessRecyclerOnScrollListener scrollListener;
    private FragmentDergilerimBinding binding;
    /**
     * Stays null when the parent fragment does not implement ArchiveActionListener, and that null
     * is then passed to the adapter.
     */
    private ArchiveActionListener actionListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ArchiveActionListener) {
            actionListener = (ArchiveActionListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDergilerimBinding.inflate(inflater, container, false);
        // The column count comes from a resource integer, so it can differ between screen
        // configurations.
        binding.rvDergiler.setLayoutManager(
                new GridLayoutManager(this.getContext(), getResources().getInteger(R.integer.magazine_column)));

        // noMagazine is the empty-state image; tapping it navigates through
        // NavigationHelper.showMagazine.
        binding.noMagazine.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                noMagazine();
            }
        });
        return binding.getRoot();
    }

    private void getUserDownloadsMagazines() {
        // Example: generation 2 is captured, then onStart raises it to 3 before the reply comes;
        // the reply is discarded, so data from the old run never enters the cleared list.
        final int generation = requestGeneration;
        ServiceFactory.getMagazineService().getUserDownloadsMagazinePaging(page, 40).enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> listResponse) {
                if (generation != requestGeneration) {
                    return;
                }

                if (listResponse.isSuccessful()) {
                    ArrayList<Magazine> magazines = listResponse.body();

                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (magazines != null) {
                            DergilikApplication dergilikApplication = DergilikApplication.getContext();

                            // Each new page is appended, and the loop below runs over every loaded
                            // item, so after two pages of 40 it checks all 80 magazines and page
                            // one is checked again.
                            magazineList.addAll(magazines);

                            sendImpression(magazineList);
                            // Read once per reply and changed in place by offlineMagazineControl
                            // for each magazine, which also saves it each time.
                            List<OfflineMagazine> magazineOfflineList = SharedPrefUtils.getInstance().getOfflineMagazines();

                            if (!magazineList.isEmpty()) {
                                for (Magazine magazine : magazineList) {
                                    File file = AppUtils.getPdfFile(magazine.getMagazineId());

                                    if (file.exists()) {
                                        // A zero-length file is deleted first, so the
                                        // fileExistInStorageControl call below finds it missing
                                        // and drops its download record.
                                        if (file.length() == 0L) {
                                            file.delete();
                                        }
                                    }

                                    HashMap<String, DownloadInfo> downloadHash = dergilikApplication.getDownloadInfoHashMap();
                                    Profile profile = SharedPrefUtils.getInstance().getUserProfile();
                                    DownloadInfo downloadInfo;
                                    // Download records are looked up with a key combining the
                                    // magazine id and the profile's login number; a key not in the
                                    // map gives null, and the base helpers then do nothing for
                                    // that magazine.
                                    if (profile != null && profile.getLoginNumber() != null) {
                                        downloadInfo = downloadHash.get(magazine.getMagazineId() + profile.getLoginNumber());
                                    } else {
                                        // Without a profile or login number a blank DownloadInfo
                                        // is used; it is non-null, so the base helpers treat the
                                        // magazine as downloaded.
                                        downloadInfo = new DownloadInfo();
                                    }
                                    offlineMagazineControl(magazineOfflineList, magazine, downloadInfo, "MAGAZINE");
                                    fileExistInStorageControl(magazine, file, downloadInfo);
                                }

                                ((BaseActivity) getActivity()).dismissDialog();

                                binding.noMagazine.setVisibility(View.GONE);

                                // Reapplies the current delete-mode flag so newly loaded rows
                                // follow it.
                                setAdapterForDeleteOperation(selectedDeleteIcon);
                            } else {
                                binding.noMagazine.setVisibility(View.VISIBLE);
                                binding.noMagazine.setImageResource(R.drawable.no_newspaper);
                            }

                            //Server magazine bilgisi eksik gelme durumunu kontrolu!!
                        } else {
                            // A successful reply with a null body is reported as a
                            // NullPointerException and shown as the empty state.
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            binding.noMagazine.setVisibility(View.VISIBLE);
                            binding.noMagazine.setImageResource(R.drawable.no_newspaper);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                if (generation == requestGeneration && getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).dismissDialog();
                    // A failed later page leaves the magazines already loaded on screen; the empty
                    // image appears only when nothing has been loaded.
                    if (magazineList.isEmpty()) {
                        binding.noMagazine.setVisibility(View.VISIBLE);
                        binding.noMagazine.setImageResource(R.drawable.no_newspaper);
                    }
                }
            }
        });
    }

    private void resetPaginationAndList(){
        page = 1 ;
        // The generation is raised so that any reply still in flight from the previous run is
        // discarded.
        requestGeneration++;
        magazineList.clear();

        if(dergilerimActivityDergilerimAdapter!=null){
            // The adapter was built with magazineList, so after clear() it is told that its data
            // changed.
            dergilerimActivityDergilerimAdapter.notifyDataSetChanged();
        }

        // The old listener is removed so only one drives paging; the cast below relies on
        // onCreateView having set a GridLayoutManager.
        if (scrollListener != null) {
            binding.rvDergiler.removeOnScrollListener(scrollListener);
        }
        scrollListener = new EndlessRecyclerOnScrollListener(getActivity()
                , magazineList, (GridLayoutManager) binding.rvDergiler.getLayoutManager()) {
            @Override
            public void onLoadMore(int current_page) {
                // The listener's page number replaces page before the next request is made.
                DergilerimFragment.this.page = current_page;
                getUserDownloadsMagazines();
            }
        };
        binding.rvDergiler.addOnScrollListener(scrollListener);

        // Starts the new generation at page 1.
        getUserDownloadsMagazines();
    }

    private void sendImpression(ArrayList<Magazine> magazines) {
        // requireActivity throws if the fragment is not attached; only BaseActivity hosts report
        // impressions.
        if (requireActivity() instanceof BaseActivity) {
            ((BaseActivity) requireActivity()).sendImpression(magazines, "İndirdiklerim - Dergilerim");
        }
    }

    /**
     * Removes the magazine on the server; the local download is deleted only after a successful
     * reply, and a network failure leaves both sides unchanged.
     */
    public void deleteUserMagazine(int magId) {
        ServiceFactory.getMagazineService().deleteUserMagazine(magId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // requireContext below would throw once the fragment is detached, so the reply is
                // dropped then and the local download stays.
                if(!isAdded()) {
                    return;
                }
                if(response.isSuccessful()){
                    DergilikLogger.logDebug(DergilerimFragment.class, "Dergi silme basarili ");
                    try {
                        DownloadCheckService.deleteDownload(magId + "", requireContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }else{
                    DergilikLogger.logDebug(DergilerimFragment.class, "Dergi silme basarisiz ");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public ArrayList<Magazine> getMagazine() {
        return magazineList ;
    }

    /**
     * Both branches set the same image; only the visibility depends on whether the list is empty.
     */
    public void noImageVisibility() {
        if (magazineList.size() == 0) {
            binding.noMagazine.setVisibility(View.VISIBLE);
            binding.noMagazine.setImageResource(R.drawable.no_newspaper);
        } else {
            binding.noMagazine.setVisibility(View.GONE);
            binding.noMagazine.setImageResource(R.drawable.no_newspaper);
        }
    }

    public void noMagazine() {
        NavigationHelper.showMagazine(this);
    }

    @Override
    public void onDeleteClicked(Magazine item) {
        deleteUserMagazine(item.getMagazineId());
        // Visibility is checked right away against magazineList as it is now, without waiting for
        // the server reply.
        noImageVisibility();
    }


    @Override
    public void onStart() {
        super.onStart();
        DergilikLogger.logDebug( "DergilerimFragment - dergilerim tabi tiklandi");
        // Every start reloads from page 1, so returning to this tab shows the current server data.
        resetPaginationAndList();
    }

    public void setAdapter(boolean isDelete) {
        // Stores the delete-mode flag and reloads the whole list; setAdapterForDeleteOperation
        // applies the flag once page 1 arrives.
        this.selectedDeleteIcon = isDelete ;
        if(magazineList!=null) {
            resetPaginationAndList();
        }
        else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }
    }

    public void setAdapterForDeleteOperation(boolean isDelete){
        this.selectedDeleteIcon = isDelete ;
        // The adapter is created once and reused across reloads; it is attached to the grid only
        // when not already set, so a reload does not swap adapters.
        if (dergilerimActivityDergilerimAdapter == null) {
            dergilerimActivityDergilerimAdapter = new DergilerimActivityDergilerimAdapter(magazineList, DergilerimFragment.this, actionListener);
        }
        if (binding.rvDergiler.getAdapter() != dergilerimActivityDergilerimAdapter) {
            binding.rvDergiler.setAdapter(dergilerimActivityDergilerimAdapter);
        }
        // Passes the current list and delete-mode flag to the adapter.
        dergilerimActivityDergilerimAdapter.setUserMagazinesAndDeleteIcon(magazineList, isDelete);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment becomes visible with items loaded, impressions are sent again for all
        // of them.
        if (isVisibleToUser && magazineList != null && magazineList.size() > 0) {
            sendImpression(magazineList);
        }
    }
}
