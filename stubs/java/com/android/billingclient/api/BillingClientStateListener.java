// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): connection events.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
