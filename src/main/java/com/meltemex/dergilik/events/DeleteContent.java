/*
 * ObsalioEvent for deleting content: a content type under "ea", the pressed button under "eb" and
 * a content count under "ec", each null until its setter runs.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class DeleteContent extends ObsalioEvent {

    private static final String EVENT_CODE = "nmi";

    /**
     * Values for setContentType and setButtonName; they are sent as their literal text, so editing
     * a string changes what is emitted.
     */
    public static final String CONTENT_TYPE_MAGAZINE = "Magazine";
    public static final String CONTENT_TYPE_NEWSPAPER = "Newspaper";
    public static final String CONTENT_TYPE_PODCAST = "Podcast";
    public static final String BTN_NAME_REMOVE_FROM_ARCHIVE = "Remove From Archive";
    public static final String BTN_NAME_DELETE_FROM_DEVICE = "Delete From Device";
    public static final String BTN_NAME_CANCEL = "Cancel";

    @SerializedName("ea")
    private String contentType;
    @SerializedName("eb")
    private String buttonName;
    @SerializedName("ec")
    private Integer contentCount;

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
