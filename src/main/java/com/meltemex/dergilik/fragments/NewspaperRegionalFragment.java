/*
 * Fetches the regional newspaper list from the network service and shows it in a grid, then sends
 * an impression event for the loaded items whenever the fragment is visible to the user.
 * onCreateView inflates the binding. onActivityCreated then sets up the layout manager and starts
 * the request, so the binding must already exist. The Retrofit callback fills the adapter and
 * copies the items into analyticsList. onResume and setUserVisibleHint resend impressions from
 * that shared list.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.GazetelikRecyclerAdapter;
import com.meltemex.dergilik.databinding.FragmentNewspaperTabBinding;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewspaperRegionalFragment extends Fragment {
    /**
     * Label passed with every impression event sent from this fragment.
     */
    private final String screenName = "Yerel Gazeteler";
    private FragmentNewspaperTabBinding binding;
    BaseActivity baseActivity;
    GazetelikRecyclerAdapter gazetelikActivityAdapter;
    /**
     * Starts empty, so an impression sent before the first successful load carries no items.
     */
    ArrayList<NewspaperDetail> analyticsList = new ArrayList<>();
    /**
     * Raw response body; it can be null when the server returns no body.
     */
    ArrayList<NewspaperDetail> newspapers;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before getRegionalNewspaper runs, because the request shows and dismisses
        // the host's dialog through it.
        baseActivity = ((BaseActivity) getActivity());
        // The column count comes from a resource, so it can differ by screen configuration; the
        // string tells AdManager which banner slot this grid belongs to.
        binding.rvDergiler.setLayoutManager(AdManager.getInstance().createSpanLayoutManager(getContext(), getResources().getInteger(R.integer.newspaper_column), "bannerNewspaperLocalFeed"));
        binding.rvDergiler.setNestedScrollingEnabled(false);
        getRegionalNewspaper();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewspaperTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void getRegionalNewspaper() {

        baseActivity.showDialog();
        ServiceFactory.getNewspaperService().getRegionalNewspaper().enqueue(new Callback<ArrayList<NewspaperDetail>>() {
            @Override
            public void onResponse(Call<ArrayList<NewspaperDetail>> call, Response<ArrayList<NewspaperDetail>> response) {
                // Dismissed before any checks so the dialog closes even when the response is
                // unsuccessful or the fragment has detached.
                baseActivity.dismissDialog();
                if (response.isSuccessful()) {
                    newspapers = response.body();
                    // A detached fragment has no activity to build the adapter with, so the result
                    // is dropped and the case is recorded.
                    if (getActivity() == null) {
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    // Null and empty both hide the list, but only null is reported, since an empty
                    // region list is a valid answer.
                    if (newspapers == null || newspapers.size() == 0) {
                        if (newspapers == null) {
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                        }
                        binding.rvDergiler.setVisibility(View.GONE);
                    } else {
                        binding.rvDergiler.setVisibility(View.VISIBLE);
                        gazetelikActivityAdapter = new GazetelikRecyclerAdapter(getActivity(), newspapers, "Yerel");
                        binding.rvDergiler.setAdapter(gazetelikActivityAdapter);

                        // analyticsList is replaced with the latest list on every successful load.
                        analyticsList.clear();
                        analyticsList.addAll(newspapers);
                        // When the tab is not visible yet, the impression is sent later by
                        // setUserVisibleHint or onResume from analyticsList.
                        if (getUserVisibleHint()) {
                            baseActivity.sendImpression(analyticsList, screenName);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewspaperDetail>> call, Throwable t) {
                // On failure the list keeps whatever it showed before and no retry is made.
                baseActivity.dismissDialog();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // baseActivity is still null if resume happens before onActivityCreated, so no impression
        // can be sent then.
        if (getUserVisibleHint() && baseActivity != null && analyticsList != null) {
            baseActivity.sendImpression(analyticsList, screenName);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onActivityCreated, so the null check skips impressions
        // until the activity is attached.
        if (isVisibleToUser
                && baseActivity != null && analyticsList != null) {
            baseActivity.sendImpression(analyticsList, screenName);
        }
    }

}
