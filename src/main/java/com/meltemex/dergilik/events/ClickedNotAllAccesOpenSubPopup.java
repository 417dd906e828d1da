/*
 * ObsalioEvent with just an article id serialized as "ec"; without a call to setArticleId the
 * value stays null.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedNotAllAccesOpenSubPopup extends ObsalioEvent {
    private static final String EVENT_CODE = "mpr";

    @SerializedName("ec")
    private Integer articleId;

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
