/*
 * ObsalioEvent reporting a content type under "ea" and a button name under "eb"; the public
 * constants are the values callers pass to the two setters.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class DeleteAllContent extends ObsalioEvent {

    private static final String EVENT_CODE = "ysl";

    /**
     * Only magazine and newspaper types are defined here; DeleteContent adds a podcast type and a
     * content count.
     */
    public static final String CONTENT_TYPE_MAGAZINE = "Magazine";
    public static final String CONTENT_TYPE_NEWSPAPER = "Newspaper";
    public static final String BTN_NAME_REMOVE_FROM_ARCHIVE = "Remove From Archive";
    public static final String BTN_NAME_DELETE_FROM_DEVICE = "Delete From Device";
    public static final String BTN_NAME_CANCEL = "Cancel";


    @SerializedName("ea")
    private String contentType;
    @SerializedName("eb")
    private String buttonName;

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }

}
