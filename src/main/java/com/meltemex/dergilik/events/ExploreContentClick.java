/*
 * ObsalioEvent carrying three strings: a title name under "ea", a content name under "eb" and a
 * content id under "ee".
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ExploreContentClick extends ObsalioEvent {
    private static final String EVENT_CODE = "gth";

    @SerializedName("ea")
    private String titleName;
    @SerializedName("eb")
    private String contentName;
    /**
     * The id is kept as a String, so a numeric id has to be converted by the caller before
     * setContentID.
     */
    @SerializedName("ee")
    private String contentID;

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
