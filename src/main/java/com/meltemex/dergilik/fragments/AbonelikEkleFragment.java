/*
 * Fetches the user's subscriptions from the magazine API and shows them in a list, or shows a
 * message text when there are none. The host is kept as a BaseActivity from the attach callbacks
 * and again in onCreateView, because its progress dialog is shown before the request and dismissed
 * when the response or failure arrives. ButterKnife binds the list and the optional empty-text
 * view right after inflation, so the asynchronous callback can reach them later. A missing
 * activity or empty-text view is logged to Crashlytics rather than thrown.
 */
package com.meltemex.dergilik.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.AyarlarAbonelikAdapter;
import com.meltemex.dergilik.models.responses.ResponseUserSubscriptions;
import com.meltemex.dergilik.network.NetworkLayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AbonelikEkleFragment extends Fragment {

    /**
     * Host activity that owns the progress dialog; set in the onAttach overloads and refreshed in
     * onCreateView.
     */
    BaseActivity baseActivity;
    /**
     * Context handed to the adapter; set from the host in onCreate and in both onAttach overloads.
     */
    Context context;
    @Bind(R.id.lv_subscriptions)
    ListView lvSubscriptions;
    AyarlarAbonelikAdapter abonelikAdapter;
    /**
     * Bound as an optional view, so it can be null; every access below checks for null first.
     */
    @Nullable
    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to BaseActivity, so a host of any other type throws ClassCastException
        // here.
        BaseActivity baseAct = (BaseActivity) getActivity();
        if (baseAct != null) {
            context = baseAct;
        } else {
            Crashlytics.logException(new NullPointerException());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        BaseActivity baseAct = (BaseActivity) getActivity();
        if (getActivity() != null) {
            baseActivity = baseAct;
        } else {
            Crashlytics.logException(new NullPointerException());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        BaseActivity baseAct = (BaseActivity) getActivity();
        if (getActivity() != null) {
            baseActivity = baseAct;
        } else {
            Crashlytics.logException(new NullPointerException());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_abonelik_ekle, container, false);
        ButterKnife.bind(this, view);

        // Base activity
        BaseActivity baseAct = (BaseActivity) getActivity();
        if (getActivity() != null) {
            baseActivity = baseAct;
        } else {
            Crashlytics.logException(new NullPointerException());
        }

        // The dialog is shown before the call is enqueued, and both onResponse and onFailure
        // dismiss it.
        baseActivity.showDialog();
        NetworkLayer.getMagazineApi().getUserSubscriptions().enqueue(new Callback<ResponseUserSubscriptions>() {
            @Override
            public void onResponse(Call<ResponseUserSubscriptions> call, Response<ResponseUserSubscriptions> response) {
                baseActivity.dismissDialog();
                // Only a successful HTTP response updates the screen; an error status leaves the
                // list and the empty text as they were.
                if (response.isSuccessful()) {
                    ResponseUserSubscriptions responseSubscriptions = response.body();
                    // Example: three items hide the empty text and fill the list through a new
                    // adapter; zero items show the ayarlar_abonelik string and leave any earlier
                    // adapter in place.
                    if (responseSubscriptions.getItems().size() > 0) {
                        if (tvEmptyData != null) {
                            tvEmptyData.setVisibility(View.GONE);
                        } else {
                            Crashlytics.logException(new NullPointerException());
                        }
                        abonelikAdapter = new AyarlarAbonelikAdapter(context, responseSubscriptions.getItems());
                        lvSubscriptions.setAdapter(abonelikAdapter);
                    } else {
                        if (tvEmptyData != null) {
                            tvEmptyData.setVisibility(View.VISIBLE);
                            tvEmptyData.setText(R.string.ayarlar_abonelik);
                        } else {
                            Crashlytics.logException(new NullPointerException());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserSubscriptions> call, Throwable t) {
                // A network failure only closes the dialog; the list and the empty text stay
                // unchanged.
                baseActivity.dismissDialog();
            }
        });


        return view;
    }
}
