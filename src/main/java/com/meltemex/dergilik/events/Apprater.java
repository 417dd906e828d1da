/*
 * ObsalioEvent carrying a single action string, which Gson writes under the key "ea"; it stays
 * null until setAction is called.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class Apprater extends ObsalioEvent {
    private static final String EVENT_CODE = "lne";

    @SerializedName("ea")
    private String action;

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
