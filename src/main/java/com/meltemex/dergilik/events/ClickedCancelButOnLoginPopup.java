/*
 * ObsalioEvent holding a single Integer article id, serialized under "ec"; if setArticleId is
 * never called, the field stays null.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedCancelButOnLoginPopup extends ObsalioEvent {
    private static final String EVENT_CODE = "fab";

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
