// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): a purchase, read from the store's JSON receipt.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    /** Product ids from "productIds", or the single "productId". */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    /** Shortened name of getOrderId(), as the app calls it. */
    public String a() {
        return json.optString("orderId");
    }

    /** Shortened name of getPurchaseTime() (ms since the epoch), as the app calls it. */
    public long c() {
        return json.optLong("purchaseTime");
    }

    /** Shortened name of getSignature(), as the app calls it. */
    public String e() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** The owned purchases of one type, as queryPurchases(String) answers them. */
    public static final class PurchasesResult {

        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
