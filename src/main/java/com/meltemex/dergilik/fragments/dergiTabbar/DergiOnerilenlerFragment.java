/*
 * Loads the recommended magazine list once, shows it in a grid and reports impressions of it to
 * the host activity. onCreateView inflates the binding and gives the list a span layout manager
 * from AdManager, and onViewCreated then starts the network request. A successful reply goes to
 * initMagazineRv, which builds the adapter and copies the list into analyticsList. onResume and
 * setUserVisibleHint resend that copy while the fragment is visible, but only after baseActivity
 * has been set by the request method.
 */
package com.meltemex.dergilik.fragments.dergiTabbar;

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
import com.meltemex.dergilik.adapters.MagazineRVAdapter;
import com.meltemex.dergilik.databinding.FragmentDergiOnerilenlerBinding;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.network.ServiceFactory;
import com.meltemex.dergilik.utils.AdManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class DergiOnerilenlerFragment extends Fragment {

    private FragmentDergiOnerilenlerBinding binding;
    MagazineRVAdapter magazineRVAdapter;
    /**
     * One label serves three roles: the adapter's category, the AdManager feed placement key and
     * the impression category.
     */
    private final String categoryName = "Önerilenler";
    /**
     * Mirrors the last loaded list so impressions can be resent later; it is empty until the first
     * successful reply.
     */
    private ArrayList<Magazine> analyticsList = new ArrayList<>();
    /**
     * Assigned only when the request starts; while null, onResume and setUserVisibleHint send
     * nothing.
     */
    private BaseActivity baseActivity;

    public DergiOnerilenlerFragment() {
    }

    private void getRecommendedMagazines() {
        baseActivity = (BaseActivity) getActivity();
        DergilikLogger.logDebug(" Tumunu gor ekrani - onerilenler tumunu gor ekrani acildi");
        ServiceFactory.getMagazineService().getRecommendedMagazines().enqueue(new Callback<ArrayList<Magazine>>() {
            @Override
            public void onResponse(Call<ArrayList<Magazine>> call, Response<ArrayList<Magazine>> response) {
                if (response.isSuccessful()) {
                    // A successful reply with a null body becomes an empty list, so the grid still
                    // gets an adapter; an unsuccessful reply does nothing here.
                    initMagazineRv(response.body() != null ? response.body() : new ArrayList<Magazine>());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Magazine>> call, Throwable t) {
                // The callback can arrive after the activity has gone or started finishing, so the
                // dialog is touched only while it is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        });
    }

    /**
     * Each call makes a new adapter that replaces any previous one.
     */
    private void initMagazineRv(ArrayList<Magazine> magazineList) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                ((BaseActivity) getActivity()).dismissDialog();
                magazineRVAdapter = new MagazineRVAdapter(getActivity(), magazineList, categoryName);
                binding.rvDergiler.setAdapter(magazineRVAdapter);
                // Clearing first keeps analyticsList equal to the shown list instead of growing on
                // repeat loads.
                analyticsList.clear();
                analyticsList.addAll(magazineList);
                // An impression is sent now only if the fragment is the visible tab; otherwise it
                // waits for setUserVisibleHint or onResume.
                if (getUserVisibleHint()) {
                    baseActivity.sendImpression(analyticsList, categoryName);
                }
            }
        } else {
            // With no activity, nothing is shown and the case is only reported.
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDergiOnerilenlerBinding.inflate(inflater, container, false);
        // The column count comes from a resource, so it can differ per screen configuration.
        binding.rvDergiler.setLayoutManager(
                AdManager.getInstance().createSpanLayoutManager(
                        getActivity(),
                        getResources().getInteger(R.integer.magazine_column),
                        AdManager.getInstance().getFeedPlacement(categoryName)
                )
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts after the binding exists, because the callback writes to rvDergiler
        // through it.
        getRecommendedMagazines();
    }

    @Override
    public void onResume() {
        super.onResume();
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
