/*
 * Parsed from JSON by Moshi and handed between screens as a Parcelable. The parcel is written by
 * writeToParcel and read back through CREATOR, which calls the Parcel constructor.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * An earlier issue of a newspaper. The Parcel holds the fields in declaration order.
 */
public class PreviousNewspapers implements Parcelable {
    @Json(name = "id")
    private int id;

    @Json(name = "title")
    private String title;

    @Json(name = "issue")
    private String issue;

    @Json(name = "thumbnail")
    private String thumbnail;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIssue() {
        return issue;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four values go in, one int and then three strings; the reads in the Parcel constructor
        // must take them in this same order and type, or each later field gets the wrong value.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(issue);
        dest.writeString(thumbnail);
    }

    protected PreviousNewspapers(Parcel in) {
        id = in.readInt();
        title = in.readString();
        issue = in.readString();
        thumbnail = in.readString();
    }

    public static final Parcelable.Creator<PreviousNewspapers> CREATOR = new Parcelable.Creator<PreviousNewspapers>() {
        @Override
        public PreviousNewspapers createFromParcel(Parcel source) {
            return new PreviousNewspapers(source);
        }

        @Override
        public PreviousNewspapers[] newArray(int size) {
            // Only allocates an array of the requested size, whose slots hold null until filled.
            return new PreviousNewspapers[size];
        }
    };
}
