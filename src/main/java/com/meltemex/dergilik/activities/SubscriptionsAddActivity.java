/*
 * Loads the user's subscriptions from the server and shows them in a ListView, or shows a message
 * when there are none. It also implements the cancelSubscription callback, which asks the server
 * to cancel one subscription and reports the server's message in a dialog. Each request shows a
 * progress dialog and hides it on both response and failure.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.AyarlarAbonelikAdapter;
import com.meltemex.dergilik.listeners.AbonelikEkleInterface;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponseUserSubscriptions;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.Utils;

import retrofit2.Call;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class SubscriptionsAddActivity extends BaseActivity implements AbonelikEkleInterface{
    /**
     * Application instance used only to tag the screen view for analytics.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();


    /**
     * Created only when the server returns at least one subscription.
     */
    AyarlarAbonelikAdapter abonelikAdapter;

    @Bind(R.id.lv_subscriptions)
    ListView lvSubscriptions;
    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;

    public static void newIntent(Context context) {
        // No extras are needed; everything is fetched in onCreate.
        Intent intent = new Intent(context, SubscriptionsAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_abonelik_ekle;
    }

    @Override
    Context getContext() {
        return SubscriptionsAddActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        leftMenu();
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarHeader.setText(getString(R.string.subscriptions));

        dergilikApplication.sendCustomDimensionAndMetric("Ayarlar - Abonelikler", null);
        // The progress dialog is dismissed in both onResponse and onFailure below.
        showDialog();

            NetworkLayer.getMagazineApi().getUserSubscriptions().enqueue(new retrofit2.Callback<ResponseUserSubscriptions>() {
                @Override
                public void onResponse(Call<ResponseUserSubscriptions> call, Response<ResponseUserSubscriptions> response) {
                    dismissDialog();
                    if(response.isSuccessful()){
                        ResponseUserSubscriptions responseSubscriptions = response.body();
                        DergilikLogger.logDebug(" SubscriptionAddActivity - /api/user/subscriptions/purchases/all istegi basarili ");

                        // A null body or null item list throws inside this try; the exception goes
                        // to Crashlytics and the screen keeps its initial state.
                        try {
                            if (responseSubscriptions.getItems().size() > 0) {
                                tvEmptyData.setVisibility(View.GONE);
                                abonelikAdapter = new AyarlarAbonelikAdapter(getContext(), responseSubscriptions.getItems());
                                lvSubscriptions.setAdapter(abonelikAdapter);
                            }else{
                                // The empty-state text is set here instead of in the layout, and
                                // it is shown only for an empty list, not for a failed request.
                                tvEmptyData.setVisibility(View.VISIBLE);
                                tvEmptyData.setText(getString(R.string.ayarlar_abonelik));
                            }
                        } catch (Exception ex) {
                            Crashlytics.logException(ex);
                            ex.printStackTrace();
                        }
                    }else {
                        // An HTTP error is only logged; the list and the empty label stay as they
                        // were.
                        DergilikLogger.logDebug(" SubscriptionAddActivity - /api/user/subscriptions/purchases/all istegi basarisiz ");
                    }

                }

                @Override
                public void onFailure(Call<ResponseUserSubscriptions> call, Throwable t) {
                    // A network failure only hides the progress dialog; no message is shown.
                    dismissDialog();
                }
            });
    }
    //---------------- ust baslik metot ve degiskenleri---------//
    public void leftMenu(){
        // The back icon finishes this screen.
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DergilikLogger.logDebug(" SubscriptionAddActivity - geri tusu tiklandi ");
                SubscriptionsAddActivity.this.finish();
            }
        });
    }


    @Override
    public void cancelSubscription(int subscriptionId){
        // The list is left as loaded after a cancel, so a cancelled subscription stays visible
        // until the screen is opened again.
        showDialog();
        DergilikLogger.logDebug(" SubscriptionAddActivity - abonelik iptal tiklandi ");
        NetworkLayer.getMagazineApi().getCancelSubscription(subscriptionId).enqueue(new retrofit2.Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissDialog();
                if(response.isSuccessful()){
                    GeneralServiceResponse responseCancelSubscription = response.body();

                    // One no-op action is shared by both result dialogs, so closing them does
                    // nothing further.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };

                    // The server's isSuccess flag chooses only the dialog's title and icon; both
                    // branches show the server's own message.
                    if(responseCancelSubscription.isSuccess()){
                        DergilikLogger.logDebug(" SubscriptionAddActivity - abonelik iptal basarili");
                        Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(),getString(R.string.success),R.drawable.icon_modal_success,runnable);
                    }else{
                        DergilikLogger.logDebug(" SubscriptionAddActivity - abonelik iptal basarisiz - "+ responseCancelSubscription.getMessage());
                        Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(),getString(R.string.warning_upper),R.drawable.icon_modal_warning,runnable);
                    }

                }else{
                    // An HTTP error is only logged, with no dialog for the user.
                    DergilikLogger.logDebug(" SubscriptionAddActivity - abonelik iptal basarisiz ");
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                // A network failure only hides the progress dialog.
                dismissDialog();
            }
        });

    }





}
