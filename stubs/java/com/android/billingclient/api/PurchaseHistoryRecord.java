// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): the most recent purchase of a product, as the purchase history lists it.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {

    private final String originalJson;
    private final String signature;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord. Json: " + originalJson;
    }
}
