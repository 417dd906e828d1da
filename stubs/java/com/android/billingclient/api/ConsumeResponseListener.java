// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): the answer to a consume request.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
