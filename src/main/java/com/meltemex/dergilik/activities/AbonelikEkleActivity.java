/*
 * Shows the signed-in user's subscriptions in a list and handles cancel requests for them.
 * onCreate sets up the toolbar with a back button, shows a progress dialog and requests the
 * subscriptions. The reply either fills the list through an adapter or reveals an empty-data text.
 * cancelSubscription, from AbonelikEkleInterface, sends a cancel request for one id and shows the
 * server's message in a success or warning dialog. The toolbar views, the dialog helpers and the
 * API client are inherited.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.AyarlarAbonelikAdapter;
import com.meltemex.dergilik.listeners.AbonelikEkleInterface;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.responses.ResponseCancelSubscription;
import com.meltemex.dergilik.models.responses.ResponseUserSubscriptions;
import com.meltemex.dergilik.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

//ayarlar sayfasi
public class AbonelikEkleActivity extends BaseMenuActivity implements AbonelikEkleInterface {
    /**
     * Set by AbonelikEkleActivity$$ViewBinder's bind and set to null by its unbind.
     */
    @Bind(R.id.tv_empty_data)
    TextView tvEmptyData;
    @Bind(R.id.lv_subscriptions)
    ListView lvSubscriptions;

    /**
     * Created only when the subscription list has at least one item, and stays null otherwise.
     */
    AyarlarAbonelikAdapter abonelikAdapter;

    /**
     * The binder looks up lv_subscriptions and tv_empty_data in this layout, so the layout must
     * contain both.
     */
    @Override
    int getLayoutId() {
        return R.layout.activity_abonelik_ekle;
    }

    @Override
    Context getContext() {
        return AbonelikEkleActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leftMenu();
        ivToolbarHeader.setVisibility(View.GONE);
        ivToolbarRight.setVisibility(View.GONE);
        tvToolbarHeader.setText("Abonelikler");
        // Both callbacks dismiss the dialog, so it stays up until the request ends either way.
        showDialog();
        dergilikApiRequest.getUserSubscriptions(new Callback<ResponseUserSubscriptions>() {
            @Override
            public void success(ResponseUserSubscriptions responseUserSubscriptions, Response response) {
                dismissDialog();
                DergilikLogger.logDebug(" Ayarlar - Abonelik  - /api/user/subscriptions/purchases/all istegi basarili ");
                try {
                    // A null response or null item list throws here and is caught below, so
                    // neither the list nor the empty text changes.
                    if (responseUserSubscriptions.getItems().size()>0){
                        tvEmptyData.setVisibility(View.GONE);
                        abonelikAdapter = new AyarlarAbonelikAdapter(getContext(), responseUserSubscriptions.getItems());
                        lvSubscriptions.setAdapter(abonelikAdapter);
                    } else {
                        // With zero items the list gets no adapter and the text shows the
                        // ayarlar_abonelik string.
                        tvEmptyData.setVisibility(View.VISIBLE);
                        tvEmptyData.setText(getString(R.string.ayarlar_abonelik));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only the dialog is closed and a log line written, and the list and
                // text keep their current state.
                dismissDialog();
                DergilikLogger.logDebug(" Ayarlar - Abonelik  - /api/user/subscriptions/purchases/all istegi basarisiz ");
            }
        });
    }

    /**
     * Turns the toolbar's left icon into a back button that finishes this activity.
     */
    public void leftMenu(){
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Ayarlar - Abonelik  - geri tusu tiklandi ");
                AbonelikEkleActivity.this.finish();
            }
        });
    }

    /**
     * Starts this screen from the given context without extras.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AbonelikEkleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void cancelSubscription(int subscriptionId) {
        showDialog();
        DergilikLogger.logDebug(" Ayarlar - Abonelik  - abonelik iptal tiklandi ");
        dergilikApiRequest.getCancelSubscription(subscriptionId, new Callback<ResponseCancelSubscription>() {
            @Override
            public void success(ResponseCancelSubscription responseCancelSubscription, Response response) {
                dismissDialog();
                // The dialog's OK action does nothing, so closing it leaves the list as shown and
                // it is not reloaded.
                Runnable okClick = new Runnable() {
                    @Override
                    public void run() {} // Boş metot içeriği
                };
                // isSuccess picks the title and icon, and the server's message is shown in both
                // cases.
                if (responseCancelSubscription.isSuccess()) {
                    DergilikLogger.logDebug(" Ayarlar - Abonelik  - abonelik iptal basarili");
                    String title = "BAŞARILI";
                    Utils.warningDialog(getContext(), responseCancelSubscription.getMessage(), title, R.drawable.icon_modal_success, okClick);
                } else {
                    DergilikLogger.logDebug(" Ayarlar - Abonelik  - abonelik iptal basarisiz - " + responseCancelSubscription.getMessage());
                    String message = responseCancelSubscription.getMessage();
                    String title = "UYARI";
                    Utils.warningDialog(getContext(), message, title, R.drawable.icon_modal_warning, okClick);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                dismissDialog();
                DergilikLogger.logDebug(" Ayarlar - Abonelik  - abonelik iptal basarisiz ");
            }
        });
    }

    /**
     * Shows a fixed warning dialog saying the cancel is being processed, and makes no request
     * here.
     */
    public void cancelAppBilling(int subscriptionId) {
        Runnable okClick = new Runnable() {
            @Override
            public void run() {
                // Boş metot içeriği
            }
        };
        String message = "Abonelik iptaliniz işleme alınmıştır. En kısa sürede aboneliğiniz iptal edilecektir.";
        String title = "UYARI";
        Utils.warningDialog(getContext(), message, title, R.drawable.icon_modal_warning, okClick);
    }
}
