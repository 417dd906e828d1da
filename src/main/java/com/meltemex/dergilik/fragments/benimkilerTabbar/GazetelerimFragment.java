/*
 * Lists the user's downloaded newspapers in a paged grid and lets them be deleted on the server
 * and locally. preparePagination resets the page, clears the list and installs a fresh
 * endless-scroll listener. Each request for 40 items then appends to newspaperList, checks each
 * item's local PDF and download state, and builds or refreshes the adapter. A generation counter
 * ties every reply to the reload that sent it, so replies from an earlier reload are dropped.
 * Deletes arrive through onDeleteClicked from the adapter, and a parent fragment implementing
 * AllDataDeleteListener is handed to the adapter as its action listener.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.GazetelikActivityAdapter;
import com.meltemex.dergilik.databinding.FragmentDergilerimBinding;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.AllDataDeleteListener;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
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

import unnamed.NavigationHelper;

public class GazetelerimFragment extends BaseBenimkilerFragment implements GazetelikActivityAdapter.DeleteListener {

    private FragmentDergilerimBinding binding;
    /**
     * Created lazily in setAdapterForDeleteOperation once the first page with items arrives. It
     * shares newspaperList by reference.
     */
    private GazetelikActivityAdapter gazetelikActivityAdapter;
    /**
     * Holds every page loaded since the last reload. The adapter and the scroll listener both hold
     * this same list, so it is cleared in place rather than reassigned.
     */
    private ArrayList<NewspaperDetail> newspaperList = new ArrayList<>();
    /**
     * Page index sent to the server: reset to 0 on reload, then replaced by the scroll listener's
     * current_page for each further page.
     */
    private int page;
    /**
     * Incremented on every reload so that replies to requests made before it are ignored.
     */
    private int loadGeneration;
    /**
     * Set in onAttach only when the parent fragment implements the interface; otherwise the
     * adapter receives null.
     */
    private AllDataDeleteListener actionListener;
    /**
     * Remembers delete mode so that an adapter built or refreshed after a later page load still
     * shows or hides the delete icon correctly.
     */
    private boolean selectedDeleteIcon = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        binding = FragmentDergilerimBinding.inflate(inflater, viewGroup, false);

        binding.rvDergiler.setLayoutManager(new GridLayoutManager(
                getContext(),
                getResources().getInteger(R.integer.newspaper_column))
        );

        // The empty-state image also opens the newspaper screen when tapped.
        binding.noMagazine.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                noMagazine();
            }
        });

        return binding.getRoot();
    }

    public void noMagazine() {
        NavigationHelper.showNewspaper(this);
    }

    /**
     * The order of steps matters. The generation is bumped before clearing so that a pending reply
     * cannot append to the fresh list. The adapter is told the list is empty. The old scroll
     * listeners are removed so that only one listener can trigger loads.
     */
    private void preparePagination() {
        page = 0;
        // For example, with page 2 still in flight the generation goes from 3 to 4. The page-2
        // reply captured 3 and returns early.
        loadGeneration++;
        newspaperList.clear();

        if (gazetelikActivityAdapter != null) {
            // Tells the adapter the list is empty before the first page arrives, so it does not
            // bind positions that no longer exist.
            gazetelikActivityAdapter.notifyDataSetChanged();
        }

        // Without this, every onStart would add another listener, and a single scroll could fire
        // several load-more requests.
        binding.rvDergiler.clearOnScrollListeners();
        binding.rvDergiler.addOnScrollListener(
                new EndlessRecyclerOnScrollListener(getActivity(), newspaperList,
                        (GridLayoutManager) binding.rvDergiler.getLayoutManager()) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The page is set before the request, because getUserDownloadsNewspapers
                        // reads the field when it sends.
                        page = current_page;
                        getUserDownloadsNewspapers();
                    }
                });

        // The first page loads at once; later pages load only through scrolling.
        getUserDownloadsNewspapers();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart reloads from page 0.
        preparePagination();
    }

    @Override
    public void onDeleteClicked(NewspaperDetail newspaperDetail) {
        deleteUserNewspaper(newspaperDetail);
        noImageVisibility();
    }

    /**
     * Switching delete mode reloads from page 0 instead of only redrawing. The stored flag is
     * applied when the first page arrives.
     */
    public void setAdapter(boolean isDeleted) {
        this.selectedDeleteIcon = isDeleted;
        if (newspaperList != null) {
            preparePagination();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }
    }

    /**
     * The image is shown only for an empty list; the same drawable is set in both branches.
     */
    public void noImageVisibility() {
        if (newspaperList.size() == 0) {
            binding.noMagazine.setVisibility(View.VISIBLE);
            binding.noMagazine.setImageResource(R.drawable.no_magazine);
        } else {
            binding.noMagazine.setVisibility(View.GONE);
            binding.noMagazine.setImageResource(R.drawable.no_magazine);
        }
    }


    private void getUserDownloadsNewspapers() {
        // Captured at send time and compared with the field when the reply arrives.
        final int generation = loadGeneration;
        // Fixed page size of 40 items.
        ServiceFactory.getNewspaperService()
                .getUserDownloadsNewspaperPaging(page, 40)
                .enqueue(new Callback<ArrayList<NewspaperDetail>>() {
                    @Override
                    public void onResponse(Call<ArrayList<NewspaperDetail>> call,
                            Response<ArrayList<NewspaperDetail>> response) {
                        // The stale check comes first, so an outdated reply changes neither the
                        // list nor the view.
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            ArrayList<NewspaperDetail> data = response.body();
                            if (getActivity() != null) {
                                // Replies are also ignored while the host activity is finishing.
                                if (!getActivity().isFinishing()) {
                                    if (data != null) {
                                        // Pages accumulate, so two full pages give 80 items.
                                        newspaperList.addAll(data);

                                        // The offline records are read once per page and reused
                                        // for every item in the loop.
                                        List<OfflineMagazine> offlineMagazines = SharedPrefUtils.getInstance()
                                                .getOfflineMagazines();

                                        // This tests the accumulated list, not this page. An empty
                                        // page 3 after two full pages still takes this branch and
                                        // only refreshes the adapter.
                                        if (!newspaperList.isEmpty()) {
                                            // Only the items of this page are checked; earlier
                                            // pages were checked when they arrived.
                                            for (NewspaperDetail newspaperDetail : data) {
                                                File file = AppUtils.getPdfFile(newspaperDetail.getId());
                                                // A file that exists but has zero length is deleted.
                                                // Non-empty files and missing files are left alone.
                                                if (file.exists() && file.length() == 0) {
                                                    file.delete();
                                                }
                                                DownloadInfo downloadInfo;
                                                HashMap<String, DownloadInfo> hashMap = DergilikApplication.getContext()
                                                        .getDownloadInfoHashMap();
                                                // Download state is looked up by the item id
                                                // combined with the user's login number, and only
                                                // when both a profile and a login number exist.
                                                if (SharedPrefUtils.getInstance().getUserProfile() != null
                                                        && SharedPrefUtils.getInstance().getUserProfile()
                                                        .getLoginNumber() != null) {
                                                    downloadInfo = hashMap.get(
                                                            newspaperDetail.getId()
                                                                    + SharedPrefUtils.getInstance()
                                                                    .getUserProfile()
                                                                    .getLoginNumber());
                                                } else {
                                                    // Without a profile or login number, a blank
                                                    // DownloadInfo stands in for the lookup.
                                                    downloadInfo = new DownloadInfo();
                                                }
                                                offlineNewspaperControl(offlineMagazines, newspaperDetail,
                                                        downloadInfo);
                                                fileExistInStorageControl(newspaperDetail, file, downloadInfo);
                                            }
                                            binding.noMagazine.setVisibility(View.GONE);
                                            // Builds the adapter the first time, or refreshes it,
                                            // applying the stored delete mode.
                                            setAdapterForDeleteOperation(selectedDeleteIcon);
                                        } else {
                                            binding.noMagazine.setVisibility(View.VISIBLE);
                                            binding.noMagazine.setImageResource(R.drawable.no_magazine);
                                        }

                                    } else {
                                        // A successful reply with a null body is recorded and
                                        // shown as the empty state.
                                        FirebaseCrashlytics.getInstance()
                                                .recordException(new NullPointerException());
                                        binding.noMagazine.setVisibility(View.VISIBLE);
                                        binding.noMagazine.setImageResource(R.drawable.no_magazine);
                                    }
                                }
                            } else {
                                // The reply arrived after the fragment was detached; it is
                                // recorded and nothing else happens.
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<NewspaperDetail>> call, Throwable t) {
                        // A network failure only updates the empty state, and only for the current
                        // generation while the fragment is attached. Items already loaded stay in
                        // place.
                        if (generation == loadGeneration && isAdded()) {
                            noImageVisibility();
                        }
                    }
                });
    }

    /**
     * Returns the live list that the adapter uses, not a copy.
     */
    public ArrayList<NewspaperDetail> getNewspapers() {
        return newspaperList;
    }

    /**
     * Sent only when the host is a BaseActivity; requireActivity throws if the fragment is
     * detached.
     */
    private void sendImpression(ArrayList<NewspaperDetail> list) {
        if (requireActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) requireActivity();
            baseActivity.sendImpression(list, "İndirdiklerim - Gazetelerim");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAdapterForDeleteOperation(boolean condition) {
        // Stored first so that later page loads reuse the same mode.
        this.selectedDeleteIcon = condition;
        // Initialize the adapter with newspaperList data
        if (gazetelikActivityAdapter == null) {
            // The new adapter gets the shared list, this fragment as delete listener and the
            // parent's listener. Its icon mode is set before it is attached.
            gazetelikActivityAdapter = new GazetelikActivityAdapter(newspaperList, this, actionListener);
            gazetelikActivityAdapter.setDeleteIcon(condition);
            binding.rvDergiler.setAdapter(gazetelikActivityAdapter);
        } else {
            // Reattached when the view was recreated while the adapter field survived.
            if (binding.rvDergiler.getAdapter() != gazetelikActivityAdapter) {
                binding.rvDergiler.setAdapter(gazetelikActivityAdapter);
            }
            gazetelikActivityAdapter.setDeleteIcon(condition);
            // A full refresh, because a page appends an unknown number of rows.
            gazetelikActivityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * There are two delete paths. Major items are deleted on the server by newspaper id alone, and
     * their local download is keyed by newspaper id. Other items send the newspaper id plus their
     * own id, and their local download is keyed by their own id. Both show the dialog until a
     * reply or failure arrives.
     */
    public void deleteUserNewspaper(NewspaperDetail newspaperDetail) {
        if (newspaperDetail.isMajor()) {
            showDialog();
            ServiceFactory.getNewspaperService()
                    .deleteUserDownload(newspaperDetail.getNewspaperId())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A reply after detach is ignored entirely, including the local file
                            // removal.
                            if (isAdded()) {
                                dismissDialog();

                                if (response.isSuccessful()) {
                                    try {
                                        // The string concatenation turns the id into the String
                                        // key that deleteDownload takes.
                                        DownloadCheckService.deleteDownload(
                                                "" + newspaperDetail.getNewspaperId(),
                                                requireContext());
                                    } catch (Exception e) {
                                        // A local delete failure is printed and recorded but not
                                        // rethrown, so the finished server delete is not affected.
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (isAdded()) {
                                dismissDialog();
                            }
                        }
                    });
        } else {
            showDialog();
            ServiceFactory.getNewspaperService()
                    .deleteUserDownload(newspaperDetail.getNewspaperId(), newspaperDetail.getId())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (isAdded()) {
                                dismissDialog();
                                if (response.isSuccessful()) {
                                    try {
                                        DownloadCheckService.deleteDownload("" + newspaperDetail.getId(),
                                                requireContext());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (isAdded()) {
                                dismissDialog();
                            }
                        }
                    });
        }

    }

    /**
     * Does nothing when the fragment is detached or the host is not a BaseActivity, so late
     * callbacks can call it.
     */
    private void showDialog() {
        if (isAdded() && requireActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) requireActivity();
            baseActivity.showDialog();
        }
    }

    /**
     * Uses the same guards as showDialog.
     */
    private void dismissDialog() {
        if (isAdded() && requireActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) requireActivity();
            baseActivity.dismissDialog();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent is checked once at attach time. If it does not implement the interface, the
        // field keeps its previous value, which starts as null.
        if (getParentFragment() instanceof AllDataDeleteListener) {
            actionListener = (AllDataDeleteListener) getParentFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Impressions go out only when the tab becomes visible and at least one newspaper is
        // loaded.
        if (isVisibleToUser) {
            if (newspaperList != null && newspaperList.size() > 0) {
                sendImpression(newspaperList);
            }
            // It's visible to the user
        }
    }
}
