/*
 * ObsalioEvent holding a single Boolean, enabled, keyed "fg" and null until setEnabled is called.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class FreeUpStorageReminder extends ObsalioEvent {
    private static final String EVENT_CODE = "ylr";

    @SerializedName("fg")
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
