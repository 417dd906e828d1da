/*
 * Event record for the end of a newspaper reading session. Setters fill the name, id and duration,
 * Gson's @SerializedName gives them the keys eb, ec and fq, and eventCode() hands EVENT_CODE to
 * the ObsalioEvent base class.
 */
package com.meltemex.dergilik.models;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class NewspaperReadingEnded extends ObsalioEvent {

    private static final String EVENT_CODE = "bls";

    @SerializedName("eb")
    private String newspaperName;

    @SerializedName("ec")
    private Integer newspaperId;

    @SerializedName("fq")
    private Long duration;

    public NewspaperReadingEnded() {
    }


    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setNewspaperId(Integer newspaperId) {
        this.newspaperId = newspaperId;
    }

    public void setNewspaperName(String newspaperName) {
        this.newspaperName = newspaperName;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
