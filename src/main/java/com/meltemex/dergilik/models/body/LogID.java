/*
 * Moshi-mapped body carrying one log identifier string under the JSON key "logId".
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class LogID implements Serializable {

    @Json(name = "logId")
    String logId;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }
}
