/*
 * ObsalioEvent whose only payload is an article id keyed "ec", left null until setArticleId
 * assigns it.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedCancelButOnSubPopup extends ObsalioEvent {
    private static final String EVENT_CODE = "bkj";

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
