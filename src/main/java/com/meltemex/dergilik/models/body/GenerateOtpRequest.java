package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Request for a one-time password sent to a phone number.
 */
public class GenerateOtpRequest implements Serializable {

    @Json(name = "msisdn")
    private String msisdn;
    @Json(name = "guid")
    private String guid;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
