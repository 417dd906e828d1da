/*
 * ObsalioEvent with the same four values as ArticleDetailEvent: an article id, its tag ids, and
 * its tag names in two languages.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class ListenArticle extends ObsalioEvent {
    private static final String EVENT_CODE = "tkd";

    /**
     * Here the TR names use "ea" and the EN names use "eb", the reverse of ArticleDetailEvent, so
     * the two events do not line up key for key.
     */
    @SerializedName("ea")
    private List<String> tagNameListTR;
    @SerializedName("eb")
    private List<String> tagNameListEN;
    @SerializedName("ec")
    private Integer articleId;
    @SerializedName("ed")
    private List<Integer> tagIdList;

    public void setTagNameListTR(List<String> tagNameListTR) {
        this.tagNameListTR = tagNameListTR;
    }

    public void setTagNameListEN(List<String> tagNameListEN) {
        this.tagNameListEN = tagNameListEN;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
