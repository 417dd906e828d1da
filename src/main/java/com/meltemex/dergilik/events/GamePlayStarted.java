/*
 * ObsalioEvent carrying one title string under the key "ea", which stays null until setTitle is
 * called.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class GamePlayStarted extends ObsalioEvent {
    private static final String EVENT_CODE = "xba";

    @SerializedName("ea")
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
