/*
 * Pairs a numeric id with a TagValues object holding its text; Moshi builds it from JSON and it is
 * carried as a Parcelable. The nested TagValues is written with writeParcelable and read with
 * readParcelable, so it travels inside the same parcel as the id.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class Tag implements Parcelable {

    @Json(name = "id")
    private int id;
    @Json(name = "values")
    private TagValues values;

    protected Tag(Parcel in) {
        id = in.readInt();
        // Passes the TagValues class loader so the nested object can be rebuilt. The id must be
        // read first because writeToParcel writes it first.
        values = in.readParcelable(TagValues.class.getClassLoader());
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public int getId() {
        return id;
    }

    public TagValues getValues() {
        return values;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValues(TagValues values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(values, flags);
    }
}
