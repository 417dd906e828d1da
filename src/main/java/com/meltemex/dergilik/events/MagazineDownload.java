/*
 * Describes one magazine download by the magazine name, the category ids, the TR and EN category
 * names and the tag names, with no magazine id field. The setters store their arguments, and
 * eventCode returns the fixed code.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class MagazineDownload extends ObsalioEvent {

    private static final String EVENT_CODE = "wsk";

    @SerializedName("ea")
    private String magazineName;
    @SerializedName("ee")
    private List<String> categoryNameListEN;
    @SerializedName("eb")
    private List<String> categoryNameListTR;
    /**
     * Category ids sit under "ec" here, the key that MagazineDetail and MagazineAutodownload use
     * for the magazine id.
     */
    @SerializedName("ec")
    private List<Integer> categoryIdList;
    @SerializedName("ef")
    private List<String> tagNameList;

    public MagazineDownload() {
    }

    /**
     * Keeps the reference passed in, so a list the caller changes afterwards changes what this
     * event carries.
     */
    public void setCategoryIdList(List<Integer> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryNameListEN(List<String> categoryNameListEN) {
        this.categoryNameListEN = categoryNameListEN;
    }

    public void setCategoryNameListTR(List<String> categoryNameListTR) {
        this.categoryNameListTR = categoryNameListTR;
    }

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    public void setTagNameList(List<String> tagNameList) {
        this.tagNameList = tagNameList;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
