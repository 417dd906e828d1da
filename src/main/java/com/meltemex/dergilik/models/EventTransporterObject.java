/*
 * Carries a magazine's id and name, its category names in two lists (EN and TR), its category ids
 * and a list of tag strings between Android components as a Parcelable. The values are set in the
 * public constructor and are only read through getters afterwards. writeToParcel and the Parcel
 * constructor must agree on field order, and CREATOR uses that constructor to rebuild copies.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventTransporterObject implements Parcelable {
    private List<String> categoryNameListEN;
    private List<String> tagDetailList;
    private String magazineName;
    private List<String> categoryNameListTR;
    private int magazineId;
    private List<Integer> categoryIdList;

    public EventTransporterObject(List<String> categoryNameListEN, List<String> tagDetailList, String magazineName, List<String> categoryNameListTR, int magazineId, List<Integer> categoryIdList) {
        this.categoryNameListEN = categoryNameListEN;
        this.tagDetailList = tagDetailList;
        this.magazineName = magazineName;
        this.categoryNameListTR = categoryNameListTR;
        this.magazineId = magazineId;
        this.categoryIdList = categoryIdList;
    }

    public List<Integer> getCategoryIdList() {
        return categoryIdList;
    }

    public List<String> getCategoryNameListEN() {
        return categoryNameListEN;
    }

    public List<String> getCategoryNameListTR() {
        return categoryNameListTR;
    }

    public int getMagazineId() {
        return magazineId;
    }

    public String getMagazineName() {
        return magazineName;
    }

    public List<String> getTagDetailList() {
        return tagDetailList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: EN names, tag list, magazine name, TR names,
     * magazine id, then category ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(categoryNameListEN);
        dest.writeStringList(tagDetailList);
        dest.writeString(magazineName);
        dest.writeStringList(categoryNameListTR);
        dest.writeInt(magazineId);
        // writeList stores the Integers with per-item type information, which is why the reader
        // passes a class loader.
        dest.writeList(categoryIdList);
    }

    /**
     * Reads in the same order as writeToParcel; each list of strings is recreated by
     * createStringArrayList.
     */
    protected EventTransporterObject(Parcel in) {
        this.categoryNameListEN = in.createStringArrayList();
        this.tagDetailList = in.createStringArrayList();
        this.magazineName = in.readString();
        this.categoryNameListTR = in.createStringArrayList();
        this.magazineId = in.readInt();
        // readList fills a list that already exists instead of returning one, so a new ArrayList
        // must be created first.
        this.categoryIdList = new ArrayList<>();
        in.readList(this.categoryIdList, Integer.class.getClassLoader());
    }

    public static final Creator<EventTransporterObject> CREATOR = new Creator<EventTransporterObject>() {
        @Override
        public EventTransporterObject createFromParcel(Parcel source) {
            return new EventTransporterObject(source);
        }

        @Override
        public EventTransporterObject[] newArray(int size) {
            return new EventTransporterObject[size];
        }
    };
}
