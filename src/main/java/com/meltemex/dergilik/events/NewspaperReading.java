/*
 * Carries one newspaper reading event with only the newspaper name under key "ea"; eventCode
 * supplies the fixed code.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class NewspaperReading extends ObsalioEvent {

    private static final String EVENT_CODE = "ngm";

    @SerializedName("ea")
    private String newspaperName;

    public NewspaperReading() {
        super();
    }

    /**
     * Stores the name as given; null leaves the field unset.
     */
    public void setNewspaperName(String newspaperName) {
        this.newspaperName = newspaperName;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
