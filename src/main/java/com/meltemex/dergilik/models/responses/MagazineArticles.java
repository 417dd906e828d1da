/*
 * Article data that Moshi maps from capitalised JSON keys (Id, MagazineId, Title and so on), and
 * that Android can pass as a Parcel. The Parcel constructor and writeToParcel must agree on the
 * byte layout. Each Integer is preceded by a presence byte, and four strings follow in a fixed
 * order. Description has a getter but no setter.
 */
package com.meltemex.dergilik.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class MagazineArticles implements Parcelable {
    @Json(name = "Description")
    private String description;
    @Json(name = "DetailMobile")
    private String detailMobile;
    @Json(name = "DetailPortrait")
    private String detailPortrait;
    @Json(name = "Id")
    private Integer id;
    @Json(name = "MagazineId")
    private Integer magazineId;
    @Json(name = "Title")
    private String title;

    protected MagazineArticles(Parcel in) {
        // Each nullable Integer comes after a presence byte. A 0 byte means null and no int
        // follows; any other value means an int follows. For example, id = null and magazineId =
        // 42 read as byte 0, byte 1, int 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            magazineId = null;
        } else {
            magazineId = in.readInt();
        }
        // The strings are read in the order title, detailMobile, detailPortrait, description. This
        // is not the order the fields are declared in, so it must match writeToParcel exactly.
        title = in.readString();
        detailMobile = in.readString();
        detailPortrait = in.readString();
        description = in.readString();
    }

    public static final Creator<MagazineArticles> CREATOR = new Creator<MagazineArticles>() {
        @Override
        public MagazineArticles createFromParcel(Parcel in) {
            return new MagazineArticles(in);
        }

        @Override
        public MagazineArticles[] newArray(int size) {
            return new MagazineArticles[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getDetailMobile() {
        return detailMobile;
    }

    public String getDetailPortrait() {
        return detailPortrait;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMagazineId() {
        return magazineId;
    }

    public String getTitle() {
        return title;
    }

    public void setDetailMobile(String detailMobile) {
        this.detailMobile = detailMobile;
    }

    public void setDetailPortrait(String detailPortrait) {
        this.detailPortrait = detailPortrait;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMagazineId(Integer magazineId) {
        this.magazineId = magazineId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The presence byte lets a null survive the round trip. Calling writeInt on a null Integer
        // would throw at unboxing.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        if (magazineId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(magazineId);
        }
        // The string order here is the one the constructor reads back.
        parcel.writeString(title);
        parcel.writeString(detailMobile);
        parcel.writeString(detailPortrait);
        parcel.writeString(description);
    }
}
