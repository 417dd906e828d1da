/*
 * Purchase fields named as in a Play billing purchase, filled from JSON by Moshi and read only
 * through getters. There is no constructor taking values and no setter, so an instance comes from
 * parsing JSON.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A Play Store purchase as the app reports it to its server.
 */
public class ReceiptRequest implements Serializable {

    @Json(name = "orderId")
    private String orderId;
    @Json(name = "productId")
    private String productId;
    @Json(name = "packageName")
    private String packageName;
    @Json(name = "purchaseState")
    private int purchaseState;
    /**
     * A long, because it holds milliseconds since the epoch, which is too large for an int.
     */
    @Json(name = "purchaseTime")
    private long purchaseTime;
    @Json(name = "purchaseToken")
    private String purchaseToken;
    @Json(name = "autoRenewing")
    private boolean autoRenewing;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean getAutoRenewing() {
        return autoRenewing;
    }
}
