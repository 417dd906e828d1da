/*
 * ObsalioEvent naming a section as a string under "ea"; setSection is the only way to fill it.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class Help extends ObsalioEvent {
    private static final String EVENT_CODE = "zxk";

    @SerializedName("ea")
    private String section;

    public void setSection(String section) {
        this.section = section;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
