/*
 * ObsalioEvent with one article id field written under the key "ec"; the field is a boxed Integer
 * and defaults to null.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedContinueButOnSubPopup extends ObsalioEvent {
    private static final String EVENT_CODE = "jwz";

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
