/*
 * Wraps a parsed ad-serving entity together with request and response timestamps, and exposes the
 * bid's fields through getters that tolerate nulls. Each getter walks the nested entity chain
 * inside a NullPointerException guard. When any link, including adServingEntity itself, is
 * missing, the getter returns -1 or null, so callers test values instead of catching exceptions.
 * The status message and toString are built from those getters. The timing value is computed from
 * the two timestamps given to the constructor.
 */
package com.ixridor.sdk.network.entities;

import com.ixridor.sdk.network.utils.CoreUtils;

public class BidResponse {
    private static final String ERROR = "Bid returned empty or error response";
    private static final String SUCCESS = "Bid available";

    private AdServingEntity adServingEntity;
    private long requestTimestamp;
    private long responseTimestamp;

    public BidResponse(AdServingEntity adServingEntity, long requestTimestamp, long responseTimestamp) {
        this.adServingEntity = adServingEntity;
        this.requestTimestamp = requestTimestamp;
        this.responseTimestamp = responseTimestamp;
    }

    /**
     * A result of -1 means the banner size could not be reached anywhere along the chain.
     */
    public int getWidth() {
        int value = -1;
        try {
            value = adServingEntity.getAdEntity().getBannerSizeEntity().getWidth();
        } catch (NullPointerException ignore) {
        }

        return value;

    }

    public int getHeight() {
        int value = -1;
        try {
            value = adServingEntity.getAdEntity().getBannerSizeEntity().getHeight();
        } catch (NullPointerException ignore) {
        }

        return value;
    }

    /**
     * A null result here is what getStatusMessage treats as "no bid".
     */
    public Double getCpm() {
        Double value = null;
        try {
            value = adServingEntity.getAdEntity().getBidPrice();
        } catch (NullPointerException ignore) {
        }

        return value;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    public String getAdUnitScriptRaw() {
        String value = null;
        try {
            value = adServingEntity.getAdEntity().getTagDataEntity().getSrc();
        } catch (NullPointerException ignore) {
        }

        return value;
    }


    /**
     * Reads the same source string as getAdUnitScriptRaw and passes it through
     * CoreUtils.stringToHash. A NullPointerException anywhere on the way leaves the result null.
     */
    public String getAdUnitScriptEncoded() {
        String value = null;
        try {
            value = CoreUtils.stringToHash(adServingEntity.getAdEntity().getTagDataEntity().getSrc());
        } catch (NullPointerException ignore) {
        }

        return value;
    }

    /**
     * The unit is whatever the caller supplied. BidLoader supplies seconds, so a request at 100
     * and a response at 103 give 3.
     */
    public long getTimeToRespond() {
        return responseTimestamp - requestTimestamp;
    }

    /**
     * Success depends only on a bid price being present; currency and script may still be null.
     */
    public String getStatusMessage() {
        return (getCpm() != null) ? SUCCESS : ERROR;
    }

    public String getCurrency() {
        String value = null;
        try {
            value = adServingEntity.getAdEntity().getCurrency();
        } catch (NullPointerException ignore) {
        }

        return value;
    }


    @Override
    public String toString() {
        return "BidResponse{" +
                "statusMessage=" + getStatusMessage() +
                ", currency=" + getCurrency() +
                ", cpm=" + getCpm() +
                ", requestTimestamp=" + requestTimestamp +
                ", responseTimestamp=" + responseTimestamp +
                '}';
    }
}
