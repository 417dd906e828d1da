/*
 * ObsalioEvent recording a single on/off flag, written under the key "fg"; the boxed Boolean stays
 * null until setEnabled is called.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class Autodownload extends ObsalioEvent {
    private static final String EVENT_CODE = "rml";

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
