/*
 * Shows the user's package magazines in a grid that loads 40 at a time as the user scrolls.
 * onActivityCreated resets the page, the lists and the adapter, then requests page 0. That first
 * request attaches an endless-scroll listener whose onLoadMore increments page and calls the same
 * method again. Every successful page is appended to magazineList, which backs the adapter, and
 * then to analyticsList. Impressions go out per page with a running offset, and again for the
 * whole list on resume or when the tab becomes visible.
 */
package com.meltemex.dergilik.fragments.dergiTabbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.MagazineRVAdapter;
import com.meltemex.dergilik.databinding.FragmentDergiPaketimdekilerBinding;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class DergiPaketimdekilerFragment extends Fragment {

    private FragmentDergiPaketimdekilerBinding binding;
    private final String categoryName = "Paketimdekiler";
    MagazineRVAdapter magazineRVAdapter;
    /**
     * Collects every page received so far, including empty pages; its size gives the offset for
     * the next page's impression.
     */
    private ArrayList<Magazine> analyticsList = new ArrayList<>();
    /**
     * Shared with the adapter and the scroll listener, so it must only be appended to, never
     * replaced.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * Zero-based page index; 0 means the first load and drives both listener setup and the
     * empty-state check.
     */
    private int page = 0;
    private static final int PAGE_SIZE_MY_MAGAZINE = 40;

    public DergiPaketimdekilerFragment() {
    }

    private void getMyPackagesMagazines() {
        // A dialog is shown for every page, including scroll-triggered ones, and dismissed in
        // either callback only while the fragment is added.
        baseActivity.showDialog();
        DergilikLogger.logDebug(" Tumunu gor ekrani - paketimdekiler tumunu gor ekrani acildi");
        // Only the first load adds the listener, so later pages don't stack extra listeners on the
        // same RecyclerView.
        if (page == 0) {
            binding.rvPaketimdekiDergiler.addOnScrollListener(new EndlessRecyclerOnScrollListener(getContext(), magazineList,
                    (GridLayoutManager) binding.rvPaketimdekiDergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // The listener's own page argument is ignored and the fragment's counter is
                    // used, e.g. page 0 becomes 1 on the first scroll to the end.
                    page++;
                    getMyPackagesMagazines();
                }
            });
        }
        ServiceFactory.getMagazineService().getMyPackageContents(page, PAGE_SIZE_MY_MAGAZINE).enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                // If the fragment has been detached, the reply is dropped without touching views
                // or the dialog.
                if (isAdded()) {
                    baseActivity.dismissDialog();
                    if (response.isSuccessful()) {
                        ArrayList<Magazine> body = response.body();
                        if (getActivity() != null) {
                            if (!getActivity().isFinishing()) {
                                if (body != null) {
                                    // The empty state appears only when the first page is empty;
                                    // an empty later page keeps the existing list visible.
                                    if (body.size() == 0 && page == 0) {
                                        binding.tvNoDergi.setVisibility(View.VISIBLE);
                                        binding.rvPaketimdekiDergiler.setVisibility(View.GONE);
                                    } else {
                                        magazineList.addAll(body);
                                        binding.tvNoDergi.setVisibility(View.GONE);
                                        binding.rvPaketimdekiDergiler.setVisibility(View.VISIBLE);
                                    }
                                    if (getUserVisibleHint()) {
                                        // The offset is the count already reported: page 0 with 40
                                        // items reports from 0, and page 1 then reports from 40.
                                        baseActivity.sendImpression(body, categoryName, analyticsList.size());
                                    }
                                    analyticsList.addAll(body);
                                } else {
                                    // A null body on a later page leaves the current list as it
                                    // is.
                                    if (page == 0) {
                                        binding.tvNoDergi.setVisibility(View.VISIBLE);
                                        binding.rvPaketimdekiDergiler.setVisibility(View.GONE);
                                    }
                                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                                }
                                // Runs on every successful reply, so the adapter picks up whatever
                                // was appended to magazineList.
                                magazineRVAdapter.refreshList();
                                baseActivity.dismissDialog();
                            }
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                if (isAdded()) {
                    baseActivity.dismissDialog();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // Resetting here means a recreated activity starts again from page 0 with empty lists.
        page = 0;
        magazineList.clear();
        analyticsList.clear();
        // The adapter is built over magazineList itself, so appending to that list and calling
        // refreshList is how new pages show up.
        magazineRVAdapter = new MagazineRVAdapter(getActivity(), magazineList, categoryName);
        binding.rvPaketimdekiDergiler.setAdapter(magazineRVAdapter);
        getMyPackagesMagazines();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDergiPaketimdekilerBinding.inflate(inflater, container, false);
        // The layout manager is set before onActivityCreated, where the endless-scroll listener
        // casts it to GridLayoutManager.
        binding.rvPaketimdekiDergiler.setLayoutManager(
                AdManager.getInstance().createSpanLayoutManager(
                        getActivity(),
                        getResources().getInteger(R.integer.magazine_column),
                        AdManager.getInstance().getFeedPlacement(categoryName)
                )
        );
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the whole accumulated list is reported again, not just the last page.
        if (baseActivity != null && getUserVisibleHint() && analyticsList != null) {
            baseActivity.sendImpression(analyticsList, categoryName);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (baseActivity != null && isVisibleToUser && analyticsList != null) {
            baseActivity.sendImpression(analyticsList, categoryName);
        }
    }
}
