/*
 * ObsalioEvent carrying one article id under "ec"; the Integer field stays null when setArticleId
 * is not called.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedNotAllAccessHaveSub extends ObsalioEvent {
    private static final String EVENT_CODE = "xav";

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
