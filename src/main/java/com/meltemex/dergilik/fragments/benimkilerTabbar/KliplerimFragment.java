/*
 * Shows the user's cropy items in a grid with an empty-state message. onCreateView binds the views
 * and sets up the grid and empty text. Each onStart fetches the list over the network, refills
 * cropyList (the one list every adapter holds) and then updates the empty message. setAdapter
 * rebuilds the adapter over that same list with the delete-icon flag flipped.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.adapters.CropyAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Cropy;
import com.meltemex.dergilik.models.responses.ResponseCropy;
import com.meltemex.dergilik.network.NetworkLayer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KliplerimFragment extends BaseBenimkilerFragment {
    @Bind(R.id.rv_dergiler)
    RecyclerView rvDergiler;
    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;
    CropyAdapter cropyAdapter;
    /**
     * Last successful response body; setAdapter treats null as no response received yet.
     */
    ResponseCropy responseCrop;
    String cropyEmptyText;
    /**
     * Created once and only ever cleared and refilled, so any adapter built over it sees new data
     * after notifyDataSetChanged.
     */
    ArrayList<Cropy> cropyList = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * Delete-icon mode passed to each new adapter; setAdapter flips it, and onStart uses it when
     * building the first adapter.
     */
    private boolean selectedDeleteIcon = false;
    public FirebaseAnalytics firebaseAnalytics;

    public KliplerimFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dergilerim, container, false);
        ButterKnife.bind(this, view);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Kept for noImageVisibilty, which appends it after the inline icon.
        cropyEmptyText = getResources().getString(R.string.cropy_empty_text);

        // The column count comes from an integer resource, so it can vary by device configuration.
        rvDergiler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.magazine_column)));

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        baseActivity = ((BaseActivity)getActivity());
        DergilikLogger.logDebug("Dergilerim - cropy tabi tiklandi");
        firebaseAnalytics.logEvent("cropy", null);
        // No request is sent without an attached, non-finishing activity; a null activity is only
        // recorded to Crashlytics.
        if (getActivity() != null) {
            if (getActivity().isFinishing()) {
                return;
            }
            NetworkLayer.getMagazineApi().getCropy().enqueue(new Callback<ResponseCropy>() {
                @Override
                public void onResponse(Call<ResponseCropy> call, Response<ResponseCropy> response) {
                    try {
                        if (response.isSuccessful()) {
                            // A null body makes the getCropy call below throw, and the catch
                            // records it.
                            responseCrop = response.body();

                            if (getActivity() != null) {
                                if (!getActivity().isFinishing()) {
                                    ((BaseActivity)getActivity()).dismissDialog();
                                    // The adapter is built only on the first response; later
                                    // starts reuse it unless setAdapter has replaced it.
                                    if (cropyAdapter == null) {
                                        cropyAdapter = new CropyAdapter(getContext(), cropyList, selectedDeleteIcon);
                                        rvDergiler.setAdapter(cropyAdapter);
                                    }

                                    // Clearing and refilling in place keeps the adapter's list
                                    // reference valid; a null getCropy result makes addAll throw
                                    // into the catch.
                                    cropyList.clear();
                                    cropyList.addAll(responseCrop.getCropy());
                                    cropyAdapter.notifyDataSetChanged();


                                }
                            } else {
                                Crashlytics.logException(new NullPointerException());
                            }

                            // Runs on every successful response, even when the activity is gone
                            // and the list was not refilled.
                            noImageVisibilty();
                        }

                    } catch (Exception e) {
                        // Any exception while handling the response is recorded instead of
                        // escaping the callback.
                        Crashlytics.logException(e);
                    }
                }


                @Override
                public void onFailure(Call<ResponseCropy> call, Throwable t) {

                }
            });

        } else {
            Crashlytics.logException(new NullPointerException());
        }

    }

    /**
     * Flips delete-icon mode and rebuilds the adapter over cropyList, so later refills reach it.
     * Before the first response only the flag changes.
     */
    public void setAdapter() {
        selectedDeleteIcon = !selectedDeleteIcon;
        if (responseCrop != null) {
            cropyAdapter = new CropyAdapter(getContext(), cropyList, selectedDeleteIcon);
            rvDergiler.setAdapter(cropyAdapter);

        } else {
            Crashlytics.logException(new NullPointerException());
        }

    }


    /**
     * Reads cropyList, the list the adapter shows and its delete click shrinks.
     */
    public void noImageVisibilty() {
        if (cropyList.size() == 0) {
            DergilikLogger.logDebug("Dergilerim - cropy size = 0");
            tvEmptyData.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("Cropy").append(" ");
            // Example: the builder holds "Cropy " (6 chars), so the span covers index 5 to 6 and
            // the icon is drawn in place of the space, with the empty text following directly
            // after it.
            builder.setSpan(new ImageSpan(getContext(), R.drawable.cropy), builder.length() -1, builder.length(),  0);
            builder.append(cropyEmptyText);

            tvEmptyData.setText(builder);

        } else {
            tvEmptyData.setVisibility(View.GONE);
        }
    }




}
