/*
 * ObsalioEvent recording which popup option was clicked, as a string under the key "ea".
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class FreeUpStorageReminderPopup extends ObsalioEvent {
    private static final String EVENT_CODE = "xkv";

    /**
     * The four constants are the values for setClicked and are emitted as their literal text, so
     * changing a string changes the reported value.
     */
    public static final String AUTOMATICALLY = "Automatically";
    public static final String MANUALLY = "Manually";
    public static final String CLOSE = "Close";
    public static final String REMIND_ME_LATER = "Reminder Me Later";

    @SerializedName("ea")
    private String clicked;

    public void setClicked(String clicked) {
        this.clicked = clicked;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
