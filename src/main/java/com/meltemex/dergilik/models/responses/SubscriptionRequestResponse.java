/*
 * Holds the outcome of a subscription request, a success flag and a message, as decoded from JSON
 * by Moshi.
 */
package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class SubscriptionRequestResponse implements Serializable {
    @Json(name = "SubscriptionMessage")
    private String SubscriptionMessage;
    /**
     * success is a primitive boolean, so a missing "success" key reads as false.
     */
    @Json(name = "success")
    private boolean success;

    public String getSubscriptionMessage() {
        return SubscriptionMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSubscriptionMessage(String subscriptionMessage) {
        SubscriptionMessage = subscriptionMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
