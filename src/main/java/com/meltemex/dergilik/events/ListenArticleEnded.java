/*
 * Holds the data for one finished article listening session as an ObsalioEvent subclass. A caller
 * creates it with the no-argument constructor and fills whichever fields apply through the
 * setters. The base type gets the fixed code from eventCode, and Gson annotations map each field
 * to a short JSON key.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class ListenArticleEnded extends ObsalioEvent {

    private static final String EVENT_CODE = "xus";

    /**
     * Key "ec" holds a single integer here but a list of category ids in MagazineDownload and
     * MagazineReading.
     */
    @SerializedName("ec")
    private Integer articleId;
    @SerializedName("fq")
    private Long duration;
    @SerializedName("ea")
    private List<String> tagNameListTR;
    @SerializedName("eb")
    private List<String> tagNameListEN;
    @SerializedName("ed")
    private List<Integer> tagIdList;

    public ListenArticleEnded() {
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public void setTagNameListEN(List<String> tagNameListEN) {
        this.tagNameListEN = tagNameListEN;
    }

    public void setTagNameListTR(List<String> tagNameListTR) {
        this.tagNameListTR = tagNameListTR;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
