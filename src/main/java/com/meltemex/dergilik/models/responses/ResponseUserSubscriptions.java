/*
 * Moshi fills items from the JSON key "items"; getItems returns that same list, or null when the
 * key is missing.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.SubscriptionDetail;
import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's subscriptions.
 */
public class ResponseUserSubscriptions implements Serializable {

    @Json(name = "items")
    private ArrayList<SubscriptionDetail> items;

    public ArrayList<SubscriptionDetail> getItems() {
        return items;
    }
}
