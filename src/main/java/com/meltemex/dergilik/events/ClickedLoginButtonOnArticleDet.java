/*
 * ObsalioEvent that sends one article id under the key "ec"; callers fill it through setArticleId,
 * otherwise it is null.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedLoginButtonOnArticleDet extends ObsalioEvent {
    private static final String EVENT_CODE = "hus";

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
