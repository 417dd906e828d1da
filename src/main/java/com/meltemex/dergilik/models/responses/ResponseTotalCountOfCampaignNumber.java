/*
 * Wraps a single count, numberOfEntries, decoded from JSON by Moshi.
 */
package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class ResponseTotalCountOfCampaignNumber implements Serializable {
    /**
     * The count is a boxed Integer, so callers must handle null when the key is missing or null in
     * the JSON before unboxing it.
     */
    @Json(name = "numberOfEntries")
    private Integer numberOfEntries;

    public Integer getNumberOfEntries() {
        return numberOfEntries;
    }

    public void setNumberOfEntries(Integer numberOfEntries) {
        this.numberOfEntries = numberOfEntries;
    }
}
