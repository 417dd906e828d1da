/*
 * ObsalioEvent storing an article id, mapped by Gson to "ec"; the boxed type lets the field stay
 * null when it is never set.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ClickedLoginButtonOnLoginPopup extends ObsalioEvent {
    private static final String EVENT_CODE = "qwf";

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
