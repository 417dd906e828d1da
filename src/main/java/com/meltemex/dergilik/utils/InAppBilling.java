/*
 * Wraps the Google Play Billing client for one activity: it connects on construction, caches SKU
 * details fetched on request, launches purchase flows for cached subscription or one-time SKUs,
 * and sends each resulting purchase receipt to the app's backend. The query, purchase and consume
 * methods run through restartFun, which re-posts the same call one second later while the client
 * is not ready. skuId, itemId and skuType hold the last launched flow and are read later by
 * onPurchasesUpdated and buyAgain to choose the backend endpoint and fill the request. Backend
 * outcomes reach the caller through InAppBillingListener.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.body.SubscriptionRequest;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.network.NetworkLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppBilling implements PurchasesUpdatedListener{

    /**
     * Set to null by closeBillingClient; restartFun and the disconnect handler check for null to
     * stop retrying and reconnecting.
     */
    private BillingClient mBillingClient;
    private String skuId;
    /**
     * Stays null until singlePurchase or subscriptionPurchase launches a flow; onPurchasesUpdated
     * reports an error and handles no purchase while it is null.
     */
    private String skuType = null;
    /**
     * Sent to the backend as the magazine id, so it must match the item of the flow that produced
     * the purchase.
     */
    private int itemId;
    private Activity activity;
    private InAppBillingListener inAppListener;
    /**
     * Filled only by getSkuDetails; the purchase methods launch nothing for a SKU missing here,
     * because the flow needs its SkuDetails object.
     */
    private final HashMap<String, SkuDetails> skuDetailsById = new HashMap<>();

    public InAppBilling(Activity activity, InAppBillingListener inAppListener) {
        this.inAppListener = inAppListener;
        this.activity = activity;

        // Registering this instance as listener routes every purchase result into
        // onPurchasesUpdated; the billing library requires enablePendingPurchases before build.
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // Setup finishes asynchronously, so calls made right after construction are deferred by
        // restartFun until isReady turns true.
        startConnection();
    }

    private void startConnection() {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // On a non-OK code nothing is retried here; later calls keep being re-posted each
                // second by restartFun while the client stays not ready.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    DergilikLogger.logDebug(" onBillingSetupFinished");
                } else {
                    crashlyticsLog(" onBillingSetupFinished error, responseCode = " + responseCode);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Reconnect right away unless the client has been closed.
                String msg = " onBillingServiceDisconnected =================================";
                // A null client means closeBillingClient already ran, so no reconnect is
                // attempted.
                if (mBillingClient != null) {
                    // Passing this reuses the same listener, so every later disconnect triggers
                    // another reconnect.
                    mBillingClient.startConnection(this);
                    DergilikLogger.logDebug(msg);
                    Crashlytics.log(msg);
                    Crashlytics.logException(new Exception());
                } else {
                    msg += " mBillingClient = null";
                    DergilikLogger.logDebug(msg);
                    Crashlytics.log(msg);
                    Crashlytics.logException(new Exception());
                }
            }
        });
    }

    /**
     * Queries details for one SKU of type INAPP or SUBS; on an OK reply it caches the matching
     * entry and reports it through singleDetails or subscriptionDetails. For example skuId "x"
     * with SUBS caches "x" and calls subscriptionDetails. Non-OK replies and null lists are
     * dropped without any callback.
     */
    public void getSkuDetails(final String skuId, final String skuType){
        // restartFun returns false only when the client is ready; otherwise the runnable re-enters
        // this same method a second later with the same arguments.
        if(!restartFun(new Runnable() {
            @Override
            public void run() {
                getSkuDetails(skuId, skuType);
            }
        })) {
            List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(skuType);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    String sku = skuDetails.getSku();
                                    // Only the exactly requested SKU is cached; other returned
                                    // entries are ignored.
                                    if (skuId.equals(sku)) {
                                        skuDetailsById.put(sku, skuDetails);
                                        // A skuType other than INAPP or SUBS is still cached but
                                        // triggers no listener call.
                                        if (skuType.equals(BillingClient.SkuType.INAPP)) {
                                            inAppListener.singleDetails(skuDetails);
                                        } else if (skuType.equals(BillingClient.SkuType.SUBS)) {
                                            inAppListener.subscriptionDetails(skuDetails);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Launches a subscription flow for a cached SKU; the purchase result arrives later in
     * onPurchasesUpdated, which sends it to the subscription endpoint using the itemId stored
     * here.
     */
    public void subscriptionPurchase(final String skuId, final int itemId, final ArrayList<String> oldSkuList) {
        if(!restartFun(new Runnable() {
            @Override
            public void run() {
                subscriptionPurchase(skuId, itemId, oldSkuList);
            }
        })) {
            // A null or uncached SKU launches nothing and only logs, so the caller receives no
            // listener callback.
            if ((skuId != null) && skuDetailsById.containsKey(skuId)) {
                // Stored before launching because onPurchasesUpdated reads them asynchronously to
                // route the result.
                InAppBilling.this.skuId = skuId;
                InAppBilling.this.itemId = itemId;
                skuType = BillingClient.SkuType.SUBS;

                DergilikLogger.logDebug(" Abone olma islemi basliyor." + addLog());
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsById.get(skuId))
                        .build();
                // The code from launchBillingFlow is only logged; the actual outcome comes through
                // onPurchasesUpdated.
                int responseCode = mBillingClient.launchBillingFlow(activity, flowParams).getResponseCode();

                DergilikLogger.logDebug(" Abone olma islemi basladi. response code = " + responseCode);
            } else {
                DergilikLogger.logDebug(" Abone olma islemi baslamadi. itemId = " + itemId + ", skuId = null =================================");
            }
        }
    }

    /**
     * Same pattern as subscriptionPurchase but marks the flow as INAPP, so its purchase goes to
     * the buy-item endpoint and is then consumed.
     */
    public void singlePurchase(final String skuId, final int itemId) {
        if(!restartFun(new Runnable() {
            @Override
            public void run() {
                singlePurchase(skuId, itemId);
            }
        })) {
            if ((skuId != null) && skuDetailsById.containsKey(skuId)) {
                InAppBilling.this.skuId = skuId;
                InAppBilling.this.itemId = itemId;
                skuType = BillingClient.SkuType.INAPP;

                DergilikLogger.logDebug(" Tekli satin alma islemi basliyor." + addLog());
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsById.get(skuId))
                        .build();
                int responseCode = mBillingClient.launchBillingFlow(activity, flowParams).getResponseCode();

                DergilikLogger.logDebug(" Tekli satin alma islemi basladi. response code = " + responseCode);
            } else {
                DergilikLogger.logDebug(" Tekli satin alma islemi baslamadi. itemId = " + itemId + ", skuId = null =================================");
            }
        }
    }

    /**
     * The null check comes before restartFun, so a missing token is never re-posted.
     */
    private void consumeItem(final String purchaseToken) {
        if (purchaseToken == null) {
            DergilikLogger.logDebug(" Consume istegi atilmadi. purchaseToken = null.");
        } else {
            if(!restartFun(new Runnable() {
                @Override
                public void run() {
                    consumeItem(purchaseToken);
                }
            })) {
                DergilikLogger.logDebug(" Consume islemi basliyor." + addLog() + ", purchaseToken = " + purchaseToken);

                ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        int responseCode = billingResult.getResponseCode();
                        DergilikLogger.logDebug(" onConsumeResponse responseCode = " + responseCode + "purchaseToken = " +
                                (purchaseToken == null ? "null" : purchaseToken));
                    }
                };
                // The consume result is only logged; consuming a one-time purchase is what lets
                // the same SKU be bought again.
                mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), consumeResponseListener);
            }
        }
    }

    /**
     * Runs after ITEM_ALREADY_OWNED: queries owned purchases of the current skuType and resends
     * the first one whose SKUs include skuId, using the subscription endpoint for SUBS, or the
     * buy-item endpoint followed by consume for INAPP. It calls the client directly, without
     * restartFun.
     */
    private void buyAgain() {
        mBillingClient.queryPurchasesAsync(skuType,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                        int responseCode = billingResult.getResponseCode();
                        if (purchasesList == null) {
                            crashlyticsLog(" queryPurchaseHistoryAsync: Satin Alma Hatasi purchases = null "
                                    + addLog() + " =================================");
                        } else {
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                DergilikLogger.logDebug(" queryPurchaseHistoryAsync: responseCode = OK");

                                StringBuilder purchasedSkus = new StringBuilder();
                                for (final Purchase purchase : purchasesList) {
                                    purchasedSkus.append(purchase.getSkus()).append(",");
                                    // The return after handling stops at the first match and skips
                                    // the error log below.
                                    if (purchase.getSkus().contains(skuId)) {
                                        if (skuType.equals(BillingClient.SkuType.SUBS)) {
                                            DergilikLogger.logDebug(" queryPurchaseHistoryAsync: Yeniden abone olma istegi atiliyor");
                                            subscribeItemRequest(purchase);
                                            return;
                                        } else if (skuType.equals(BillingClient.SkuType.INAPP)) {
                                            DergilikLogger.logDebug(" queryPurchaseHistoryAsync: Yeniden satin olma istegi atiliyor");
                                            singleItemRequest(purchase);
                                            DergilikLogger.logDebug(" queryPurchaseHistoryAsync: Consume islemi icin purchaseToken = " +
                                                    (purchase.getPurchaseToken() == null ? "null" : purchase.getPurchaseToken()));
                                            consumeItem(purchase.getPurchaseToken());
                                            return;
                                        }
                                    }
                                }
                                // Reached only when no owned purchase lists skuId; the log shows
                                // every SKU list seen, e.g. "[a],[b]," for two purchases.
                                crashlyticsLog("queryPurchaseHistoryAsync: Satin Alma Hatasi " +
                                        addLog() + " purchaseList = " + purchasedSkus.toString() +
                                        " =================================");
                            } else {
                                crashlyticsLog(" queryPurchaseHistoryAsync: Satin Alma Hatasi responseCode = " +
                                        responseCode + " - " + addLog() + " =================================");
                            }
                        }
                    }
                });
    }

    /**
     * Implement the {@link PurchasesUpdatedListener} interface and override
     * its onPurchasesUpdated()
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // OK handles every returned purchase using the stored skuType; USER_CANCELED is only
        // logged; ITEM_ALREADY_OWNED recovers the existing purchase through buyAgain; any other
        // code is reported.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            DergilikLogger.logDebug(" onPurchasesUpdated: responseCode = OK." + addLog());
            if(purchases == null) {
                crashlyticsLog(" onPurchasesUpdated: Satin Alma Hatasi purchases = null =================================" + addLog());
            } else if(skuType == null) {
                crashlyticsLog(" onPurchasesUpdated: Satin Alma Hatasi skuType = null =================================" + addLog());
            } else {
                // Every purchase in the list is routed with the same skuType and itemId, those of
                // the last launched flow.
                for (final Purchase purchase : purchases) {
                    switch (skuType) {
                        case BillingClient.SkuType.SUBS:
                            subscribeItemRequest(purchase);
                            break;
                        case BillingClient.SkuType.INAPP:
                            DergilikLogger.logDebug(" Tekli satin alma istegi atiliyor.");
                            singleItemRequest(purchase);
                            DergilikLogger.logDebug(" Consume islemi icin purchaseToken = " +
                                    (purchase.getPurchaseToken() == null ? "null" : purchase.getPurchaseToken()));
                            // Consume is enqueued right after the backend request, without waiting
                            // for its reply.
                            consumeItem(purchase.getPurchaseToken());
                            break;
                        default:
                            crashlyticsLog(" onPurchasesUpdated: Satin Alma Hatasi (skuType farkli). skuType = " + skuType + " itemId = " + itemId);
                            break;
                    }
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            String msg = " onPurchasesUpdated: Satin Alma Hatasi = Kullanici Satin Almayi iptal Etti (responseCode = " + responseCode + ")";
            Crashlytics.log(msg);
            DergilikLogger.logDebug(msg);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            DergilikLogger.logDebug(" onPurchasesUpdated: Satin Alma Hatasi = Kullanici Zaten Ogeye Sahip (responseCode = " + responseCode + ")");
            // skuId is null when this instance never launched a flow, so there is no SKU to look
            // for among owned purchases.
            if(skuId != null) {
                buyAgain();
            } else {
                crashlyticsLog(" onPurchasesUpdated: skuId = null! -> " + addLog() +
                        " =================================");
            }
        } else {
            crashlyticsLog(" onPurchasesUpdated: Satin Alma Hatasi Kod = " + responseCode + " " + addLog());
        }
    }

    /**
     * Sends the receipt with itemId as magazine id to the buy-item endpoint, keeping a progress
     * dialog up until the reply. A 2xx reply goes to successResponse, other HTTP codes to
     * serviceError and failurePurchase; a network failure only dismisses the dialog and calls no
     * listener method.
     */
    private void singleItemRequest(final Purchase purchase) {
        showDialog();
        final SubscriptionRequest request = new SubscriptionRequest();
        request.setMagazineId(String.valueOf(itemId));
        // The receipt is the purchase's original JSON, with a packageName field added when absent.
        String receipt = addPackageNameToJson(purchase.getOriginalJson());
        request.setReceipt(receipt);

        DergilikLogger.logDebug(" receipt = " + receipt + ", details = " + addLog());

        NetworkLayer.getMagazineApi().postBuyItemGooglePlay(request).enqueue(new Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    successResponse(response.body());
                } else {
                    DergilikLogger.logDebug(" Tekli satin alma islemi hatali =================================");
                    serviceError(response);
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Same request flow as singleItemRequest, but posted to the subscription endpoint.
     */
    private void subscribeItemRequest(final Purchase purchase) {

        showDialog();
        final SubscriptionRequest request = new SubscriptionRequest();
        request.setMagazineId(String.valueOf(itemId));
        String receipt = addPackageNameToJson(purchase.getOriginalJson());
        request.setReceipt(receipt);

        DergilikLogger.logDebug(" receipt = " + receipt + ", details = " + addLog());

        NetworkLayer.getMagazineApi().postPurchaseGooglePlay(request).enqueue(new Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    successResponse(response.body());
                } else {
                    DergilikLogger.logDebug(" Abone olma islemi hatali =================================");
                    serviceError(response);
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                dismissDialog();
            }
        });
    }

    /**
     * Handles a 2xx reply: a null body or isSuccess false shows a toast (the server message when
     * present, otherwise warning_2) without calling the listener; only isSuccess true calls
     * successfulPurchase.
     */
    private void successResponse(GeneralServiceResponse generalServiceResponse) {
        if(generalServiceResponse == null) {
            crashlyticsLog(" Tekli satin Alma islemi basarisiz generalServiceResponse = null");
            Toast.makeText(activity, activity.getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
        } else if(!generalServiceResponse.isSuccess()) {
            if(generalServiceResponse.getMessage() != null) {
                Toast.makeText(activity, generalServiceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                crashlyticsLog(" Tekli satin Alma islemi hatali. message = " + generalServiceResponse.getMessage());
            } else {
                crashlyticsLog(" Tekli satin Alma islemi hatali. message = null");
                Toast.makeText(activity, activity.getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
            }
        } else {
            DergilikLogger.logDebug(" Tekli satin Alma islemi basarili");
            inAppListener.successfulPurchase();
        }
    }

    /**
     * Builds one log line with the stored purchase details, the error body and the HTTP status,
     * reports it, then passes the raw response to failurePurchase.
     */
    private void serviceError(Response error) {
        String errorLog = " In App Billing Buy Item Failure " + addLog();

        if (error != null) {
            // Any exception while reading the body is caught so the status is still appended and
            // the listener still called.
            try {
                errorLog += " - Error Message: " + error.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            errorLog += " - Status: " + error.code();
        }

        DergilikLogger.logDebug(errorLog);
        Crashlytics.log(errorLog);
        Crashlytics.logException(new Exception());

        inAppListener.failurePurchase(error);
    }

    private void showDialog() {
        // The cast requires the activity to be a BaseActivity; a finishing activity is skipped so
        // no dialog is touched on a closing screen.
        if (activity != null && !activity.isFinishing())
            ((BaseActivity) activity).showDialog();
    }

    private void dismissDialog() {
        if (activity != null && !activity.isFinishing())
            ((BaseActivity) activity).dismissDialog();
    }

    /**
     * Writes to the debug log and the Crashlytics log, then records a non-fatal exception so the
     * message is attached to a reported event.
     */
    private void crashlyticsLog(String msg){
        DergilikLogger.logDebug(msg);
        Crashlytics.log(msg);
        Crashlytics.logException(new Exception());
    }

    /**
     * Returns false only when the client exists and is ready, meaning the caller should proceed.
     * When it is not ready, the runnable is posted one second later on the calling thread's
     * Looper, which new Handler() requires, and true is returned; when the client is null, true is
     * returned and nothing is scheduled, so the call is dropped.
     */
    private boolean restartFun(Runnable runnable){
        if(mBillingClient == null){
            DergilikLogger.logDebug(" mBillingClient null'a cekilmis.");
        }else if(mBillingClient.isReady()){
            DergilikLogger.logDebug(" mBillingClient hazir");
            return false;
        }else if(mBillingClient != null) {
            DergilikLogger.logDebug(" mBillingClient hazir degil 1 saniye sonra tekrar denenecek.");
            new Handler().postDelayed(runnable, 1000);
        }
        return true;
    }

    /**
     * Must be called at most once, since a second call dereferences the nulled client; after it,
     * restartFun drops every further query or purchase call.
     */
    public void closeBillingClient(){
        mBillingClient.endConnection();
        mBillingClient = null;
        DergilikLogger.logDebug(" mBillingClient null'a setlendi(onDestroy).");
    }

    /**
     * Builds the log suffix from the stored flow state, e.g. ", skuId = a, skuType = subs, itemId
     * = 5".
     */
    private String addLog(){
        return ", skuId = " + (skuId == null ? "null": skuId) + ", skuType = " +
                (skuType == null ? "null": skuType) + ", itemId = " + itemId;
    }

    /**
     * Returns the JSON with a fixed packageName value added when that key is missing; when the key
     * exists or parsing fails, the original string comes back unchanged.
     */
    private String addPackageNameToJson(String json) {
        String receipt = json;
        try {
            JSONObject reader = new JSONObject(json);
            String packageName = "packageName";

            if (!reader.has(packageName)) {
                String msg = "JSON da "+ packageName + " yok eklenmesi gerekiyor.";
                reader.put(packageName, "com.arneca.dergilik.main3x");
                receipt = reader.toString();
                msg += "\nJson guncellendi.";
                msg += "\nEski JSON = " + json;
                msg += "\nYeni JSON = " + receipt;
                DergilikLogger.logDebug(msg);
                Crashlytics.log(msg);
            } else {
                String msg = "JSON zaten " + packageName + " iceriyor. Bu yuzden guncellenmeyecek.";
                DergilikLogger.logDebug(msg);
                Crashlytics.log(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DergilikLogger.logDebug("Json guncellenirken hata -> " + e.getMessage());
            Crashlytics.logException(e);
        }

        return receipt;
    }

    /**
     * failurePurchase receives the Retrofit response of a non-2xx backend reply; no method here
     * reports a network failure.
     */
    public interface InAppBillingListener{
        void singleDetails(SkuDetails skuDetails);
        void subscriptionDetails(SkuDetails skuDetails);
        void successfulPurchase();
        void failurePurchase(Response response);
    }
}
