/*
 * Lists subscription packets as selectable rows, preselects the row with the highest parsed cost
 * and starts a purchase for whichever row is selected. Packets come from intent extras, either
 * directly or rebuilt from subscription details. Store packets are bought through InAppBilling,
 * which also fetches their prices asynchronously; those prices are written back into both the
 * packet and its row. Other packets take one of two server flows: a confirmation dialog and a
 * payment request on tablets, or a permission check on phones. packets, customPacketRows, order
 * and clickedPacket are shared across all of these, and the two lists are aligned index by index.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;

import com.android.billingclient.api.SkuDetails;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.SubscriptionDetail;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.InAppBilling;
import com.meltemex.dergilik.utils.PaymentUtil;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.BrandonBoldTextView;
import com.meltemex.dergilik.views.CustomPacketRow;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class PacketsActivity extends BaseActivity implements InAppBilling.InAppBillingListener{
    /**
     * Application instance used only to send analytics events from the purchase callbacks.
     */
    DergilikApplication dergilikApplication = DergilikApplication.getContext();


    @Bind(R.id.sv_container)
    ScrollView svContainer;
    @Bind(R.id.ll_subs_container)
    LinearLayout llSubsContainer;
    @Bind(R.id.tv_aylik_abone)
    BrandonBoldTextView tvAylikAbone;

    /**
     * Index-aligned with customPacketRows, so packets.get(i) is shown by customPacketRows.get(i);
     * subscriptionDetails and rowClick rely on this.
     */
    ArrayList<Packet> packets;
    ArrayList<CustomPacketRow> customPacketRows;

    ArrayList<SubscriptionDetail> subscriptionDetails;

    private InAppBilling inAppBilling;//goole inapppurchase

    /**
     * Index of the selected row in both packets and customPacketRows; startSubsRequest buys
     * packets.get(order).
     */
    int order; //hangi row secili bilgisi buradan gelecek.

    /**
     * This initial value is replaced by the selected packet's Google id in startSubsRequest before
     * any store purchase.
     */
    String ITEM_SKU = "android.test.purchased";//google market icin.


    //================================== ilk olusturma metotlari =================================//
    public static void newIntent(Context context, ArrayList<Packet> offeringPackages, ArrayList<SubscriptionDetail> subscriptionDetails) {
        // Both lists travel as Serializable extras; onCreate reads them back under the same two
        // keys.
        Intent intent = new Intent(context, PacketsActivity.class);
        intent.putExtra("PACKETS", offeringPackages);
        intent.putExtra("SUBSCRIPTION_DETAILS", subscriptionDetails);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_packets;
    }

    @Override
    Context getContext() {
        return this;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before getPacketPricesFromStore runs, and onDestroy closes it
        // unconditionally; this activity is passed as its listener.
        inAppBilling = new InAppBilling(this, this);

        toolbarInit();

        Bundle extras = getIntent().getExtras();
        // Placeholder until setPackageRows picks the highest-cost row.
        order = 0; //ilk baslangic degeri


        if (extras != null) {
            try {
                // The unchecked casts and the conversion below sit in a try whose catch ignores
                // every exception, so bad extras simply leave packets null or partly built, and
                // the null/empty check below decides what happens.
                packets = (ArrayList<Packet>) extras.getSerializable("PACKETS");
                subscriptionDetails = (ArrayList<SubscriptionDetail>) extras.getSerializable("SUBSCRIPTION_DETAILS");

                // Subscription details take precedence: when present, packets is rebuilt from them
                // in the same order, discarding any PACKETS extra.
                if (subscriptionDetails != null) {
                    packets = new ArrayList<Packet>();
                    for (int i = 0; i < subscriptionDetails.size(); i++)
                        packets.add(getPacketFromSubscriptionDetail(subscriptionDetails.get(i)));
                }

            } catch (Exception ex) {
            }
        }

        // With no packets the screen shows only the toolbar. No rows are built, no store prices
        // are requested and the subscribe button gets no click listener.
        if (packets != null && !packets.isEmpty()) {
            setPackageRows();
            getPacketPricesFromStore();

            clickListeners();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        inAppBilling.closeBillingClient();
    }

    /**
     * Copies every field into a new Packet. For details without a store price, the price is
     * replaced by the cost text, so the row and button show the cost until the store answers.
     */
    private Packet getPacketFromSubscriptionDetail(SubscriptionDetail subscriptionDetail){
        Packet tmpPacket = new Packet();

        tmpPacket.setPacketId(subscriptionDetail.getPacketId());
        tmpPacket.setName(subscriptionDetail.getName());
        tmpPacket.setDescription(subscriptionDetail.getDescription());
        tmpPacket.setPrice(subscriptionDetail.getPrice());
        tmpPacket.setAppleId(subscriptionDetail.getAppleId());
        tmpPacket.setGoogleId(subscriptionDetail.getGoogleId());
        tmpPacket.setIsStorePacket(subscriptionDetail.isIsStorePacket());
        tmpPacket.setSubPackets(subscriptionDetail.getSubPackets());
        tmpPacket.setPopUpDefinition(subscriptionDetail.getPopUpDefinition());
        tmpPacket.setCost(subscriptionDetail.getCost());
        tmpPacket.setStorePriceObtained(subscriptionDetail.isStorePriceObtained());

        if (!subscriptionDetail.isStorePriceObtained())
            tmpPacket.setPrice(subscriptionDetail.getCost());

        return tmpPacket;
    }

    private void toolbarInit() {
        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(R.string.subscription_to_purchase);
        ivToolbarLeft.setImageResource(R.drawable.esc);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Queries only packets that have a Google id, are store packets and have no store price yet.
     * Each answer arrives later in subscriptionDetails, which matches it back by SKU.
     */
    private void getPacketPricesFromStore() {
        for (Packet packet : packets) {
            if (packet.getGoogleId() != null && packet.isIsStorePacket() && !packet.isStorePriceObtained()) {
                inAppBilling.getSkuDetails(packet.getGoogleId(), "subs");
            }
        }
    }

    private void setPackageRows() {
        if (packets != null) {
            // Cleared first so a second call rebuilds the rows instead of appending duplicates.
            llSubsContainer.removeAllViews();
            customPacketRows = new ArrayList<>();
            //veriler ile satirlar doldurulacak
            // varsayilan secim: cost degeri en yuksek paket
            order = getMaxPriceOrder();

            // The price is put into the button only when it is final. Non-store packets always
            // show it, while store packets show it only after the store price has arrived;
            // otherwise the bare label stays until subscriptionDetails fills it in.
            if(!packets.get(order).isIsStorePacket() || (packets.get(order).isIsStorePacket() && packets.get(order).isStorePriceObtained()))
            {
                tvAylikAbone.setText(getString(R.string.subscribe_now) + " - " + packets.get(order).getPrice() + getString(R.string.monthly));
            }
            else
            {
                tvAylikAbone.setText(getString(R.string.subscribe_now));
            }

            // Rows and 1-pixel dividers are interleaved in the container, so child indexes there
            // do not match packet indexes; customPacketRows keeps the packet-aligned list.
            for (int i = 0; i < packets.size(); i++) {
                CustomPacketRow customPacketRow = new CustomPacketRow(getContext());
                customPacketRow.setParams(packets.get(i), i, packets.size()); //butun packagerowlari icin bu parametreleri set ettik.
                customPacketRow.setClickAction(order); // ilk acilista currentorder tara row check set ediliyor.
                customPacketRows.add(customPacketRow);
                llSubsContainer.addView(customPacketRow);

                // A divider follows every row except the last; for example, 3 packets give 5
                // children.
                if (i != packets.size() - 1) {
                    View view = new View(getContext());
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.gray_border));
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    llSubsContainer.addView(view);
                }
            }

            /*kaydirmak icin*/
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after an 800 ms delay so that the rows have been laid out. Before
                    // layout, getTop returns 0 and the scroll would go nowhere.
                    svContainer.smoothScrollTo(0,customPacketRows.get(order).getTop());
                   }
            },800);
        }
    }

    // cost metninin ilk sayisal kismina gore en yuksek fiyatli paketin sirasi
    private int getMaxPriceOrder() {
        // maxPrice starts at 0 and the comparison is strict, so only a positive cost can win and
        // ties keep the earlier row. If no cost parses, index 0 is returned. Example: "12,90 TL"
        // and "29,90 TL" become 12.90 and 29.90, and index 1 is chosen.
        double maxPrice = 0;
        int order = 0;

        for (int i = 0; i < packets.size(); i++) {
            try {
                // Takes the text before the first space and turns a decimal comma into a dot; null
                // or non-numeric costs throw and are skipped.
                double tmpPrice = Double.parseDouble(packets.get(i).getCost().split(" ")[0].replaceAll(",", "."));
                if (tmpPrice > maxPrice) {
                    maxPrice = tmpPrice;
                    order = i;
                }
            } catch (Exception e) {

            }
        }
        return order;
    }

    // tiklanan satir secilir, digerlerinin secimi kaldirilir
    public void rowClick(int order) {
        // Changes which packet startSubsRequest will buy. Unlike setPackageRows, the button here
        // shows the packet's current price whether or not the store price has arrived.
        this.order = order;
        tvAylikAbone.setText(getString(R.string.subscribe_now) + " - " + packets.get(order).getPrice() + getString(R.string.monthly));

        // Every row receives the selected index, the same call setPackageRows makes when it first
        // builds the rows.
        for (int i = 0; i < customPacketRows.size(); i++) {
            customPacketRows.get(i).setClickAction(order);
        }

    }

    private void clickListeners() {
        tvAylikAbone.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Purchases whatever packet order points at when the click is handled.
                startSubsRequest();
            }
        });
    }


    public void startSubsRequest() {
        // Kept in a field because successfulPurchase and failurePurchase read it for analytics
        // after the asynchronous purchase returns.
        clickedPacket = packets.get(order);

        if (clickedPacket.isIsStorePacket()) {

            ITEM_SKU = clickedPacket.getGoogleId();

            // The outcome comes back through the InAppBillingListener methods this activity
            // implements.
            inAppBilling.subscriptionPurchase(ITEM_SKU, clickedPacket.getPacketId(), clickedPacket.getSubPackets());

        } else {
            // Non-store packets: tablets ask for confirmation and then request payment, while
            // phones go to the permission check in doubleOpt.
            if (Utils.isTablet(this)) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog is dismissed in both onResponse and onFailure.
                        showDialog();

                        NetworkLayer.getMagazineApi().getPaymentRequestTrkcll(clickedPacket.getPacketId()).enqueue(new retrofit2.Callback<SubscriptionRequestResponse>() {
                            @Override
                            public void onResponse(Call<SubscriptionRequestResponse> call, final Response<SubscriptionRequestResponse> response) {
                                dismissDialog();
                                if (response.isSuccessful()) {
                                    SubscriptionRequestResponse subscriptionRequestResponse = response.body();

                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // On success, closing the success dialog closes this
                                            // screen.
                                            finish();
                                        }
                                    };

                                    Utils.warningDialog(getContext(),subscriptionRequestResponse.getSubscriptionMessage(),getContext().getString(R.string.success),R.drawable.icon_modal_success,runnable);
                                } else {

                                    // On an HTTP error the dialog's action does nothing, so the
                                    // user stays on the list.
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // do nothing
                                        }
                                    };
                                    String message = getContext().getString(R.string.unexpected_error_occured);
                                    Utils.warningDialog(getContext(),message,getContext().getString(R.string.warning_2),R.drawable.icon_modal_fail,runnable);


                                }
                            }
                            @Override
                            public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {
                                // A network failure only hides the progress dialog; no message is
                                // shown.
                                dismissDialog();
                            }
                        });

                    }
                };

                // The payment request lives entirely inside the runnable handed to this dialog, so
                // nothing is sent unless the dialog runs it.
                Utils.yesNoDialog(getContext(),getContext().getString(R.string.sysabex_satin_al),getContext().getString(R.string.warning_upper),R.drawable.icon_modal_warning,runnable);
            } else {
                //Mountly opt
                doubleOpt(clickedPacket.getPacketId(), clickedPacket);
            }
        }
    }

    public void doubleOpt(final int packetId, final Packet packet) {
        // Only a successful response with status 0 opens the password screen with the packet. Any
        // other status and any HTTP error show the same permission_check_fail dialog.
        DergilikLogger.logDebug("SubscriptionAdapter - Mountly Double Opt - KDH sorgulmasi");
        NetworkLayer.getNewspaperApi().permissionCheck(packetId).enqueue(new retrofit2.Callback<ResponsePermissionCheck>() {
            @Override
            public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {
                if (response.isSuccessful()) {
                    ResponsePermissionCheck responsePermissionCheck = response.body();
                    if (responsePermissionCheck.getStatus() == 0) {

                        MountlySubsscriptionPassword.newIntent(getContext(), packet);

                        DergilikLogger.logDebug("SubscriptionAdapter - KDH alimina acik - SMS gelecek");
                        Log.e("ActivityYonlendir", "ActivityYonlendir");

                    } else {
                        DergilikLogger.logDebug("SubscriptionAdapter - KDH alimina kapali");
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {

                            }
                        };
                        Utils.warningDialog(getContext(), getContext().getString(R.string.permission_check_fail), getContext().getString(R.string.info), R.drawable.icon_modal_fail, runnable);
                    }
                } else {
                    DergilikLogger.logDebug("SubscriptionAdapter - KDH request fail");
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                        }
                    };
                    Utils.warningDialog(getContext(), getContext().getString(R.string.permission_check_fail), getContext().getString(R.string.info), R.drawable.icon_modal_fail, runnable);

                }
            }

            @Override
            public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {
            }
        });
    }


    /**
     * Null until startSubsRequest runs; the purchase callbacks check it before sending product
     * analytics.
     */
    private Packet clickedPacket;

    @Override
    public void singleDetails(SkuDetails skuDetails) {

    }

    @Override
    public void subscriptionDetails(SkuDetails skuDetails) {
        // Every packet whose Google id equals the returned SKU is updated, not only the first
        // match.
        if (packets != null && skuDetails != null && skuDetails.getSku() != null) {
            for (int i = 0; i < packets.size(); i++) {
                // A packet whose current price is an empty string is not updated.
                if (packets.get(i) != null && packets.get(i).getGoogleId() != null && packets.get(i).getGoogleId().equals(skuDetails.getSku()) && !packets.get(i).getPrice().isEmpty()) {
                    packets.get(i).setPrice(skuDetails.getPrice());
                    packets.get(i).setStorePriceObtained(true);
                    // The same index i addresses the row, relying on the two lists being aligned.
                    customPacketRows.get(i).setTvPrice(packets.get(i).getPrice());
                    // The button text changes only when the updated packet is the selected one.
                    if (order == i && packets.get(order).isIsStorePacket()) { // current order eslesiyorsa
                        tvAylikAbone.setText(getString(R.string.subscribe_now) + " - " + packets.get(order).getPrice() + getString(R.string.monthly));
                    }
                }
            }
        }
    }

    @Override
    public void successfulPurchase() {
        // On success the screen is closed after recording the analytics event and, if a packet was
        // chosen, the product purchase.
        dismissDialog();
        DergilikLogger.logDebug(" PacketActivity -  postPurchaseGooglePlay success");
        dergilikApplication.sendEvent("Enhanced Ecommerce", "Purchase", "Success");
        if (clickedPacket != null)
            dergilikApplication.sendProductPurchase(dergilikApplication.createProduct(clickedPacket), true, PaymentUtil.getPriceParse(clickedPacket));
        finish();
    }

    @Override
    public void failurePurchase(Response error) {
        // On failure the screen stays open so the user can retry.
        dismissDialog();
        DergilikLogger.logDebug(" PacketActivity -  postPurchaseGooglePlay fail");
        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addErrorType("Payment Errors");
        dergilikApplication.sendEvent("Enhanced Ecommerce", "Purchase", "Failure", analyticsList);

        if (clickedPacket != null) {
            dergilikApplication.sendProductPurchase(dergilikApplication.createProduct(clickedPacket), false, PaymentUtil.getPriceParse(clickedPacket));
            try {
                // the error body can be consumed only once
                String errorBody = error.errorBody() != null ? error.errorBody().string() : null;
                // An empty string is sent when there is no error body; an exception while reading
                // the body is printed and the event is skipped.
                dergilikApplication.sendEvent("Errors", "Payment Errors", (errorBody != null ? errorBody : ""), analyticsList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
