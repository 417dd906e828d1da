/*
 * Event record for the end of a magazine reading session. Callers fill it through setters, and
 * Gson's @SerializedName gives each field a short key, such as ef for the tag list and fq for the
 * duration. eventCode() hands EVENT_CODE to the ObsalioEvent base class to identify the event.
 */
package com.meltemex.dergilik.models;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class MagazineReadingEnded extends ObsalioEvent {

    /**
     * The value eventCode() returns, kept exactly as written.
     */
    private static final String EVENT_CODE = "ieq";

    @SerializedName("ea")
    private String magazineName;

    /**
     * Integer rather than int, so the id stays null until setMagazineId is called instead of
     * defaulting to 0.
     */
    @SerializedName("ec")
    private Integer magazineId;

    @SerializedName("ef")
    private List<String> tagNameList;

    @SerializedName("eb")
    private List<String> categoryNameListTR;

    /**
     * English category names sit beside the Turkish list under eb; they are separate lists set
     * independently.
     */
    @SerializedName("ee")
    private List<String> categoryNameListEN;

    @SerializedName("ed")
    private List<Integer> categoryIdList;

    /**
     * A Long wrapper, so an unset duration is null rather than 0.
     */
    @SerializedName("fq")
    private Long duration;

    public MagazineReadingEnded() {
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

    public void setDuration(Long duration) {
        this.duration = duration;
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

    /**
     * Overrides the base class hook so this event reports EVENT_CODE.
     */
    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
