/*
 * ObsalioEvent describing one article by its id, together with its tag ids and its tag names in
 * two language lists.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class ArticleDetailEvent extends ObsalioEvent {
    private static final String EVENT_CODE = "gio";

    /**
     * Keys differ from ListenArticle: here the TR names go under "eb" and the EN names under "ea",
     * while ListenArticle uses the opposite pairing.
     */
    @SerializedName("eb")
    private List<String> tagNameListTR;
    @SerializedName("ea")
    private List<String> tagNameListEN;
    @SerializedName("ec")
    private Integer articleId;
    @SerializedName("ed")
    private List<Integer> tagIdList;

    /**
     * Setters keep the caller's list reference, not a copy.
     */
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
