/*
 * Wraps a Google Play BillingClient for one Activity: it connects on construction, looks up
 * product details, launches purchase flows for one-time items ("inapp") and subscriptions
 * ("subs"), and sends each resulting receipt to the app's server before telling the caller. The
 * flow runs purchaseItem or subscribe, then the Play purchase screen, then onPurchasesUpdated,
 * then verifyInAppPurchase or verifySubscription, then handleVerifiedPurchase, and finally the
 * PurchaseListener. The skuId, itemId and skuType fields carry the current purchase from the
 * launch call to the asynchronous callback, so only one purchase at a time can be tracked. Calls
 * made before the connection is ready are retried on a timer, and onDestroy ends the connection.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.models.ReceiptRequest;
import com.meltemex.dergilik.models.body.SubscriptionRequest;
import com.meltemex.dergilik.models.responses.GeneralServiceResponse;
import com.meltemex.dergilik.network.JsonHelper;
import com.meltemex.dergilik.network.ServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

/**
 * Registered as the client's PurchasesUpdatedListener, so every purchase-flow result from Play
 * arrives in onPurchasesUpdated on this object.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Invoked only from the server response of restorePurchases; the two-argument constructor
     * leaves it unset.
     */
    public interface RestoreListener {
        void restorePurchaseSuccess();
        void restorePurchaseFail();
    }

    /**
     * successfulPurchase and failurePurchase are called after the server replies to a receipt,
     * subscriptionDetails after querySkuDetails succeeds, and onUnavailable when setup reported
     * code 3. A network failure during verification only dismisses the progress dialog and calls
     * none of these.
     */
    public interface PurchaseListener {

        void successfulPurchase();

        void failurePurchase(Response response);

        void subscriptionDetails(List<SkuDetails> skuDetailsList);

        void onUnavailable();
    }

    /**
     * Set to "inapp" or "subs" by purchaseItem or subscribe before the flow is launched.
     * onPurchasesUpdated and queryPurchaseHistory read it to choose the verification path, so it
     * stays null until one of those calls has run.
     */
    private String skuType = null;
    /**
     * The SKU and server-side item id of the most recent purchaseItem or subscribe call. A second
     * call made before the first result arrives overwrites them.
     */
    private String skuId;
    private int itemId;

    private Activity activity;

    private PurchaseListener purchaseListener;

    private RestoreListener restoreListener;

    private BillingClient billingClient;

    /**
     * Holds the last code from onBillingSetupFinished. 99 is only a starting and reset value:
     * notifyIfUnavailable reacts to 3 alone, so nothing is blocked until setup reports.
     */
    private int billingResponseCode = 99;

    /**
     * Keyed by SKU string and filled by every successful details query. handleVerifiedPurchase
     * reads it to find the price of a verified subscription.
     */
    private HashMap<String,SkuDetails> skuDetailsHashMap = new HashMap<>();

    /**
     * Geri yukleme dinleyicisi olmadan olusturur.
     */
    public BillingManager(Activity activity, PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
        this.activity = activity;
        // Google Play BillingClient'ı oluşturuyoruz. Bunu başka yerlerde de kullanacağız
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        // The Play Billing library refuses to build a client unless pending purchases are enabled,
        // so this call must come before build().
        builder.enablePendingPurchases();
        // Routes purchase results to onPurchasesUpdated of this instance.
        builder.setListener(this);
        this.billingClient = builder.build();

        // The connection completes asynchronously, so calls made right after construction take the
        // 5-second retry path in ensureBillingReady until the client is ready.
        startBillingConnection();
    }

    /**
     * Geri yukleme dinleyicisi ile olusturur.
     */
    public BillingManager(Activity activity, PurchaseListener purchaseListener, RestoreListener restoreListener) {
        this.purchaseListener = purchaseListener;
        this.activity = activity;
        // Only this constructor sets restoreListener, which restorePurchases calls
        // unconditionally.
        this.restoreListener = restoreListener;
        // Google Play BillingClient'ı oluşturuyoruz. Bunu başka yerlerde de kullanacağız
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        this.billingClient = builder.build();

        startBillingConnection();
    }



    /**
     * Parametre olarak aldığımız verileri sorgu parametreleri olarak düzenle ve bunu sorgula,
     * özellikleri al. skuDetailsHashMap'e kaydet.
     */
    public void querySkuDetails(List<String> skusList, String skuType) {
        // When the client is not ready, the same query is scheduled again and this call returns;
        // each retry re-enters here and checks again.
        if(ensureBillingReady(() -> retryQuerySkuDetails(skusList, skuType)))
            return;
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skusList);
        builder.setType(skuType);
        SkuDetailsParams skuDetailsParams = builder.build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                // 0 is the library's OK code. Every returned SKU is cached before the listener
                // sees the list.
                if (billingResult.getResponseCode() == 0) {
                    // An OK result with a null list caches nothing and does not notify the
                    // listener.
                    if (skuDetailsList != null) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            skuDetailsHashMap.put(skuDetails.getSku(), skuDetails);
                        }
                        purchaseListener.subscriptionDetails(skuDetailsList);
                    }
                }
                else {
                    int billingResponseErrorCode = billingResponseCode;
                    DergilikLogger.logError(BillingManager.class, "BillingResponseErrorCode : " + billingResponseErrorCode);
                }
            }
        });
    }

    public void restorePurchases() {

        // Returns early only when setup reported code 3 and a purchase listener exists.
        if (notifyIfUnavailable()) return;

        showProgress();
        //Restore purchase işlemleri
        Purchase.PurchasesResult restorePurchaseResult = billingClient.queryPurchases("subs");
        //Restore purchase sonuçları
        List<Purchase> purchaseList = restorePurchaseResult.getPurchasesList();
        //Restore purchase sonuçları model olarak aktarmak için kullanacağız
        ArrayList<ReceiptRequest> receiptRequestList = new ArrayList<>();

        DergilikLogger.logDebug("--------------------------------------------------------------------------------------------------------------");
        DergilikLogger.logDebug("--------------------------------------------------------------------------------------------------------------");
        // A null list from the cached query leaves receiptRequestList empty, and the empty list is
        // still posted to the server.
        if (purchaseList != null) {
            for (int i=0; i< purchaseList.size(); i++){
                // A purchase whose JSON cannot be mapped is logged and skipped, so the server gets
                // only the purchases that parsed.
                try {
                    ReceiptRequest receiptRequest = JsonHelper.INSTANCE.fromJson(purchaseList.get(i).getOriginalJson(), ReceiptRequest.class);
                    receiptRequestList.add(receiptRequest);
                } catch (Exception e){
                    DergilikLogger.logError("In App Billing - receiptRequest fromJson", e);
                }
            }
        }
        DergilikLogger.logDebug("--------------------------------------------------------------------------------------------------------------");
        int isize = receiptRequestList.size();
        DergilikLogger.logDebug(BillingManager.class,"Before request, restore purchase, receiptRequestList size=" + isize);

        DergilikLogger.logDebug("--------------------------------------------------------------------------------------------------------------");
        for(ReceiptRequest receiptRequest : receiptRequestList){
            if(receiptRequest != null) {
                receiptRequest.getOrderId();
                String productId = receiptRequest.getProductId();
                receiptRequest.getAutoRenewing();
                receiptRequest.getPackageName();
                receiptRequest.getPurchaseState();
                receiptRequest.getPurchaseTime();
                receiptRequest.getPurchaseToken();
                DergilikLogger.logDebug(BillingManager.class,"Before request, restore purchase, receiptRequest productId:" + productId);
            } else {
                DergilikLogger.logDebug(BillingManager.class, "Before request, restore purchase, receiptRequest is null");
            }
        }
        DergilikLogger.logDebug("--------------------------------------------------------------------------------------------------------------");
        DergilikLogger.logDebug("--------------------------------------------------------------------------------------------------------------");

        //Restore sonuçlarını sunucuya gönderiyoruz
        ServiceFactory.getMagazineService().restorePurchase(receiptRequestList).enqueue(new Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissProgress();
                // Success needs all three: an HTTP 2xx status, a non-null body, and isSuccess()
                // true in that body. Anything else reports a failure.
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess()) {
                    restoreListener.restorePurchaseSuccess();
                }
                else {
                    restoreListener.restorePurchaseFail();
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                // A transport failure is reported to the restore listener the same way as a server
                // rejection.
                dismissProgress();
                restoreListener.restorePurchaseFail();
            }
        });
    }
    /**
     * Tekli satın alma için kullanılacak
     */
    public void purchaseItem(final String skuId, int itemId) {

        // Unavailability is checked before readiness, so a client that reported code 3 is not
        // retried.
        if(notifyIfUnavailable()) return;

        // While the client is not ready, this returns and retries the whole call every 5 seconds.
        // The null skuId check below therefore runs only once the client is ready.
        if(ensureBillingReady(() -> retryPurchaseItem(skuId, itemId)))
            return;

        if (skuId == null) {
            DergilikLogger.logDebug(" Tekli satin alma islemi baslamadi. itemId = " + itemId + ", skuId = null =================================");
            return;
        }

        // Saved here because the purchase result comes back later, in onPurchasesUpdated, with no
        // reference to the request.
        this.skuId = skuId;
        this.itemId = itemId;
        skuType = "inapp";

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setType(skuType);
        // The query asks for just this one SKU; its response supplies the SkuDetails object that
        // launchBillingFlow requires.
        builder.setSkusList(Collections.singletonList(skuId));
        SkuDetailsParams skuDetailsParams = builder.build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsHashMap.put(skuDetails.getSku(), skuDetails);
                        // The flow is launched for the first returned SKU that matches the
                        // requested id, ignoring case. Non-matching SKUs are only cached.
                        if (skuDetails.getSku().equalsIgnoreCase(skuId)) {
                            // secilen ogenin bilgileriyle satin alma islemini baslat
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            builder.setSkuDetails(skuDetails);
                            BillingFlowParams flowParams = builder.build();
                            // This returns as soon as the Play screen is shown or rejected. The
                            // outcome of the purchase itself arrives in onPurchasesUpdated.
                            int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                            DergilikLogger.logDebug(" Tekli satin alma islemi basladi. response code = " + responseCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Abonelik satın alma için
     */
    public void subscribe(final String skuId, int itemId) {

        if(notifyIfUnavailable()) return;

        if(ensureBillingReady(() -> retrySubscribe(skuId, itemId)))
            return;

        if (skuId == null) {
            DergilikLogger.logDebug(" Abone olma islemi baslamadi. itemId = " + itemId + ", skuId = null =================================");
            return;
        }

        this.skuId = skuId;
        this.itemId = itemId;
        // Marks the pending result as a subscription, so onPurchasesUpdated acknowledges it and
        // sends it to the subscription endpoint.
        skuType = "subs";

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setType(skuType);
        builder.setSkusList(Collections.singletonList(skuId));
        SkuDetailsParams skuDetailsParams = builder.build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsHashMap.put(skuDetails.getSku(), skuDetails);
                        // Same matching as purchaseItem; only the stored skuType and the log text
                        // differ.
                        if (skuDetails.getSku().equalsIgnoreCase(skuId)) {
                            //secilen ogenin bilgileriyle satin alma islemini baslat
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            builder.setSkuDetails(skuDetails);
                            BillingFlowParams flowParams = builder.build();
                            int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                            DergilikLogger.logDebug(" Abone olma islemi basladi. response code = " + responseCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Satin alma sonucu geldiginde cagrilir. Kod 0 ise satin almalar sunucuya dogrulatilir,
     * 1 ise iptal loglanir, 7 ise satin alma gecmisi sorgulanir, diger kodlar hata olarak loglanir.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Codes follow the library's BillingResponseCode values: 0 OK, 1 user cancelled, 7 item
        // already owned; everything else falls to default.
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            case 0: {
                DergilikLogger.logDebug(" onPurchasesUpdated: responseCode = OK." + describePurchaseState());
                // An OK result with a null list is logged as an error and nothing is verified.
                if (purchases == null) {
                    logError(" onPurchasesUpdated: Satin Alma Hatasi purchases = null =================================" + describePurchaseState());
                    return;
                }
                // A null skuType means no purchaseItem or subscribe call ran in this instance, so
                // there is no way to tell which endpoint applies.
                if (skuType == null) {
                    logError(" onPurchasesUpdated: Satin Alma Hatasi skuType = null =================================" + describePurchaseState());
                    return;
                }

                // Subscriptions are acknowledged before server verification starts. Both steps are
                // asynchronous and run independently.
                if (skuType.equalsIgnoreCase("subs")) {
                    //abonelik islemi - onaylanmamis satin almalari onayliyoruz
                    acknowledgeUnacknowledged(purchases);
                }

                // Every purchase in the update is verified using the same skuType. For example,
                // two subscription purchases in one callback produce two verifySubscription
                // requests.
                for (Purchase purchase : purchases) {
                    switch (skuType) {
                        case "subs": {
                            verifySubscription(purchase);
                            break;
                        }
                        case "inapp": {
                            DergilikLogger.logDebug(" Tekli satin alma istegi atiliyor.");
                            verifyInAppPurchase(purchase);
                            DergilikLogger.logDebug(" Consume islemi icin purchaseToken = " + purchase.getPurchaseToken());
                            // The consume request is started right after the verification request
                            // is queued, without waiting for the server's answer.
                            consumePurchase(purchase.getPurchaseToken());
                            break;
                        }
                        default: {
                            logError(" onPurchasesUpdated: Satin Alma Hatasi (skuType farkli). skuType = " + skuType + " itemId = " + itemId);
                        }
                    }
                }
                break;
            }
            // A user cancel is only logged, and no listener method is called.
            case 1: {
                String message = " onPurchasesUpdated: Satin Alma Hatasi = Kullanici Satin Almayi iptal Etti (responseCode = " + responseCode + ")";
                FirebaseCrashlytics.getInstance().log(message);
                DergilikLogger.logDebug(message);
                break;
            }
            case 7: {
                DergilikLogger.logDebug(" onPurchasesUpdated: Satin Alma Hatasi = Kullanici Zaten Ogeye Sahip (responseCode = " + responseCode + ")");
                // For an item that is already owned, the existing purchase is looked up through
                // queryPurchaseHistory and verified again. That lookup needs skuId to find it.
                if (skuId != null) {
                    queryPurchaseHistory();
                } else {
                    logError(" onPurchasesUpdated: skuId = null! -> " + describePurchaseState() + " =================================");
                }
                break;
            }
            // Any other code is recorded with the current skuId, skuType and itemId through
            // logError.
            default: {
                logError(" onPurchasesUpdated: Satin Alma Hatasi Kod = " + responseCode + " " + describePurchaseState());
                break;
            }
        }
    }

    /**
     * Billing servisine baglanir, baglanti koparsa yeniden baglanmayi dener.
     */
    private void startBillingConnection() {
        // The same listener instance handles both the first setup and every reconnect.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Stored before the branch so notifyIfUnavailable sees failure codes as well as
                // OK.
                billingResponseCode = billingResult.getResponseCode();
                if (billingResult.getResponseCode() == 0) {
                    DergilikLogger.logDebug(" onBillingSetupFinished");
                } else {
                    logError(" onBillingSetupFinished error, responseCode = " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (billingClient != null) {
                    // Passing this reconnects with the same listener, so onBillingSetupFinished
                    // runs again and refreshes billingResponseCode.
                    billingClient.startConnection(this);
                    DergilikLogger.logDebug(" onBillingServiceDisconnected =================================");
                    FirebaseCrashlytics.getInstance().log(" onBillingServiceDisconnected =================================");
                    // The new Exception carries no data; it makes Crashlytics send a non-fatal
                    // report that includes the log line above.
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                } else {
                    String message = " onBillingServiceDisconnected =================================" + " mBillingClient = null";
                    DergilikLogger.logDebug(message);
                    FirebaseCrashlytics.getInstance().log(message);
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                }
            }
        });
    }

    /**
     * Izleyicinin satin aldigi urunu alacak.
     * <p>
     * Ilk olarak sunucu tarafina izleyicinin makbuzu gonderilir.
     * Eger satin alma islemi basarili ise gerekli islemler yapilir.
     * Eger basarili sonuc alinamazsa ilgili uyarilar ve hata mesajlari gosterilir.
     *
     * @param purchase Satin alma nesnesi
     */
    private void verifyInAppPurchase(final Purchase purchase) {
        showProgress();
        SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
        // The server identifies the item by the itemId saved when the flow was launched, not by
        // anything in the receipt.
        subscriptionRequest.setMagazineId(String.valueOf(itemId));
        String receipt = purchase.getOriginalJson();
        // The receipt is the purchase's original JSON with fields removed or added by
        // normalizeReceipt.
        receipt = normalizeReceipt(receipt);
        subscriptionRequest.setReceipt(receipt);
        DergilikLogger.logDebug(" receipt = " + receipt + ", details = " + describePurchaseState());
        ServiceFactory.getMagazineService().postBuyItemGooglePlay(subscriptionRequest).enqueue(new Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissProgress();
                // A 2xx response goes to handleVerifiedPurchase, which checks the body's own
                // success flag. Non-2xx responses go to the failure listener.
                if (response.isSuccessful()) {
                    handleVerifiedPurchase(response.body(), purchase, false);
                } else {
                    DergilikLogger.logDebug(" Tekli satin alma islemi hatali =================================");
                    reportPurchaseFailure(response);
                }
            }

            // A network failure only closes the dialog; the purchase stays unverified, and for
            // in-app items it has already been consumed.
            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                dismissProgress();
            }
        });
    }

    /**
     * Tuketim gerceklestirir.
     */
    private void consumePurchase(final String purchaseToken) {
        // A null token is dropped before any readiness check, so no retry is scheduled for it.
        if (purchaseToken == null) {
            DergilikLogger.logDebug(" Consume istegi atilmadi. purchaseToken = null.");
            return;
        }

        if(notifyIfUnavailable()) {
            return;
        }

        // Retries this same method after 5 seconds while the client is not ready, carrying the
        // same token.
        if(ensureBillingReady(() -> consumePurchase(purchaseToken)))
            return;

        DergilikLogger.logDebug(" Consume islemi basliyor." + describePurchaseState() + ", purchaseToken = " + purchaseToken);
        ConsumeParams.Builder builder = ConsumeParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        ConsumeParams consumeParams = builder.build();
        // The response is only logged; the consume result does not affect verification or the
        // listeners.
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                DergilikLogger.logDebug(" onConsumeResponse responseCode = " + billingResult.getResponseCode() + "purchaseToken = " + purchaseToken);
            }
        });
    }

    /**
     * Abonelik makbuzunu sunucuya gonderir ve sonucu isler.
     *
     * @param purchase Satin alma nesnesi
     */
    private void verifySubscription(final Purchase purchase) {
        showProgress();
        // Same request shape as verifyInAppPurchase, but posted to the subscription endpoint and
        // handled with isSubscription set to true.
        SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
        subscriptionRequest.setMagazineId(String.valueOf(itemId));
        String receipt = purchase.getOriginalJson();
        receipt = normalizeReceipt(receipt);
        subscriptionRequest.setReceipt(receipt);
        DergilikLogger.logDebug(" receipt = " + receipt + ", details = " + describePurchaseState());
        ServiceFactory.getMagazineService().postPurchaseGooglePlay(subscriptionRequest).enqueue(new Callback<GeneralServiceResponse>() {
            @Override
            public void onResponse(Call<GeneralServiceResponse> call, Response<GeneralServiceResponse> response) {
                dismissProgress();
                if (response.isSuccessful()) {
                    handleVerifiedPurchase(response.body(), purchase, true);
                } else {
                    DergilikLogger.logDebug(" Abone olma islemi hatali =================================");
                    reportPurchaseFailure(response);
                }
            }

            @Override
            public void onFailure(Call<GeneralServiceResponse> call, Throwable t) {
                dismissProgress();
            }
        });
    }

    private void handleVerifiedPurchase(@Nullable GeneralServiceResponse generalServiceResponse, @Nullable Purchase purchase, boolean isSubscription) {
        // A 2xx response with an empty body counts as a failure and shows a generic warning toast.
        if (generalServiceResponse == null) {
            logError(" Tekli satin Alma islemi basarisiz generalServiceResponse = null");
            Toast.makeText(activity, activity.getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
            return;
        }

        if (generalServiceResponse.isSuccess()) {
            DergilikLogger.logDebug(" Tekli satin Alma islemi basarili");
            if (isSubscription){
                // Joins the purchase's SKUs with commas to build the cache key. A single-SKU
                // purchase such as ["mag_monthly"] gives "mag_monthly", which matches the key
                // stored by the details query.
                String skuIds = TextUtils.join(",", purchase.getSkus());
                SkuDetails skuDetails = skuDetailsHashMap.get(skuIds);
                // If no details are cached for that key, tracking is sent with 0 and an empty
                // currency code.
                long priceMicros = 0;
                String currencyCode = "";
                if (skuDetails != null){
                    priceMicros = skuDetails.a();
                    currencyCode = skuDetails.b();
                }
                AdjustTrackerKt.trackSubscription(priceMicros, currencyCode, skuIds, purchase.a(), purchase.e(), purchase.getPurchaseToken(), purchase.c());
            }
            // The purchase listener is told of success for both in-app items and subscriptions.
            purchaseListener.successfulPurchase();
        } else {
            // A server refusal shows the server's message when present and falls back to the
            // generic warning string.
            if (generalServiceResponse.getMessage() != null) {
                Toast.makeText(activity, generalServiceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                logError(" Tekli satin Alma islemi hatali. message = " + generalServiceResponse.getMessage());
            } else {
                logError(" Tekli satin Alma islemi hatali. message = null");
                Toast.makeText(activity, activity.getString(R.string.warning_2), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void acknowledgeUnacknowledged(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Purchases that are already acknowledged are skipped, so repeated updates do not send
            // duplicate acknowledge calls.
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase.getPurchaseToken());
            }
        }
    }

    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
        builder.setPurchaseToken(purchaseToken);
        AcknowledgePurchaseParams acknowledgeParams = builder.build();
        // The result is only logged. Nothing retries a failed acknowledge here.
        billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                DergilikLogger.logDebug("acknowledge:" +
                        billingResult.getResponseCode() + " - " + billingResult.getDebugMessage());
            }
        });
    }

    /**
     * Eğer satın alınmış ürünlerin tüketimi bitirilmemişse bunu sağlamak için
     * kullanılacak.
     */
    private void queryPurchaseHistory() {
        // Uses the skuType of the pending purchase, so only history of that product type is
        // checked.
        billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull final BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchases) {

                // A null history list is logged and the search stops there.
                if (purchases == null) {
                    logError(" queryPurchaseHistoryAsync: Satin Alma Hatasi purchases = null " + describePurchaseState() + " =================================");
                } else {
                    // The history reply serves only as a gate. The purchase actually re-verified
                    // comes from the current-purchases query below.
                    if (billingResult.getResponseCode() == 0) {
                        DergilikLogger.logDebug(" queryPurchaseHistoryAsync: responseCode = OK");
                        billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesOrderList) {
                                if (billingResult.getResponseCode() == 0) {
                                    DergilikLogger.logDebug(" queryPurchaseHistoryAsync - onQueryPurchasesResponse: responseCode = OK");
                                    for (Purchase purchase : purchasesOrderList) {

                                        List<String> skuIdList = purchase.getSkus();
                                        // Purchases that do not include the pending skuId are
                                        // passed over.
                                        if (!skuIdList.contains(skuId)) {
                                            continue;
                                        }

                                        // Only the first matching purchase is re-sent to the
                                        // server, because both branches return after handling it.
                                        if (skuType.equals("subs")) {
                                            DergilikLogger.logDebug(" queryPurchaseHistoryAsync: Yeniden abone olma istegi atiliyor");
                                            verifySubscription(purchase);
                                            return;
                                        } else if (skuType.equals("inapp")) {
                                            DergilikLogger.logDebug(" queryPurchaseHistoryAsync: Yeniden satin olma istegi atiliyor");
                                            verifyInAppPurchase(purchase);
                                            DergilikLogger.logDebug(" queryPurchaseHistoryAsync: Consume islemi icin purchaseToken = " + (purchase.getPurchaseToken() == null ? "null" : purchase.getPurchaseToken()));
                                            // In-app items are consumed again after
                                            // re-verification, mirroring the normal path in
                                            // onPurchasesUpdated.
                                            consumePurchase(purchase.getPurchaseToken());
                                            return;
                                        }
                                    }
                                } else {
                                    logError(" queryPurchaseHistoryAsync - onQueryPurchasesResponse: Satin Alma Hatasi responseCode = " + billingResponseCode + " - " + describePurchaseState() + " =================================");
                                }
                            }
                        });
                    } else {
                        logError(" queryPurchaseHistoryAsync: Satin Alma Hatasi responseCode = " + billingResult.getResponseCode() + " - " + describePurchaseState() + " =================================");
                    }
                }
            }
        });
    }

    /**
     * Hatayi loglar.
     *
     * @param refRespose Istekten donen hatali yanit nesnesi
     */
    private void reportPurchaseFailure(Response refRespose) {
        // Builds one log line from the purchase state, the error body text and the HTTP status.
        String message = " In App Billing Buy Item Failure "
                + describePurchaseState();
        if(refRespose != null) {
            try {
                // string() reads the error body stream. Any exception here, including a missing
                // error body, is printed and skipped, and the status is still appended.
                message += " - Error Message: " + refRespose.errorBody().string();
            } catch (Exception e){
                e.printStackTrace();
            }
            message += " - Status: " + refRespose.code();
        }
        DergilikLogger.logDebug(message);
        FirebaseCrashlytics.getInstance().log(message);
        // A blank exception is recorded so Crashlytics sends the message above as a non-fatal
        // report.
        FirebaseCrashlytics.getInstance().recordException(new Exception());
        // Activity'e bildir
        purchaseListener.failurePurchase(refRespose);
    }

    private boolean notifyIfUnavailable() {
        // 3 is the library's BILLING_UNAVAILABLE code as last reported by setup.
        if (billingResponseCode == 3) {
            // Without a purchase listener this returns false even when billing is unavailable, and
            // the caller continues.
            if (purchaseListener != null) {
                purchaseListener.onUnavailable();
                return true;
            }

        }
        return false;
    }

    /**
     * Eger billingClient hazir degilse runnable 5 sn sonra tekrar cagrilir.
     * Islem yapilamayacaksa true doner.
     */
    private boolean ensureBillingReady(Runnable runnable) {
        // After onDestroy the client is null. Callers are told to stop and nothing is rescheduled,
        // which ends any retry loop.
        if (billingClient == null) {
            DergilikLogger.logDebug(" mBillingClient null'a cekilmis.");
            return true;
        }

        // Not ready means the connection has not finished or has dropped. The runnable is posted
        // to the Handler of the calling thread's Looper.
        if (!billingClient.isReady()) {
            if (billingClient != null) {
                DergilikLogger.logDebug(" mBillingClient hazir degil 1 saniye sonra tekrar denenecek.");
                // The delay is 5000 ms. The runnable re-enters the public method, so the readiness
                // check repeats on every attempt.
                new Handler().postDelayed(runnable, 5000);
            }

            // True tells the caller to return now; the posted retry will redo the work.
            return true;
        } else {
            DergilikLogger.logDebug(" mBillingClient hazir");
        }
        return false;
    }

    private void dismissProgress() {
        // Requires the activity to be a BaseActivity, or the cast throws. The dialog is left alone
        // while the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            ((BaseActivity)activity).dismissDialog();
        }
    }

    private void showProgress() {
        // Same BaseActivity precondition as dismissProgress.
        if (activity != null && !activity.isFinishing()) {
            ((BaseActivity)activity).showDialog();
        }
    }

    /**
     * This and the two helpers below exist so ensureBillingReady can schedule a call back into the
     * matching public method as a Runnable.
     */
    private void retryQuerySkuDetails(List<String> skusList, String skuType) {
        querySkuDetails(skusList, skuType);
    }

    private void retryPurchaseItem(final String skuId, int itemId) {
        purchaseItem(skuId, itemId);
    }

    private void retrySubscribe(final String skuId, int itemId) {
        subscribe(skuId, itemId);
    }

    /**
     * Writes to the local log and to the Crashlytics log, then records a blank exception so the
     * message is uploaded as a non-fatal report.
     */
    private void logError(String message) {
        DergilikLogger.logDebug(message);
        FirebaseCrashlytics.getInstance().log(message);
        FirebaseCrashlytics.getInstance().recordException(new Exception());
    }

    /**
     * Su anda aktif olan satinalima detaylarini String olarak gosterir.
     *
     * @return - Aktif olan satinalima nesnesi detaylari
     */
    private String describePurchaseState() {
        // For skuId "abc", skuType "subs" and itemId 5, this yields ", skuId = abc, skuType =
        // subs, itemId = 5"; fields that are null print as "null".
        return ", skuId = " + (skuId == null ? "null" : skuId) +
                ", skuType = " + (skuType != null ? skuType : "null") +
                ", itemId = " + itemId;
    }

    /**
     * Gelen receipt'e uygulamanın packageName'i yok eğer ekleme gerekiyorsa bu methoddan
     * verilmiş olan receipt ile geri donulur.
     */
    private String normalizeReceipt(String receipt){
        // If parsing fails, the original receipt is returned unchanged.
        String normalizedReceipt = receipt;
        try{
            JSONObject receiptJson = new JSONObject(receipt);
            // receipt icinden gereksiz alanlari kaldiriyoruz.
            receiptJson.remove("acknowledged");
            receiptJson.remove("quantity");

            // A receipt without packageName gets a fixed package name added. For example,
            // {"orderId":"x","quantity":1} becomes {"orderId":"x","packageName":"…"}.
            if(!receiptJson.has("packageName"))
            {
                receiptJson.put("packageName", "com.example.magazines.main3x");
                normalizedReceipt = receiptJson.toString();

                String message = "JSON da packageName yok eklenmesi gerekiyor."
                        + "\nJson guncellendi."
                        + "\nEski JSON = " + receipt
                        + "\nYeni JSON = " + normalizedReceipt;
                DergilikLogger.logDebug(message);
                FirebaseCrashlytics.getInstance().log(message);
            }
            else{
                String message = "JSON zaten packageName iceriyor. Bu yuzden guncellenmeyecek.";
                DergilikLogger.logDebug(message);
                FirebaseCrashlytics.getInstance().log(message);
                // Re-serialized here too, so the removals above still apply when packageName is
                // already present.
                normalizedReceipt = receiptJson.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DergilikLogger.logDebug("Json guncellenirken hata -> " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return normalizedReceipt;
    }

    public void onDestroy(){
        // Reset to the starting value so notifyIfUnavailable no longer reports unavailability
        // after teardown.
        billingResponseCode = 99;
        billingClient.endConnection();
        // Nulling the client makes ensureBillingReady return true on every later call, which stops
        // retries already scheduled.
        billingClient = null;
        DergilikLogger.logDebug(" mBillingClient null'a setlendi(onDestroy).");
    }
}
