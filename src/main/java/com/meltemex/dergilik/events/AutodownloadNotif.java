/*
 * ObsalioEvent with one Boolean flag under the key "fg", the same key that Autodownload and
 * FreeUpStorageReminder use; if never set, it remains null.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class AutodownloadNotif extends ObsalioEvent {
    private static final String EVENT_CODE = "xya";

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
