// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): the answer to an owned-purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
