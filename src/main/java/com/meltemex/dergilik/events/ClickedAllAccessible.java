/*
 * ObsalioEvent carrying one article id under the key "ec"; the boxed Integer is null unless
 * setArticleId is called first.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedAllAccessible extends ObsalioEvent {
    private static final String EVENT_CODE = "nxp";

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
