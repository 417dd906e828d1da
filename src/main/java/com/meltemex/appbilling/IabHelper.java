package com.meltemex.appbilling;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * The earlier screens' in-app billing helper, over the Play Billing client. Setup connects the
 * client; an inventory lists the in-app products and subscriptions the store holds for this user,
 * keeping only purchases whose receipt signature verifies against the app's public key (so with no
 * key nothing counts as bought); consuming removes an owned product from the store. It starts no
 * purchase flow, so it handles no activity result.
 */
public class IabHelper {

    private static final int ITEM_NOT_OWNED = BillingClient.BillingResponseCode.ITEM_NOT_OWNED;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final String signatureBase64;
    private BillingClient billingClient;
    private boolean debugLog;
    private String debugTag = "IabHelper";

    public IabHelper(Context context, String base64PublicKey) {
        signatureBase64 = base64PublicKey;
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener((result, purchases) -> logDebug("purchases updated: " + result.getResponseCode()))
                .enablePendingPurchases()
                .build();
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debugLog = enable;
        debugTag = tag;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                listener.onIabSetupFinished(result(billingResult));
            }

            @Override
            public void onBillingServiceDisconnected() {
                logDebug("billing service disconnected");
            }
        });
    }

    /** Owned in-app products first, then subscriptions; the first failing query ends it. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        final Inventory inventory = new Inventory();
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inappResult, inapp) -> {
            if (inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onQueryInventoryFinished(result(inappResult), inventory);
                return;
            }
            addVerified(inventory, inapp);
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
                addVerified(inventory, subs);
                listener.onQueryInventoryFinished(result(subsResult), inventory);
            });
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkNotDisposed();
        if (purchase == null || TextUtils.isEmpty(purchase.getToken())) {
            listener.onConsumeFinished(purchase, new IabResult(ITEM_NOT_OWNED, "Nothing to consume"));
            return;
        }
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getToken()).build(),
                (billingResult, token) -> listener.onConsumeFinished(purchase, result(billingResult)));
    }

    /** No purchase flow is started here, so no result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
    }

    private void addVerified(Inventory inventory, List<com.android.billingclient.api.Purchase> purchases) {
        for (com.android.billingclient.api.Purchase owned : purchases) {
            if (!verifyPurchase(owned.getOriginalJson(), owned.e())) {
                logDebug("purchase signature does not verify, skipped: " + owned.getOriginalJson());
                continue;
            }
            try {
                inventory.addPurchase(new Purchase(owned.getOriginalJson(), owned.e()));
            } catch (JSONException e) {
                logDebug("unreadable purchase: " + e.getMessage());
            }
        }
    }

    /** SHA1withRSA over the receipt with the app's base64 X.509 public key; false when any part is missing. */
    private boolean verifyPurchase(String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signatureBase64) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logDebug("signature verification failed: " + e.getMessage());
            return false;
        }
    }

    private static IabResult result(BillingResult billingResult) {
        return new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage());
    }

    private void checkNotDisposed() {
        if (billingClient == null) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }
}
