/*
 * Records the reading of a magazine with the same five fields and JSON keys as MagazineDownload.
 * The two classes differ only in the code that eventCode returns, so that code alone tells the two
 * events apart.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class MagazineReading extends ObsalioEvent {

    private static final String EVENT_CODE = "vxf";

    /**
     * Every field starts as null; with Gson's default settings, fields that are still null are
     * left out of the JSON.
     */
    @SerializedName("ea")
    private String magazineName;
    @SerializedName("eb")
    private List<String> categoryNameListTR;
    @SerializedName("ee")
    private List<String> categoryNameListEN;
    @SerializedName("ef")
    private List<String> tagNameList;
    @SerializedName("ec")
    private List<Integer> categoryIdList;

    public MagazineReading() {
    }

    /**
     * Stores the reference passed in; a null argument leaves the field unset.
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
