/*
 * Reports a change to automatic downloads for one magazine. A caller sets the magazine id and
 * name, the category ids, the TR and EN category name lists, the tag names and the new on/off
 * state. The object then goes on as an ObsalioEvent, whose code comes from eventCode. Each setter
 * only stores its argument, so the order of calls does not matter.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class MagazineAutodownload extends ObsalioEvent {

    private static final String EVENT_CODE = "wlx";

    @SerializedName("ec")
    private Integer magazineId;
    /**
     * A boxed Boolean, so besides true and false it stays null when setEnabled is never called.
     */
    @SerializedName("fg")
    private Boolean enabled;
    @SerializedName("ea")
    private String magazineName;
    @SerializedName("eb")
    private List<String> categoryNameListTR;
    @SerializedName("ee")
    private List<String> categoryNameListEN;
    @SerializedName("ef")
    private List<String> tagNameList;
    /**
     * The ids are tied to the category names only by the caller; no code here checks that the
     * lists match in length or order.
     */
    @SerializedName("ed")
    private List<Integer> categoryIdList;

    public MagazineAutodownload() {
    }

    public void setCategoryIdList(List<Integer> categoryIdList) {
        this.categoryIdList = categoryIdList;
    }

    public void setCategoryNameListEN(List<String> categoryNameListEN) {
        this.categoryNameListEN = categoryNameListEN;
    }

    public void setCategoryNameListTR(List<String> categoryNameListTR) {
        this.categoryNameListTR = categoryNameListTR;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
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
