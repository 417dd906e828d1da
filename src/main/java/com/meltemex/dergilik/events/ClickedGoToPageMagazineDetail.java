/*
 * ObsalioEvent reporting an article id under the serialized name "ec"; it keeps the null default
 * until setArticleId sets it.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedGoToPageMagazineDetail extends ObsalioEvent {
    private static final String EVENT_CODE = "qnt";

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
