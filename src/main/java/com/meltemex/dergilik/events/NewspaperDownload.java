/*
 * Carries one newspaper download with a single title field under key "ea"; eventCode supplies the
 * fixed code.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class NewspaperDownload extends ObsalioEvent {

    private static final String EVENT_CODE = "kqy";

    @SerializedName("ea")
    private String title;

    public NewspaperDownload() {
        // Java calls the no-argument superclass constructor anyway, so this call adds no
        // behaviour.
        super();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
