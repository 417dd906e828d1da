/*
 * Moshi reads and writes the one field under the JSON key "msisdn"; the getter and setter give
 * plain access.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Request body holding a phone number.
 */
public class MsisdnObject implements Serializable {

    @Json(name = "msisdn")
    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
