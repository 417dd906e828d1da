/*
 * ObsalioEvent with one Integer, timeInPage, under the key "ec"; the code fixes no unit, so the
 * value means whatever the caller of setTimeInPage passes.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class KesfetView extends ObsalioEvent {
    private static final String EVENT_CODE = "hxr";

    @SerializedName("ec")
    private Integer timeInPage;

    public void setTimeInPage(Integer timeInPage) {
        this.timeInPage = timeInPage;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
