/*
 * Shows magazine categories in a grid, fetched once in onActivityCreated and bound to a new
 * adapter when the response arrives. categoryList is set only after a successful response with a
 * live activity. As a result, onResume and setUserVisibleHint send category impressions only once
 * the data has loaded and the tab is visible.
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
import com.meltemex.dergilik.adapters.KategorilerActivityAdapter;
import com.meltemex.dergilik.databinding.FragmentDergiKategorilerBinding;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.network.ServiceFactory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DergiKategorilerFragment extends Fragment {

    private FragmentDergiKategorilerBinding binding;
    KategorilerActivityAdapter kategoriAdapter;
    private BaseActivity baseActivity;
    /**
     * Null until the category request succeeds; the impression methods check it before sending.
     */
    private ArrayList<Category> categoryList;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        baseActivity  = (BaseActivity) getActivity();

        ServiceFactory.getMagazineService().getCategory().enqueue(new Callback<ArrayList<Category>>() {
            @Override
            public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                if (response.isSuccessful()) {
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            // The progress dialog is closed, a new adapter receives the list, and
                            // the same list is kept for impressions; a null activity shows nothing
                            // and records an exception.
                            ArrayList<Category> magazineCategories = response.body();
                            ((BaseActivity) getActivity()).dismissDialog();
                            kategoriAdapter = new KategorilerActivityAdapter(magazineCategories);
                            binding.rvKategoriler.setAdapter(kategoriAdapter);
                            categoryList = magazineCategories;
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                // The throwable is recorded and the progress dialog closed; the grid stays without
                // an adapter.
                FirebaseCrashlytics.getInstance().recordException(t);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ((BaseActivity) getActivity()).dismissDialog();
                }
            }
        });
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentDergiKategorilerBinding.inflate(inflater, container, false);
        // The column count comes from resources and is set here, so the grid already has a layout
        // manager when the adapter arrives in the response callback.
        binding.rvKategoriler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_category_column)));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Impressions are sent under the list name "Kategoriler" each time the visible tab
        // resumes.
        if (getUserVisibleHint()) {
            if (baseActivity != null && categoryList != null) {
                baseActivity.sendImpression(categoryList,"Kategoriler");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The same impression is sent when the tab becomes visible, provided the activity and the
        // categories are already there.
        if (isVisibleToUser) {
            if (baseActivity != null && categoryList != null) {
                baseActivity.sendImpression(categoryList,"Kategoriler");
            }
        }
    }
}
