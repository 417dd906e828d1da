/*
 * Shows best-selling magazines in a paged grid with its filter bar hidden, loading pages of 40
 * starting from page 1. onActivityCreated builds the adapter over magazineList, resets page and
 * analyticsList, and calls getMagazines. On page 1 that method clears magazineList and attaches an
 * endless-scroll listener that increments page and calls it again. Each successful reply is
 * appended to magazineList and analyticsList, and the adapter is refreshed. Impressions are sent
 * per page with an offset, and for the whole list on resume or when the tab becomes visible.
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
import com.meltemex.dergilik.databinding.FragmentDergiPopularBinding;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DergiPopularFragment extends Fragment {

    private FragmentDergiPopularBinding binding;
    MagazineRVAdapter magazineRVAdapter;
    private final String categoryName = "Popüler";
    /**
     * Grows with every page received; its size before appending is the impression offset for that
     * page.
     */
    private ArrayList<Magazine> analyticsList = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * One-based page index; 1 marks the first load, where the list is cleared and the listener is
     * attached.
     */
    private int page = 1;
    /**
     * Backs the adapter, so it is cleared and appended to in place rather than reassigned.
     */
    private ArrayList<Magazine> magazineList = new ArrayList<>();

    public DergiPopularFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDergiPopularBinding.inflate(inflater, container, false);
        binding.rvDergiler.setLayoutManager(
                AdManager.getInstance().createSpanLayoutManager(
                        getContext(),
                        getResources().getInteger(R.integer.magazine_column),
                        AdManager.getInstance().getFeedPlacement(categoryName)
                )
        );
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated has run, baseActivity is null and nothing is sent.
        if (isVisibleToUser) {
            if (baseActivity != null && analyticsList != null) {
                baseActivity.sendImpression(analyticsList, categoryName);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        // The popular list has no filter bar, so it is hidden.
        binding.llFiltre.setVisibility(View.GONE);
        magazineRVAdapter = new MagazineRVAdapter(getActivity(), magazineList, categoryName);
        binding.rvDergiler.setAdapter(magazineRVAdapter);
        page = 1;
        analyticsList.clear();
        // magazineList is not cleared here but at the start of getMagazines, because page is 1.
        getMagazines();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (baseActivity != null && analyticsList != null) {
                baseActivity.sendImpression(analyticsList, categoryName);
            }
        }
    }

    /**
     * Each call requests the current page and needs the view to exist, because it writes to
     * rvDergiler through the binding.
     */
    public void getMagazines() {
        ((BaseActivity) getActivity()).showDialog();
        if (page == 1) {
            magazineList.clear();
            // Added only when page is 1, so scroll-triggered loads don't stack more listeners.
            binding.rvDergiler.addOnScrollListener(new EndlessRecyclerOnScrollListener(getContext(), magazineList,
                    (GridLayoutManager) binding.rvDergiler.getLayoutManager()) {
                @Override
                public void onLoadMore(int current_page) {
                    // The listener's page argument is ignored in favour of the fragment's counter,
                    // e.g. 1 becomes 2 on the first scroll to the end.
                    page++;
                    getMagazines();
                }
            });
        }
        ServiceFactory.getMagazineService().getBestSellersMagazinesPaging(page, 40).enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, final Response<ArrayList<Magazine>> response) {
                // The dialog is dismissed whether or not the reply was successful, as long as the
                // activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
                if (response.isSuccessful()) {
                    ArrayList<Magazine> body = response.body();
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            ((BaseActivity) getActivity()).dismissDialog();
                            if (body != null) {
                                // Only an empty first page shows the "no magazine" view; an empty
                                // later page leaves the grid visible.
                                if (body.size() == 0 && page == 1) {
                                    binding.tvNoDergi.setVisibility(View.VISIBLE);
                                    binding.rvDergiler.setVisibility(View.GONE);
                                } else {
                                    magazineList.addAll(body);
                                    binding.tvNoDergi.setVisibility(View.GONE);
                                    binding.rvDergiler.setVisibility(View.VISIBLE);
                                }
                                if (getUserVisibleHint()) {
                                    // For example, page 1 with 40 items reports from offset 0, and
                                    // page 2 then reports from offset 40.
                                    baseActivity.sendImpression(body, categoryName, analyticsList.size());
                                }
                                analyticsList.addAll(body);
                            } else {
                                // A null body on a later page keeps what is already shown and is
                                // only reported.
                                if (page == 1) {
                                    binding.tvNoDergi.setVisibility(View.VISIBLE);
                                    binding.rvDergiler.setVisibility(View.GONE);
                                }
                                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                            }
                            // Called after every successful reply so the adapter reflects what was
                            // appended to magazineList.
                            magazineRVAdapter.refreshList();
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                // Failures only close the dialog; the page counter keeps its incremented value.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
            }
        });
    }

}
