/*
 * Lists the latest national newspapers in a grid. Once the activity is created, it sets a span
 * layout manager from AdManager using the newspaper column count, then requests the list and shows
 * it through GazetelikRecyclerAdapter. Impressions for analyticsList are sent after a load, in
 * onResume and when the visibility hint turns true, each time only while the page is visible. The
 * base activity's loading dialog is shown for the request and dismissed in both callbacks.
 */
package com.meltemex.dergilik.fragments;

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
import com.meltemex.dergilik.adapters.GazetelikRecyclerAdapter;
import com.meltemex.dergilik.databinding.FragmentNewspaperTabBinding;
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewspaperNationalFragment extends Fragment {

    /**
     * Screen name attached to every impression sent from this fragment.
     */
    private final String screenName = "Ulusal Gazeteler";

    /**
     * Copy of the last loaded list. It is empty until the first successful load, so impressions
     * sent earlier carry an empty list.
     */
    private ArrayList<NewspaperDetail> analyticsList = new ArrayList<>();

    private FragmentNewspaperTabBinding binding;
    GazetelikRecyclerAdapter gazetelikActivityAdapter;

    BaseActivity baseActivity;
    ArrayList<NewspaperDetail> newspapers;

    private void getNationalNewspaper() {
        baseActivity.showDialog();
        Call<ArrayList<NewspaperDetail>> call = ServiceFactory.getNewspaperService().getLatestNewspaper();

        call.enqueue(new Callback<ArrayList<NewspaperDetail>>() {
            @Override
            public void onResponse(
                Call<ArrayList<NewspaperDetail>> call, Response<ArrayList<NewspaperDetail>> response) {
                // Dismissed before the status is checked, so failed and unsuccessful responses
                // also clear the dialog.
                baseActivity.dismissDialog();
                if (response.isSuccessful()) {
                    newspapers = response.body();

                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {

                            // An empty or null body hides the grid and stops; only a null body is
                            // reported to Crashlytics.
                            if (newspapers == null || newspapers.size() == 0) {
                                if (newspapers == null) {
                                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                                }
                                binding.rvDergiler.setVisibility(View.GONE);
                                return;
                            }

                            // clear then addAll replaces the previous contents instead of
                            // appending to them.
                            analyticsList.clear();
                            analyticsList.addAll(newspapers);
                            // Only the tab the user can see reports impressions on load; a hidden
                            // tab reports later, when its hint turns true.
                            if (getUserVisibleHint()) {
                                baseActivity.sendImpression(analyticsList, screenName);
                            }

                            binding.rvDergiler.setVisibility(View.VISIBLE);

                            gazetelikActivityAdapter =
                                new GazetelikRecyclerAdapter(
                                    getActivity(),
                                    newspapers, "Ulusal");

                            binding.rvDergiler.setAdapter(gazetelikActivityAdapter);
                            // The listener is built with a GridLayoutManager cast, so the layout
                            // manager set in onActivityCreated must be one. Its onLoadMore
                            // requests no further pages.
                            binding.rvDergiler.addOnScrollListener(
                                new EndlessRecyclerOnScrollListener(
                                    getContext(),
                                    newspapers,
                                    (GridLayoutManager)
                                        binding.rvDergiler.getLayoutManager()) {
                                    @Override
                                    public void onLoadMore(int current_page) {

                                    }
                                });
                        }



                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewspaperDetail>> call, Throwable t) {

                baseActivity.dismissDialog();

            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the request starts, because both callbacks use it. Hint changes that arrive
        // earlier see null and send nothing.
        baseActivity = (BaseActivity) getActivity();
        // The last argument names the banner placement passed to AdManager for this feed.
        binding.rvDergiler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getContext() , getResources().getInteger(
            R.integer.newspaper_column) , "bannerNewspaperNationalFeed"));
        getNationalNewspaper();


    }


    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewspaperTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (baseActivity != null) {
                if (analyticsList != null) {
                    baseActivity.sendImpression(analyticsList, screenName);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onActivityCreated, so baseActivity may still be null
        // here.
        if (baseActivity != null) {
            if (isVisibleToUser) {
                if (analyticsList != null) {
                    baseActivity.sendImpression(analyticsList, screenName);
                }
            }
        }

    }

}
