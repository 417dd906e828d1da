/*
 * ObsalioEvent with only a title name, serialized under "eb" rather than the "ea" key that
 * ExploreContentClick uses for its title.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ExploreViewAllClick extends ObsalioEvent {
    private static final String EVENT_CODE = "jof";

    @SerializedName("eb")
    private String titleName;

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
