// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): the answer to an acknowledge request.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
