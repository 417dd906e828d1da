/*
 * Holds two strings that Moshi maps from the JSON keys "EN" and "TR". It is parcelled on its own
 * and also nested inside Tag.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class TagValues implements Parcelable {

    @Json(name = "EN")
    private String en;
    @Json(name = "TR")
    private String tr;

    /**
     * Reads en before tr, matching writeToParcel. A null string written there comes back as null.
     */
    protected TagValues(Parcel in) {
        en = in.readString();
        tr = in.readString();
    }

    public static final Creator<TagValues> CREATOR = new Creator<TagValues>() {
        @Override
        public TagValues createFromParcel(Parcel in) {
            return new TagValues(in);
        }

        @Override
        public TagValues[] newArray(int size) {
            return new TagValues[size];
        }
    };

    public String getEn() {
        return en;
    }

    public String getTr() {
        return tr;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(tr);
    }
}
