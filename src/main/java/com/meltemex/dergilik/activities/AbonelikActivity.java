/*
 * Shows the subscription packets fetched from the server and lets the user subscribe to one.
 * onCreate hides all packet views, starts the in-app billing helper and requests the packet list.
 * The callback then fills either the single-packet view or up to six rows through packetAction,
 * depending on the list size and on which optional views the layout has. Non-store packets are
 * subscribed through a confirm dialog followed by a getPaymentRequestTrkcll call. The billing
 * listeners form a chain: purchase finished, consumeItem, inventory query, consume,
 * postSubscription. They share selectedPacket and selectedTextview with the rest of the screen,
 * and mHelper lives from onCreate until onDestroy.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.meltemex.appbilling.IabHelper;
import com.meltemex.appbilling.IabResult;
import com.meltemex.appbilling.Inventory;
import com.meltemex.appbilling.Purchase;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.body.SubscriptionRequest;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.utils.Utils;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AbonelikActivity extends NormalBaseActivity {

    /**
     * Binding for rows 1 and 2 is required, so these fields are non-null after it. Rows 3 on, the
     * row containers and the single-packet views may be null, depending on the layout.
     */
    @Bind(R.id.iv_image1)ImageView ivImage1;
    @Bind(R.id.tv_name1)TextView tvName1;
    @Bind(R.id.tv_description1)TextView tvDescription1;
    @Bind(R.id.tv_price1)TextView tvPrice1;
    @Bind(R.id.tv_abone1)TextView tvAbone1;
    @Bind(R.id.iv_image2)ImageView ivImage2;
    @Bind(R.id.tv_name2)TextView tvName2;
    @Bind(R.id.tv_description2)TextView tvDescription2;
    @Bind(R.id.tv_price2)TextView tvPrice2;
    @Bind(R.id.tv_abone2)TextView tvAbone2;

    /**
     * Rows 3 to 6 exist only in some layouts; the code tests tvName3 to tvName6, not the image or
     * container, to decide whether a row can be filled.
     */
    @Nullable @Bind(R.id.iv_image3) ImageView ivImage3;
    @Nullable @Bind(R.id.tv_name3) TextView tvName3;
    @Nullable @Bind(R.id.tv_description3) TextView tvDescription3;
    @Nullable @Bind(R.id.tv_price3) TextView tvPrice3;
    @Nullable @Bind(R.id.tv_abone3) TextView tvAbone3;

    @Nullable @Bind(R.id.iv_image4) ImageView ivImage4;
    @Nullable @Bind(R.id.tv_name4) TextView tvName4;
    @Nullable @Bind(R.id.tv_description4) TextView tvDescription4;
    @Nullable @Bind(R.id.tv_price4) TextView tvPrice4;
    @Nullable @Bind(R.id.tv_abone4) TextView tvAbone4;

    @Nullable @Bind(R.id.iv_image5) ImageView ivImage5;
    @Nullable @Bind(R.id.tv_name5) TextView tvName5;
    @Nullable @Bind(R.id.tv_description5) TextView tvDescription5;
    @Nullable @Bind(R.id.tv_price5) TextView tvPrice5;
    @Nullable @Bind(R.id.tv_abone5) TextView tvAbone5;

    @Nullable @Bind(R.id.iv_image6) ImageView ivImage6;
    @Nullable @Bind(R.id.tv_name6) TextView tvName6;
    @Nullable @Bind(R.id.tv_description6) TextView tvDescription6;
    @Nullable @Bind(R.id.tv_price6) TextView tvPrice6;
    @Nullable @Bind(R.id.tv_abone6) TextView tvAbone6;

    /**
     * Containers that show or hide whole rows. rlAbone1 and rlAbone4 are null-checked, and a
     * non-null rlAbone4 is taken to mean that rlAbone5 and rlAbone6 exist as well.
     */
    @Nullable @Bind(R.id.rlAbone1) RelativeLayout rlAbone1;
    @Nullable @Bind(R.id.rlAbone2) RelativeLayout rlAbone2;
    @Nullable @Bind(R.id.rlAbone3) RelativeLayout rlAbone3;
    @Nullable @Bind(R.id.rlAbone4) RelativeLayout rlAbone4;
    @Nullable @Bind(R.id.rlAbone5) RelativeLayout rlAbone5;
    @Nullable @Bind(R.id.rlAbone6) RelativeLayout rlAbone6;

    /**
     * llTekliAbone holds the single-packet view and llCokluAbone the rows; the packet callback
     * shows one and hides the other.
     */
    @Nullable
    @Bind(R.id.ll_tekli_abone)
    LinearLayout llTekliAbone;
    @Nullable
    @Bind(R.id.ll_coklu_abone)
    LinearLayout llCokluAbone;

    @Nullable
    @Bind(R.id.iv_tekli_image)
    ImageView ivTekliImage;
    @Nullable
    @Bind(R.id.tv_tekli_header)
    TextView tvTekliHeader;
    @Nullable
    @Bind(R.id.tv_tekli_aciklama)
    TextView tvTekliAciklama;
    @Nullable
    @Bind(R.id.tv_tekli_fiyat)
    TextView tvTekliFiyat;
    @Nullable
    @Bind(R.id.tv_tekli_abone)
    TextView tvTekliAbone;

    /**
     * Created in onCreate. Purchase results reach it through onActivityResult, and onDestroy
     * disposes it and sets it to null.
     */
    IabHelper mHelper;

    private static final String TAG = "inappbilling";

    @Override
    int getLayoutId() {
        return R.layout.activity_abonelik;
    }

    /**
     * The activity itself serves as the context for the billing helper, the dialogs and the color
     * lookups.
     */
    @Override
    Context getContext() {
        return this;
    }
    /**
     * packet holds the packet shown in single mode and is read again by its click listener.
     * packet1 to packet3 keep the packets of the first three rows. selectedPacket is set when a
     * single store packet is tapped, and it is read when a consumed purchase is reported to the
     * server.
     */
    Packet packet1,packet2,packet3,packet,selectedPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only exceptions thrown while this block itself runs are caught and ignored; the network
        // and billing callbacks run later, outside this try.
        try{

            changeToolbarColor();
            // A null ivToolbarHeader means the layout has no such header; when it is present,
            // ivToolbarRight and tvToolbarHeader are used without their own checks.
            if(ivToolbarHeader!=null) {
                ivToolbarHeader.setVisibility(View.GONE);
                ivToolbarRight.setVisibility(View.GONE);
                tvToolbarHeader.setText("ABONELİKLER");
            }
            // The public key is read from a string resource and passed to IabHelper. Setup is
            // asynchronous and its result is only logged, so nothing below waits for it.
            String base64EncodedPublicKey = getResources().getString(R.string.api_key);
            mHelper = new IabHelper(getContext(),base64EncodedPublicKey);
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result)
                {
                    if (!result.isSuccess()) {
                        Log.d(TAG, "In-app Billing setup failed: " + result);
                    } else {
                        Log.d(TAG, "In-app Billing is set up OK");
                        // Debug logging is turned on only when setup succeeds.
                        mHelper.enableDebugLogging(true, TAG);
                    }
                }
            });

            toolbarTablet.setBackgroundColor(ContextCompat.getColor(this, R.color.soft_purple));

        // Every packet view starts hidden, so nothing empty shows before the list arrives; the
        // callback shows what it fills. Each null check covers a view that some layouts lack, and
        // a non-null rlAbone4 stands for rows 4 to 6.
        if(llTekliAbone!=null) llTekliAbone.setVisibility(View.GONE);
            if(rlAbone1!=null) rlAbone1.setVisibility(View.GONE);
            rlAbone2.setVisibility(View.GONE);rlAbone3.setVisibility(View.GONE);
            if(rlAbone4!=null) {
                rlAbone4.setVisibility(View.GONE);rlAbone5.setVisibility(View.GONE);rlAbone6.setVisibility(View.GONE);
            }
            if(llCokluAbone!=null) llCokluAbone.setVisibility(View.GONE);

        // A progress dialog covers the request, and both callbacks dismiss it first.
        showDialog();

        dergilikApiRequest.getPackets(new retrofit.Callback<ResponsePackets>() {
            @Override
            public void success(ResponsePackets packets, Response response) {
                dismissDialog();
                // The list is used when it holds at least one packet and its first packet is not a
                // store packet with a nonzero id. For example, a first packet with isIsStorePacket
                // true and id 7 sends the whole response to the warning branch, while the same
                // packet with id 0 passes.
                if(packets.getPackets()!=null && packets.getPackets().size()>=1 && !(packets.getPackets().get(0).isIsStorePacket() && packets.getPackets().get(0).getPacketId()!=0)) {
                    llTekliAbone.setVisibility(View.VISIBLE);
                    // Exactly one packet uses the single-packet view; two or more use the rows.
                    if(packets.getPackets().size()==1){
                        packet = packets.getPackets().get(0);
                        llTekliAbone.setVisibility(View.VISIBLE);
                        llCokluAbone.setVisibility(View.GONE);
                        tvTekliHeader.setText(packet.getName());
                        tvTekliAciklama.setText(packet.getDescription());
                        tvTekliFiyat.setText(packet.getPrice());

                        // Single mode loads the full-page image, while rows load the divided-page
                        // image.
                        Glide.with(AbonelikActivity.this).load(packet.getFullPageImageUrl()).into(ivTekliImage);

                        // An id of 0 is shown as active: the button gets "Aboneliğiniz Aktif" in
                        // the abone_disable color and no click listener.
                        if(packet.getPacketId()==0){
                            tvTekliAbone.setText("Aboneliğiniz Aktif");
                            tvTekliAbone.setTextColor(ContextCompat.getColor(getContext(), R.color.abone_disable));
                            tvTekliAbone.setOnClickListener(null);
                        }else{
                            tvTekliAbone.setText("Abone Ol");
                            tvTekliAbone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A store packet makes no server call here. The button
                                    // switches to the active label, and selectedPacket is set; the
                                    // consume listener later uses it as the magazine id.
                                    if (packet.isIsStorePacket()) {
                                        tvTekliAbone.setText("Aboneliğiniz Aktif");
                                        tvTekliAbone.setTextColor(ContextCompat.getColor(getContext(), R.color.abone_disable));
                                        tvTekliAbone.setOnClickListener(null);
                                        selectedPacket=packet;

                                    } else {
                                        // The yes/no dialog runs this runnable only when the user
                                        // confirms, so the request is sent only after
                                        // confirmation.
                                        Runnable runnable =  new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialog();
                                                // packet is read when the confirmation runs; in
                                                // single mode it is assigned only once, when the
                                                // list arrives.
                                                dergilikApiRequest.getPaymentRequestTrkcll(packet.getPacketId(), new retrofit.Callback<SubscriptionRequestResponse>() {
                                                    @Override
                                                    public void success(SubscriptionRequestResponse responseAbout, Response response) {
                                                        dismissDialog();
                                                        tvTekliAbone.setText("Aboneliğiniz Aktif");
                                                        tvTekliAbone.setTextColor(ContextCompat.getColor(getContext(), R.color.abone_disable));
                                                        tvTekliAbone.setOnClickListener(null);

                                                        // The success dialog's closing action does nothing,
                                                        // so the screen stays open with the updated button.
                                                        Runnable runnable =  new Runnable() {
                                                            @Override
                                                            public void run() {

                                                            }
                                                        };
                                                        Utils.warningDialog(getContext(),responseAbout.getSubscriptionMessage() ,"BAŞARILI",R.drawable.icon_modal_success,runnable);
                                                    }

                                                    @Override
                                                    public void failure(RetrofitError error) {
                                                        dismissDialog();

                                                        Runnable runnable =  new Runnable() {
                                                            @Override
                                                            public void run() {

                                                            }
                                                        };
                                                        String errorMessage="Beklenmedik bir hata oluştu";
                                                        // The HTTP reason phrase replaces the default text
                                                        // only when error, its response and the reason are
                                                        // all non-null; a failure with no response keeps the
                                                        // default message.
                                                        if(error!=null && error.getResponse()!=null && error.getResponse().getReason()!=null)errorMessage=error.getResponse().getReason();
                                                        Utils.warningDialog(getContext(),errorMessage ,"HATA",R.drawable.icon_modal_fail,runnable);
                                                    }
                                                });
                                            }
                                        };
                                        Utils.yesNoDialog(getContext(),getString(R.string.sysabex_satin_al),"UYARI",R.drawable.icon_modal_warning,runnable);
                                    }
                                }
                            });
                        }
                    }else {
                        // Multi mode shows the rows container, makes row 2 visible and hides rows
                        // 3 to 6. It then fills each row only if the list is long enough and, from
                        // row 3 on, the layout has that row.
                        llTekliAbone.setVisibility(View.GONE);
                        llCokluAbone.setVisibility(View.VISIBLE);
                        rlAbone2.setVisibility(View.VISIBLE);
                        rlAbone3.setVisibility(View.GONE);

                        if(rlAbone4!=null) {
                            rlAbone4.setVisibility(View.GONE);
                            rlAbone5.setVisibility(View.GONE);
                            rlAbone6.setVisibility(View.GONE);
                        }

                        if(rlAbone1!=null) rlAbone1.setVisibility(View.VISIBLE);
                        // packetAction runs once per row in order, and each call sets
                        // selectedTextview, so after filling it points at the last filled row's
                        // button; with three packets that is tvAbone3.
                        packet1 = packets.getPackets().get(0);
                        packetAction(packet1,0,tvAbone1);

                        if(packets.getPackets().size()>1) {
                            rlAbone2.setVisibility(View.VISIBLE);
                            packet2 = packets.getPackets().get(1);
                            packetAction(packet2,1,tvAbone2);
                        }

                        // Example: four packets on a layout whose rows stop at 3 fill rows 1 to 3,
                        // and the fourth packet is skipped because tvName4 is null.
                        if(tvName3!=null && packets.getPackets().size()>2) {
                            rlAbone3.setVisibility(View.VISIBLE);
                            packet3 = packets.getPackets().get(2);
                            packetAction(packet3,2,tvAbone3);
                        }

                        if(tvName4!=null && packets.getPackets().size()>3){
                            rlAbone4.setVisibility(View.VISIBLE);
                            packetAction(packets.getPackets().get(3),3,tvAbone4);
                        }

                        if(tvName5!=null && packets.getPackets().size()>4){
                            rlAbone5.setVisibility(View.VISIBLE);
                            packetAction(packets.getPackets().get(4),4,tvAbone5);
                        }

                        if(tvName6!=null && packets.getPackets().size()>5){
                            rlAbone6.setVisibility(View.VISIBLE);
                            packetAction(packets.getPackets().get(5),5,tvAbone6);
                        }



                    }
                }else{
                    // When no packet can be used, the warning dialog's action finishes the
                    // activity, so closing the dialog leaves the screen.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {finish();}
                    };
                    Utils.warningDialog(getContext(),getString(R.string.abonelik_bulunamadi),"UYARI",R.drawable.icon_modal_warning,runnable);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the progress dialog is closed and an error dialog is shown. Closing it
                // finishes the activity.
                dismissDialog();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {finish();}
                };
                String errorMessage="Beklenmedik bir hata oluştu";
                if(error!=null && error.getResponse()!=null && error.getResponse().getReason()!=null)errorMessage=error.getResponse().getReason();
                Utils.warningDialog(getContext(),errorMessage ,"HATA",R.drawable.icon_modal_fail,runnable);
            }
        });



        }catch (Exception e){}
    }
    /**
     * The purchase listener compares the finished purchase's SKU with this value, and the
     * inventory listener uses it to pick the purchase to consume.
     */
    String ITEM_SKU = "android.test.purchased";

    // Listener that's called when we finish querying the items and
    // subscriptions we own
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener =new IabHelper.QueryInventoryFinishedListener() {
        // Second step of the chain: after a successful query, the ITEM_SKU purchase is consumed
        // and the result goes to mConsumeFinishedListener; a failed query ends the chain without a
        // message.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            if (!result.isFailure()) {
                mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
            }
        }
    };

    /**
     * Last step: after a successful consume, the purchase's original JSON is sent as the receipt,
     * with selectedPacket's id as the magazine id. When the server accepts it, the button in
     * selectedTextview switches to the active label; a server failure is ignored.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result){
            if(result.isSuccess()){

                SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
                subscriptionRequest.setMagazineId(String.valueOf(selectedPacket.getPacketId()));
                subscriptionRequest.setReceipt(purchase.getOriginalJson());

                showDialog();

                dergilikApiRequest.postSubscription(subscriptionRequest, new retrofit.Callback<ArrayList<GeneralServiceResponse>>() {
                    @Override
                    public void success(ArrayList<GeneralServiceResponse> subscriptionRequestResponses, Response response) {
                        selectedTextview.setText("Aboneliğiniz Aktif");
                        selectedTextview.setTextColor(ContextCompat.getColor(getContext(), R.color.abone_disable));
                        selectedTextview.setOnClickListener(null);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        }
    };


    /**
     * First step of the chain: a failed purchase is logged and stops there; a successful purchase
     * of ITEM_SKU moves on to consumeItem, and any other SKU stops without action.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result,
                                          Purchase purchase)
        {
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                return;
            }
            else if (purchase.getSku().equals(ITEM_SKU)) {
                consumeItem();
            }

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Logs a "subscription" analytics event each time onStart runs, including returns from the
        // background.
        firebaseAnalytics.logEvent("subscription",null);
    }

    /**
     * Starts the screen directly instead of returning an Intent, so the given context must be able
     * to start activities.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AbonelikActivity.class);
        context.startActivity(intent);
    }

    /**
     * On Lollipop and later, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added and
     * FLAG_TRANSLUCENT_STATUS cleared so that setStatusBarColor takes effect; older versions keep
     * the default bar.
     */
    private void changeToolbarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.soft_purple));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The billing helper sees each result first, and only results it does not handle reach the
        // base class; mHelper must still be non-null at this point.
        if (!mHelper.handleActivityResult(requestCode,
                resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the inventory query whose listener performs the consumption.
     */
    public void consumeItem() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        // dispose may throw IllegalArgumentException; it is caught and printed so onDestroy
        // finishes, and mHelper is set to null either way.
        if (mHelper != null) {
            try {
                mHelper.dispose();
            }catch (IllegalArgumentException ex){
                ex.printStackTrace();
            }
        }
        mHelper = null;
    }
    TextView selectedTextview;
    /**
     * sira 0 to 5 selects the views of rows 1 to 6, and any other value returns before touching
     * them. abone is the button that the click listener and text changes act on.
     */
    public void packetAction(final Packet packet,int sira,final TextView abone){
        // Assigned before the range check, so it changes even when sira is out of range.
        selectedTextview = abone;
        TextView tvName,tvPrice,tvDescription;
        ImageView ivImage;
        switch (sira){
            case 0:
                tvName = tvName1;
                tvPrice = tvPrice1;
                tvDescription = tvDescription1;
                ivImage = ivImage1;
                break;
            case 1:
                tvName = tvName2;
                tvPrice = tvPrice2;
                tvDescription = tvDescription2;
                ivImage = ivImage2;
                break;
            case 2:
                tvName = tvName3;
                tvPrice = tvPrice3;
                tvDescription = tvDescription3;
                ivImage = ivImage3;
                break;
            case 3:
                tvName = tvName4;
                tvPrice = tvPrice4;
                tvDescription = tvDescription4;
                ivImage = ivImage4;
                break;
            case 4:
                tvName = tvName5;
                tvPrice = tvPrice5;
                tvDescription = tvDescription5;
                ivImage = ivImage5;
                break;
            case 5:
                tvName = tvName6;
                tvPrice = tvPrice6;
                tvDescription = tvDescription6;
                ivImage = ivImage6;
                break;

            default:
                return;
        }

        // The chosen row's views are used without null checks, so a caller must pass only a sira
        // whose row exists; for rows 3 to 6 the caller tests tvNameN first.
        tvName.setText(packet.getName());
        tvPrice.setText(packet.getPrice());
        tvDescription.setText(packet.getDescription());
        // Id 0 gets the active label in the abone_disable color and no listener; any other id gets
        // "Abone Ol" and a click listener.
        if(packet.getPacketId()==0){
            abone.setText("Aboneliğiniz Aktif");
            abone.setTextColor(ContextCompat.getColor(getContext(), R.color.abone_disable));
        }else{
            abone.setText("Abone Ol");
            abone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only non-store packets react to a click; for a store packet this listener
                    // does nothing.
                    if (!packet.isIsStorePacket()) {

                        Runnable runnable =  new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                                dergilikApiRequest.getPaymentRequestTrkcll(packet.getPacketId(), new retrofit.Callback<SubscriptionRequestResponse>() {
                                    @Override
                                    public void success(SubscriptionRequestResponse responseAbout, Response response) {
                                        dismissDialog();
                                        abone.setText("Aboneliğiniz Aktif");
                                        // The listener is removed so the request cannot be sent
                                        // again from this row.
                                        abone.setOnClickListener(null);

                                        Runnable runnable =  new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        };
                                        Utils.warningDialog(getContext(),responseAbout.getSubscriptionMessage() ,"BAŞARILI",R.drawable.icon_modal_success,runnable);
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        dismissDialog();

                                        Runnable runnable =  new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        };
                                        String errorMessage="Beklenmedik bir hata oluştu";
                                        if(error!=null && error.getResponse()!=null && error.getResponse().getReason()!=null)errorMessage=error.getResponse().getReason();

                                        Utils.warningDialog(getContext(),errorMessage ,"HATA",R.drawable.icon_modal_fail,runnable);
                                    }
                                });
                            }
                        };
                        Utils.yesNoDialog(getContext(),getString(R.string.sysabex_satin_al),"UYARI",R.drawable.icon_modal_warning,runnable);
                    }
                }
            });
        }

        // The image loads for every packet, whatever its id, after the texts and button are set.
        Glide.with(this).load(packet.getDividedPageImageUrl()).into(ivImage);
    }


}
