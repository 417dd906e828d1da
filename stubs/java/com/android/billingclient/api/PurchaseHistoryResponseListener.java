// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): the answer to a purchase history query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {

    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
