/*
 * Holds one magazine page read from JSON, with each capitalised key mapped onto a field through
 * @Json and plain getters and setters. It implements Serializable rather than Parcelable. Every
 * field is an int or a String, so default Java serialization carries them with no hand-written
 * order to keep in step.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Page implements Serializable {
    @Json(name = "Id")
    private int Id;
    @Json(name = "MagazineId")
    private int MagazineId;
    @Json(name = "PageNumber")
    private int PageNumber;
    @Json(name = "PageUrl")
    private String PageUrl;
    @Json(name = "ThumbnailUrl")
    private String ThumbnailUrl;

    public int getId() {
        return Id;
    }

    public int getMagazineId() {
        return MagazineId;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMagazineId(int magazineId) {
        MagazineId = magazineId;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public void setPageUrl(String pageUrl) {
        PageUrl = pageUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }
}
