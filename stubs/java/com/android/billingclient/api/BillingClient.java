// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): a store that has nothing for this device, so everything stays unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Connecting succeeds, but the store lists no products and holds no purchases, and every
 * purchase flow ends with USER_CANCELED. Only a test's own call through {@link StoreForTests} can
 * put products or purchases into it. Results arrive on the main looper, as from the real client.
 */
public final class BillingClient {

    private static final int OK = BillingResponseCode.OK;
    private static final int USER_CANCELED = BillingResponseCode.USER_CANCELED;
    private static final int DEVELOPER_ERROR = BillingResponseCode.DEVELOPER_ERROR;
    private static final int ITEM_ALREADY_OWNED = BillingResponseCode.ITEM_ALREADY_OWNED;
    private static final int ITEM_NOT_OWNED = BillingResponseCode.ITEM_NOT_OWNED;
    private static final int SERVICE_DISCONNECTED = BillingResponseCode.SERVICE_DISCONNECTED;

    /** The product types. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The codes a BillingResult answers with. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final Object STORE_LOCK = new Object();
    /** Product listings; empty unless a test added some. */
    private static final List<SkuDetails> PRODUCTS = new ArrayList<>();
    /** Owned purchases by SKU type; empty unless a test added some. */
    private static final Map<String, List<Purchase>> PURCHASES = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with the listed products among the SKUs asked for; unknown SKUs bring nothing. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (STORE_LOCK) {
            for (SkuDetails product : PRODUCTS) {
                if (product.getType().equals(params.getSkuType()) && params.getSkusList().contains(product.getSku())) {
                    found.add(product);
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK, ""), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(OK, ""), ownedPurchases(skuType));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = ownedPurchases(skuType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK, ""), owned));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onPurchaseHistoryResponse(disconnected(), null));
            return;
        }
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ownedPurchases(skuType)) {
            records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.e()));
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(OK, ""), records));
    }

    /**
     * The flow opens at once; its end reaches the PurchasesUpdatedListener: ITEM_ALREADY_OWNED for
     * an owned product, otherwise USER_CANCELED, as no payment is made here.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        SkuDetails product = params.getSkuDetails();
        boolean owned = false;
        for (Purchase purchase : ownedPurchases(product.getType())) {
            owned |= purchase.getSkus().contains(product.getSku());
        }
        BillingResult end = owned
                ? new BillingResult(ITEM_ALREADY_OWNED, "Item is already owned.")
                : new BillingResult(USER_CANCELED, "User canceled.");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(end, null));
        return new BillingResult(OK, "");
    }

    /** Removes the owned purchase with this token, or answers ITEM_NOT_OWNED. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult result;
        if (!ready) {
            result = disconnected();
        } else {
            result = new BillingResult(ITEM_NOT_OWNED, "Item is not owned.");
            synchronized (STORE_LOCK) {
                for (List<Purchase> purchases : PURCHASES.values()) {
                    for (Iterator<Purchase> it = purchases.iterator(); it.hasNext(); ) {
                        if (token.equals(it.next().getPurchaseToken())) {
                            it.remove();
                            result = new BillingResult(OK, "");
                        }
                    }
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> listener.onConsumeResponse(answer, token));
    }

    /** Marks the owned purchase with this token acknowledged, or answers ITEM_NOT_OWNED. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult result;
        if (!ready) {
            result = disconnected();
        } else {
            result = new BillingResult(ITEM_NOT_OWNED, "Item is not owned.");
            synchronized (STORE_LOCK) {
                for (List<Purchase> purchases : PURCHASES.values()) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        if (token.equals(purchase.getPurchaseToken())) {
                            try {
                                JSONObject json = new JSONObject(purchase.getOriginalJson());
                                json.put("acknowledged", true);
                                purchases.set(i, new Purchase(json.toString(), purchase.e()));
                                result = new BillingResult(OK, "");
                            } catch (JSONException e) {
                                result = new BillingResult(DEVELOPER_ERROR, e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        BillingResult answer = result;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    private static List<Purchase> ownedPurchases(String skuType) {
        synchronized (STORE_LOCK) {
            List<Purchase> owned = PURCHASES.get(skuType);
            return owned != null ? new ArrayList<>(owned) : new ArrayList<>();
        }
    }

    private static BillingResult disconnected() {
        return new BillingResult(SERVICE_DISCONNECTED, "Client is not ready; call startConnection first.");
    }

    public static final class Builder {

        private final Context context;
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Test hook, for tests only: the one way to put products and owned purchases into the store.
     * Nothing in the app calls it, so outside tests the store stays empty and the app unpaid.
     */
    public static final class StoreForTests {

        private StoreForTests() {
        }

        /** Lists a product, e.g. ("gold", "subs", 9990000, "TRY"). */
        public static void addProduct(String sku, String skuType, long priceAmountMicros, String priceCurrencyCode) {
            try {
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", skuType)
                        .put("price", String.format(Locale.ROOT, "%.2f %s", priceAmountMicros / 1_000_000d, priceCurrencyCode))
                        .put("price_amount_micros", priceAmountMicros)
                        .put("price_currency_code", priceCurrencyCode);
                SkuDetails product = new SkuDetails(json.toString());
                synchronized (STORE_LOCK) {
                    PRODUCTS.add(product);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /** Records an owned purchase of the given SKU type from its store JSON receipt. */
        public static void addPurchase(String skuType, String originalJson, String signature) {
            try {
                Purchase purchase = new Purchase(originalJson, signature);
                synchronized (STORE_LOCK) {
                    List<Purchase> owned = PURCHASES.get(skuType);
                    if (owned == null) {
                        owned = new ArrayList<>();
                        PURCHASES.put(skuType, owned);
                    }
                    owned.add(purchase);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /** Empties the store again. */
        public static void clear() {
            synchronized (STORE_LOCK) {
                PRODUCTS.clear();
                PURCHASES.clear();
            }
        }
    }
}
