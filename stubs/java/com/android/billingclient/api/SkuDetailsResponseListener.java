// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): the answer to a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
