/*
 * Carries a tag parsed from JSON by Moshi and moves it between screens as a Parcelable.
 * writeToParcel writes id, tag and image, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * An article tag shown as a chip: id, tag text and image. Passed to the tag screen in a Bundle.
 */
public class ArticleTag implements Parcelable {

    @Json(name = "id")
    private int id;

    @Json(name = "tag")
    private String tag;

    @Json(name = "image")
    private String image;

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, tag, image must match the reads in the Parcel constructor; changing
        // one side without the other shifts every later field.
        dest.writeInt(id);
        dest.writeString(tag);
        dest.writeString(image);
    }

    protected ArticleTag(Parcel in) {
        id = in.readInt();
        tag = in.readString();
        image = in.readString();
    }

    public static final Parcelable.Creator<ArticleTag> CREATOR = new Parcelable.Creator<ArticleTag>() {
        @Override
        public ArticleTag createFromParcel(Parcel source) {
            return new ArticleTag(source);
        }

        @Override
        public ArticleTag[] newArray(int size) {
            return new ArticleTag[size];
        }
    };
}
