// Stand-in for Google Play Billing 4.x (the served build lacks the shortened names the app calls): a product's store listing, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {

    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
        if (json.optString("productId").isEmpty()) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    String getType() {
        return json.optString("type");
    }

    /** The formatted price with its currency, e.g. "9.99 TRY". */
    public String getPrice() {
        return json.optString("price");
    }

    /**
     * Price in micro-units (9.99 is 9990000). Kept as a double, as the app stores it in a double
     * field.
     */
    public double getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    /** Shortened name of the price in micro-units as a long, as the app calls it. */
    public long a() {
        return json.optLong("price_amount_micros");
    }

    /** Shortened name of getPriceCurrencyCode(), as the app calls it. */
    public String b() {
        return json.optString("price_currency_code");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
