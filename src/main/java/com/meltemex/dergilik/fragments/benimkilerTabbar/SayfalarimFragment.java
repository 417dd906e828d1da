/*
 * Shows magazines that have bookmarked pages, and lets all of a magazine's bookmarks be cleared.
 * onStart fetches the list and refreshes an adapter bound to the same magazineList, with a text
 * message when the list is empty. Clearing starts at onRemoveBookmarks and runs two server calls
 * in order. The first fetches the group's bookmarked pages so that matching entries can be
 * stripped from the offline bookmarks in SharedPrefUtils. The second asks the server to remove all
 * pages for the group. Dialogs go through the activity cached in onStart, so removals depend on
 * onStart having run.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.PagesRVAdapter;
import com.meltemex.dergilik.databinding.FragmentDergilerimBinding;
import com.meltemex.dergilik.listeners.BookmarkRemovalListener;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.OfflineBookmarks;
import com.meltemex.dergilik.models.responses.ResponseSayfaDetay;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class SayfalarimFragment extends BaseBenimkilerFragment implements BookmarkRemovalListener {

    private FragmentDergilerimBinding binding;
    private PagesRVAdapter pagesRVAdapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();

    // Activity
    private BaseActivity baseActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        binding = FragmentDergilerimBinding.inflate(inflater, viewGroup, false);

        binding.rvDergiler.setLayoutManager(new GridLayoutManager(
                getContext(),
                getResources().getInteger(R.integer.magazine_column))
        );

        return binding.getRoot();
    }

    @Override
    public void onRemoveBookmarks(Magazine magazine) {
        // Bookmarklardan sil
        getMagazineIdByGroupIdAndDeleteAfter(magazine);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Kept for the dialog calls in the removal chain. The cast assumes the host is a
        // BaseActivity.
        baseActivity = (BaseActivity) getActivity();

        // Reloaded on every onStart. A network failure leaves the grid as it was.
        ServiceFactory.getMagazineService().getAllPages().enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                if (response.isSuccessful()) {
                    ArrayList<Magazine> myPagesMagazineList = response.body();

                    if (getActivity() != null) {

                        if (!getActivity().isFinishing()) {

                            ((BaseActivity) getActivity()).dismissDialog();

                            // Built once and reused across reloads, with this fragment as the
                            // bookmark removal listener.
                            if (pagesRVAdapter == null) {
                                pagesRVAdapter = new PagesRVAdapter(getActivity(), magazineList, SayfalarimFragment.this);
                            }
                            // Reattached when the view was recreated while the adapter field
                            // survived.
                            if (binding.rvDergiler.getAdapter() != pagesRVAdapter) {
                                binding.rvDergiler.setAdapter(pagesRVAdapter);
                            }

                            // The list is cleared before the null check, so a successful reply
                            // with a null body empties the grid and shows the empty message.
                            magazineList.clear();
                            if (myPagesMagazineList != null) {
                                magazineList.addAll(myPagesMagazineList);
                            }
                            pagesRVAdapter.notifyDataSetChanged();
                            noImageVisibilty();

                        }

                    } else {
                        // Recorded only when the reply arrives after the fragment was detached. An
                        // error status is silently ignored.
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {

            }
        });

    }

    /**
     * The server-wide removal runs after any successful reply, even one with a null body. It does
     * not run after an error status or a network failure, and in those cases the offline bookmarks
     * also stay untouched.
     */
    private void getMagazineIdByGroupIdAndDeleteAfter(Magazine magazine) {
        baseActivity.showDialog();
        ServiceFactory.getMagazineService().getAllBookmarkedPages(magazine.getGroupId()).enqueue(new Callback<ArrayList<ResponseSayfaDetay>>() {
            @Override
            public void onResponse(Call<ArrayList<ResponseSayfaDetay>> call, Response<ArrayList<ResponseSayfaDetay>> response) {

                // Dismissed before removeAllPagesRequest shows the dialog again for the second
                // call.
                baseActivity.dismissDialog();

                if (response.isSuccessful()) {
                    ArrayList<ResponseSayfaDetay> pagesResponseList = response.body();
                    if (pagesResponseList != null) {
                        //mag id lere göre offline kayitli bookmark listesinden sil
                        ArrayList<Integer> magIdList = new ArrayList<>();
                        // Collects the magazine id of every bookmarked page. Several pages of one
                        // magazine add the same id more than once, which only repeats a scan.
                        for (int i = 0; i < pagesResponseList.size(); i++) {
                            magIdList.add(pagesResponseList.get(i).getMagazineId());
                        }
                        removeBookmarksOnOfflinePage(magIdList);
                    }

                    removeAllPagesRequest(magazine);

                }
            }

            @Override
            public void onFailure(Call<ArrayList<ResponseSayfaDetay>> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });
    }

    /**
     * Drops every offline bookmark whose magazine id matches any id in the list, then writes the
     * list back. The write happens even when nothing matched.
     */
    private void removeBookmarksOnOfflinePage(ArrayList<Integer> list) {

        List<OfflineBookmarks> listOffline = SharedPrefUtils.getInstance().getOfflineBookmarks();

        if (listOffline.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // A fresh iterator is used for each id, so the work is the number of ids times the
                // number of stored bookmarks.
                Iterator<OfflineBookmarks> itr = listOffline.iterator(); // Iterating over the list

                // Mag Idlere gore filtrele ve sil
                while (itr.hasNext()) {
                    OfflineBookmarks temp = itr.next();

                    if (temp.getMagazineId() == list.get(i)) {
                        // Removal through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
                        itr.remove();
                    }
                }

            }
        }

        SharedPrefUtils.getInstance().setOfflineBookmarks(listOffline);
    }

    /**
     * Removes every bookmarked page of the magazine's group on the server. The outcome is only
     * logged, and the dialog is dismissed in every case.
     */
    public void removeAllPagesRequest(Magazine magazine) {

        DergilikLogger.logDebug(" BenimkilerActivity - " + magazine.getName() + " - " + magazine.getTitle() + " - " + magazine.getTerm() + " dergisi sayfaları toplu halde siliniyor");
        baseActivity.showDialog();
        ServiceFactory.getMagazineService().getRemoveAllPages(magazine.getGroupId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                baseActivity.dismissDialog();
                if (response.isSuccessful()) {
                    DergilikLogger.logDebug(" BenimkilerActivity - sayfalarin silme islemi basarili");
                } else {
                    DergilikLogger.logDebug(" BenimkilerActivity - sayfalarin silme islemi basarisiz");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                baseActivity.dismissDialog();
            }
        });

    }

    /**
     * Zero items shows the pages-empty string and any other size hides the text; it reads the list
     * as it currently stands.
     */
    public void noImageVisibilty() {
        if (magazineList.size() == 0) {
            DergilikLogger.logDebug(" SayfalarimFragment - sayfalarim size = 0");
            binding.tvEmptyData.setVisibility(View.VISIBLE);
            binding.tvEmptyData.setText(getString(R.string.sayfalar_bos));
        } else {
            binding.tvEmptyData.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAdapterForDeleteOperation(boolean condition) {
        // Before the first load there is no adapter, so the delete-mode toggle is dropped.
        if (this.pagesRVAdapter != null) {
            this.pagesRVAdapter.setDeleteIcon(condition);
        }
    }

}
