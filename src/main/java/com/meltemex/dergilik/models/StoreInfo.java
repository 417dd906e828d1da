/*
 * Carries an id and two store strings read from the JSON keys id, appStore and googlePlay, and
 * passes them between components as a Parcelable. The id is a boxed Integer that may be null, so
 * the parcel format marks whether it is present with a leading byte.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class StoreInfo implements Parcelable {

    @Json(name = "id")
    private Integer id;

    @Json(name = "appStore")
    private String appStore;

    @Json(name = "googlePlay")
    private String googlePlay;

    public String getAppStore() {
        return appStore;
    }

    public String getGooglePlay() {
        return googlePlay;
    }

    public Integer getId() {
        return id;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public void setGooglePlay(String googlePlay) {
        this.googlePlay = googlePlay;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A 0 byte means id is null and no int follows, while a 1 byte is followed by the int. Without
     * this flag, unboxing a null id for writeInt would throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.appStore);
        dest.writeString(this.googlePlay);
    }

    /**
     * Reads the presence byte first and skips the int when it is 0; the two strings then follow in
     * the order they were written.
     */
    protected StoreInfo(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.appStore = in.readString();
        this.googlePlay = in.readString();
    }

    public static final Parcelable.Creator<StoreInfo> CREATOR = new Parcelable.Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel source) {
            return new StoreInfo(source);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };
}
