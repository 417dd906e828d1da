/*
 * Records a settings event with one free-form section string under key "ea"; eventCode supplies
 * the fixed code.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class Settings extends ObsalioEvent {

    private static final String EVENT_CODE = "bav";

    @SerializedName("ea")
    private String section;

    public Settings() {
    }

    /**
     * Any string is accepted, including null or an empty string.
     */
    public void setSection(String section) {
        this.section = section;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
