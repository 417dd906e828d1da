/*
 * ObsalioEvent with the same single payload as its sibling events: an Integer article id under
 * "ec", null until it is set.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedGoToPageMagazineReading extends ObsalioEvent {
    private static final String EVENT_CODE = "rrb";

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
