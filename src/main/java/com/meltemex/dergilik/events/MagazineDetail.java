/*
 * Describes a magazine detail view with the magazine id and name, the category ids, the TR and EN
 * category names and the tag names. Each setter just stores its argument, and eventCode hands the
 * fixed code to the ObsalioEvent base.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class MagazineDetail extends ObsalioEvent {

    private static final String EVENT_CODE = "eml";

    @SerializedName("ec")
    private Integer magazineId;
    @SerializedName("ea")
    private String magazineName;
    @SerializedName("eb")
    private List<String> categoryNameListTR;
    @SerializedName("ee")
    private List<String> categoryNameListEN;
    @SerializedName("ef")
    private List<String> tagNameList;
    /**
     * Category ids use key "ed" here, while MagazineDownload and MagazineReading put theirs under
     * "ec", the key this class uses for the magazine id.
     */
    @SerializedName("ed")
    private List<Integer> categoryIdList;

    public MagazineDetail() {
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up in this
     * event.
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

    public void setMagazineId(Integer magazineId) {
        this.magazineId = magazineId;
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
