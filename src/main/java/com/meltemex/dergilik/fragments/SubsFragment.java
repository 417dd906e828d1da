/*
 * Shows the subscription packets fetched from the server and lets the user buy one. onCreate must
 * run first, since it stores the host as BaseActivity and creates the InAppBilling helper that
 * onCreateView and the click handlers use. onCreateView requests the packet list, asks
 * InAppBilling for store details of each packet's Google id and shows any pop-up text. It then
 * calls setUIChanges, which shows a single-packet card for one packet or a SubscriptionAdapter
 * list for several. InAppBilling reports back through subscriptionDetails, which replaces packet
 * prices with store prices, and through successfulPurchase or failurePurchase, which send
 * analytics and, on success, restart HesabimActivity.
 */
package com.meltemex.dergilik.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.HesabimActivity;
import com.meltemex.dergilik.adapters.SubscriptionAdapter;
import com.meltemex.dergilik.events.Subscription;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.InAppBilling;
import com.meltemex.dergilik.utils.PaymentUtil;
import com.meltemex.dergilik.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

/**
 * Magazine uygulamasinda abone paketlerini listeleyen aciklamalarini, ekran gorsellerini
 * kullaniciya gostermek amaciyla kullanilan fragment.
 */


public class SubsFragment extends Fragment implements InAppBilling.InAppBillingListener {

    /**
     * Host activity cast in onCreate; its showDialog and dismissDialog pair brackets each network
     * call here, and its firebaseAnalytics field is used in onStart.
     */
    BaseActivity baseActivity;
    /**
     * The only packet when the response holds exactly one; read again inside the subscribe click
     * handler.
     */
    Packet packet;
    Packet selectedPacket;

    @Nullable
    @Bind(R.id.ll_tekli_abone)
    LinearLayout llTekliAbone;
    @Nullable
    @Bind(R.id.iv_tekli_image)
    ImageView ivTekliImage;
    @Nullable
    @Bind(R.id.tv_tekli_abone)
    TextView tvTekliAbone;
    @Nullable
    @Bind(R.id.tv_tekli_aciklama)
    TextView tvTekliAciklama;
    @Nullable
    @Bind(R.id.tv_tekli_fiyat)
    TextView tvTekliFiyat;
    @Nullable
    @Bind(R.id.tv_tekli_header)
    TextView tvTekliHeader;
    @Bind(R.id.recycler)
    ListView listView;

    /**
     * Latest packet response, set in the getPackets callback and read by setUIChanges and
     * subscriptionDetails, which do nothing while it is null.
     */
    ResponsePackets packets;

    private InAppBilling inAppBilling;
    /**
     * SKU passed to subscriptionPurchase; replaced by setSku or by the packet's Google id when the
     * single-packet button is tapped.
     */
    String ITEM_SKU = "android.test.purchased";
    SubscriptionAdapter subscriptionAdapter;
    /**
     * Pop-up text of the last packet in the list that has a non-empty pop-up definition.
     */
    String popUpString;
    /**
     * Packet used for purchase analytics in successfulPurchase and failurePurchase; it is only set
     * through setClickedPacket.
     */
    private Packet clickedPacket;


    /**
     * Opens HesabimActivity with extra "number" = 1 in a fresh task: NEW_TASK lets a non-activity
     * context start it, and CLEAR_TASK, added on API 11 and up, removes the activities already in
     * that task.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, HesabimActivity.class);
        intent.putExtra("number", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 11) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_abonelik, container, false);
        ButterKnife.bind(this, view);
        // Only exceptions raised while building and enqueuing the call reach this catch; the
        // callbacks run later, outside it.
        try {
            // The progress dialog is dismissed in both onResponse and onFailure, so each outcome
            // of the call closes it.
            baseActivity.showDialog();
            Call<ResponsePackets> responsePackets = NetworkLayer.getMagazineApi().getPackets();

            responsePackets.enqueue(new Callback<ResponsePackets>() {
                @Override
                public void onResponse(Call<ResponsePackets> call, Response<ResponsePackets> response) {
                    baseActivity.dismissDialog();
                    // A non-successful HTTP response only closes the dialog; the UI is not built.
                    if (response.isSuccessful()) {
                        ResponsePackets packetResponse = response.body();
                        packets = packetResponse;
                        if (packets != null && packets.getPackets() != null && !packets.getPackets().isEmpty()) {
                            boolean hasPopUp = false;
                            // Requests subscription ("subs") details for each packet; the answers
                            // arrive later in subscriptionDetails, which needs packets to be set
                            // already, as it is just above.
                            for (Packet p : packetResponse.getPackets()) {
                                inAppBilling.getSkuDetails(p.getGoogleId(), "subs");
                            }
                            // Each packet is scanned and popUpString is overwritten on each match,
                            // so the last one wins: if packets 1 and 3 of four carry pop-up text,
                            // only packet 3's text is shown, once.
                            for (int i = 0; i < packets.getPackets().size(); i++) {
                                if (packets.getPackets().get(i) != null && packets.getPackets().get(i).getPopUpDefinition() != null && !packets.getPackets().get(i).getPopUpDefinition().equals("")) {
                                    hasPopUp = true;
                                    popUpString = packets.getPackets().get(i).getPopUpDefinition();
                                }
                            }
                            if (hasPopUp) {
                                Utils.warningDialog(getActivity(), popUpString, "", R.drawable.icon_modal_warning, null);
                            }
                        } else if (packets == null || packets.getPackets() == null) {
                            Crashlytics.logException(new NullPointerException());
                        }
                        // Runs for every successful response, including an empty list, where
                        // setUIChanges draws nothing.
                        setUIChanges();
                        if (getActivity() != null) {
                            if (!getActivity().isFinishing()) {
                                ((HesabimActivity) getActivity()).setUpInAppBilling(packetResponse);
                            }
                        } else {
                            Crashlytics.logException(new NullPointerException());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponsePackets> call, Throwable t) {
                    baseActivity.dismissDialog();
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView in the fragment lifecycle, so baseActivity and
        // inAppBilling exist when the packet request starts.
        baseActivity = (BaseActivity) getActivity();
        inAppBilling = new InAppBilling(getActivity(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fires each time the fragment becomes visible, not only on first creation.
        baseActivity.firebaseAnalytics.logEvent("subscription", null);
        Obsalio.sendEvent(new Subscription());
    }

    /**
     * Chooses the layout by packet count: a null or empty list draws nothing, one packet fills the
     * single-packet card, two or more feed a SubscriptionAdapter. The single-packet views are
     * optional bindings, so the one-packet branch relies on the inflated layout containing them.
     */
    public void setUIChanges() {
        if (packets != null && packets.getPackets() != null && packets.getPackets().size() != 0) {
            if (packets.getPackets().size() == 1) {
                // tekli paketler
                packet = packets.getPackets().get(0);
                llTekliAbone.setVisibility(View.VISIBLE);

                tvTekliHeader.setText(packet.getName());
                tvTekliAciklama.setText(packet.getDescription());
                tvTekliFiyat.setText(packet.getPrice());
                Glide.with(this).load(packet.getFullPageImageUrl()).into(ivTekliImage);
                // A packet id of 0 is shown as an already active subscription: the button is
                // dimmed to 60% opacity and loses its click handler.
                if (packet.getPacketId() == 0) {
                    tvTekliAbone.setText(R.string.subscription_is_active);
                    tvTekliAbone.setAlpha(0.6f);
                    tvTekliAbone.setOnClickListener(null);
                } else {
                    tvTekliAbone.setText(getContext().getString(R.string.subscribe));

                    tvTekliAbone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Store packets go through Google Play billing with the packet's
                            // Google id as SKU; other packets are bought through the server after
                            // a yes/no confirmation.
                            if (packet.isIsStorePacket()) {
                                selectedPacket = packet;
                                ITEM_SKU = selectedPacket.getGoogleId();
                                inAppBilling.subscriptionPurchase(ITEM_SKU, selectedPacket.getPacketId(), packet.getSubPackets());
                            } else {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs only if the user confirms in yesNoDialog below.
                                        baseActivity.showDialog();
                                        Call<SubscriptionRequestResponse> responseCall = NetworkLayer.getMagazineApi().getPaymentRequestTrkcll(packet.getPacketId());
                                        responseCall.enqueue(new Callback<SubscriptionRequestResponse>() {
                                            @Override
                                            public void onResponse(Call<SubscriptionRequestResponse> call, Response<SubscriptionRequestResponse> response) {
                                                baseActivity.dismissDialog();
                                                if (response.isSuccessful()) {
                                                    SubscriptionRequestResponse subscriptionResponse = response.body();
                                                    // On success the button switches to the active
                                                    // state, greyed and without a click handler, so this
                                                    // view cannot send the same request again, and then
                                                    // the server's message is shown.
                                                    tvTekliAbone.setText(R.string.subscription_is_active);
                                                    tvTekliAbone.setAlpha(0.6f);
                                                    tvTekliAbone.setTextColor(ContextCompat.getColor(getContext(), R.color.abone_disable));
                                                    tvTekliAbone.setOnClickListener(null);
                                                    // Empty runnable: the dialog closes with no further
                                                    // action.
                                                    Runnable runnable = new Runnable() {
                                                        @Override
                                                        public void run() {
                                                        }
                                                    };
                                                    Utils.warningDialog(getContext(), subscriptionResponse.getSubscriptionMessage(), getString(R.string.success), R.drawable.icon_modal_success, runnable);
                                                } else {
                                                    Runnable runnable = new Runnable() {
                                                        @Override
                                                        public void run() {
                                                        }
                                                    };
                                                    // The server's error body is not read; a fixed
                                                    // unexpected-error text is shown.
                                                    String message = getString(R.string.unexpected_error_occured);
                                                    Utils.warningDialog(getContext(), message, getString(R.string.warning_2), R.drawable.icon_modal_fail, runnable);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {
                                                // A network failure only closes the progress dialog.
                                                baseActivity.dismissDialog();
                                            }
                                        });
                                    }
                                };
                                Utils.yesNoDialog(getContext(), getString(R.string.sysabex_satin_al), getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
                            }
                        }
                    });
                }
            } else {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Skipped when the activity is gone or finishing; the adapter receives this
                    // fragment, the whole response and the shared InAppBilling instance.
                    subscriptionAdapter = new SubscriptionAdapter(this, packets, getActivity(), inAppBilling);
                    listView.setAdapter(subscriptionAdapter);
                }
            }
        }
    }


    /**
     * Lets other code change the SKU; a tap on the single-packet button replaces it again with the
     * packet's Google id.
     */
    public void setSku(String sku) {
        ITEM_SKU = sku;
    }

    /**
     * Null until setUIChanges has built the list for two or more packets.
     */
    public SubscriptionAdapter getAdapter() {
        return subscriptionAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing client created in onCreate.
        inAppBilling.closeBillingClient();
    }

    @Override
    public void singleDetails(SkuDetails skuDetails) {

    }

    @Override
    public void subscriptionDetails(SkuDetails skuDetails) {
        DergilikLogger.logDebug(" Abone olma detaylari cekildi = " + skuDetails.toString());
        if (packets != null && packets.getPackets() != null && skuDetails != null && skuDetails.getSku() != null) {
            for (int counter = 0; counter < packets.getPackets().size(); counter++) {
                if (packets.getPackets().get(counter) != null
                        && packets.getPackets().get(counter).getGoogleId() != null
                        && packets.getPackets().get(counter).getGoogleId().equals(skuDetails.getSku())
                        && !packets.getPackets().get(counter).getPrice().isEmpty()) {
                    packets.getPackets().get(counter).setPrice(skuDetails.getPrice());
                    if (subscriptionAdapter != null) {
                        subscriptionAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void successfulPurchase() {
        baseActivity.dismissDialog();
        DergilikLogger.logDebug(" SubscriptionAdapter -  postPurchaseGooglePlay success");
        DergilikApplication.getContext().sendEvent("Enhanced Ecommerce", "Purchase", "Success");
        if (getClickedPacket() != null) {
            DergilikApplication.getContext().sendProductPurchase(DergilikApplication.getContext().createProduct(getClickedPacket()), true, PaymentUtil.getPriceParse(getClickedPacket()));
        }
        // finish() only schedules the close, so getActivity() can still be used right after it to
        // start HesabimActivity through newIntentDeepLink with 1.
        if (getActivity() != null) {
            getActivity().finish();
            HesabimActivity.newIntentDeepLink(getActivity(), 1);
        }
    }

    @Override
    public void failurePurchase(Response responseBody) {
        baseActivity.dismissDialog();
        DergilikLogger.logDebug(" SubscriptionAdapter -  postPurchaseGooglePlay fail");
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addErrorType("Payment Errors");
        DergilikApplication.getContext().sendEvent("Enhanced Ecommerce", "Purchase", "Failure", analyticsList);
        if (getClickedPacket() != null) {
            DergilikApplication.getContext().sendProductPurchase(DergilikApplication.getContext().createProduct(getClickedPacket()), false, PaymentUtil.getPriceParse(getClickedPacket()));
            // Reading the error body can throw; the exception is printed, and the failure
            // analytics already sent are kept.
            try {
                DergilikApplication.getContext().sendEvent("Errors", "Payment Errors", responseBody.errorBody() != null && responseBody.errorBody().string() != null ? responseBody.errorBody().string() : "", analyticsList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Packet getClickedPacket() {
        return clickedPacket;
    }

    /**
     * Sets the packet reported by the purchase analytics callbacks.
     */
    public void setClickedPacket(Packet clickedPacket) {
        this.clickedPacket = clickedPacket;
    }
}
