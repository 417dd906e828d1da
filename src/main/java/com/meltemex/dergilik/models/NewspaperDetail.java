/*
 * Describes one newspaper issue: ids, title, file size, page count, thumbnail, download URL and
 * several status flags. Moshi binds the fields to their @Json keys. Parcelable lets an instance
 * move between Android components: writeToParcel and the protected Parcel constructor share one
 * fixed field order, and CREATOR is Android's entry point for rebuilding objects.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class NewspaperDetail implements Parcelable {

    @Json(name = "id")
    private int id;
    @Json(name = "title")
    private String title;
    @Json(name = "fileSize")
    private int fileSize;
    @Json(name = "pageCount")
    private int pageCount;
    @Json(name = "major")
    private boolean major;
    @Json(name = "active")
    private boolean active;
    @Json(name = "thumbnail")
    private String thumbnail;
    @Json(name = "newspaperId")
    private int newspaperId;
    @Json(name = "issue")
    private String issue;
    /**
     * The initializer runs before any constructor body, so a no-argument instance starts with
     * true. The Parcel constructor then overwrites it with the parcelled value, which can be null.
     */
    @Json(name = "ivDownloadImageVisibility")
    private Boolean ivDownloadImageVisibility = true;
    @Json(name = "url")
    private String url;
    /**
     * Integer rather than int, so the type can be null. That is why it travels through writeValue
     * and readValue instead of writeInt.
     */
    @Json(name = "newspaperType")
    private Integer newspaperType;
    @Json(name = "footerType")
    private String footerType;
    @Json(name = "uploadToday")
    private boolean uploadToday;
    @Json(name = "quotaStatus")
    private String quotaStatus;
    @Json(name = "deleteMagazineBoolean")
    private boolean deleteMagazineBoolean;

    public NewspaperDetail() {
    }

    /**
     * Static accessor returning the same CREATOR field that Android reads.
     */
    public static Parcelable.Creator<NewspaperDetail> getCREATOR() {
        return CREATOR;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFooterType() {
        return footerType;
    }

    public int getId() {
        return id;
    }

    public String getIssue() {
        return issue;
    }

    /**
     * Returns a Boolean that can be null, so unboxing it into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getIvDownloadImageVisibility() {
        return ivDownloadImageVisibility;
    }

    public int getNewspaperId() {
        return newspaperId;
    }

    public Integer getNewspaperType() {
        return newspaperType;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getQuotaStatus() {
        return quotaStatus;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDeleteMagazineBoolean() {
        return deleteMagazineBoolean;
    }

    public boolean isMajor() {
        return major;
    }

    public boolean isUploadToday() {
        return uploadToday;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDeleteMagazineBoolean(boolean deleteMagazineBoolean) {
        this.deleteMagazineBoolean = deleteMagazineBoolean;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFooterType(String footerType) {
        this.footerType = footerType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setIvDownloadImageVisibility(Boolean ivDownloadImageVisibility) {
        this.ivDownloadImageVisibility = ivDownloadImageVisibility;
    }

    public void setMajor(boolean major) {
        this.major = major;
    }

    public void setNewspaperId(int newspaperId) {
        this.newspaperId = newspaperId;
    }

    public void setNewspaperType(Integer newspaperType) {
        this.newspaperType = newspaperType;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setQuotaStatus(String quotaStatus) {
        this.quotaStatus = quotaStatus;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadToday(boolean uploadToday) {
        this.uploadToday = uploadToday;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * No file descriptors are in the parcel, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor read for read. Each primitive boolean goes as
     * one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.fileSize);
        dest.writeInt(this.pageCount);
        dest.writeByte(this.major ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.newspaperId);
        dest.writeString(this.issue);
        // writeValue writes a type tag before the value and accepts null, which writeByte could
        // not. readValue in the constructor decodes that tag.
        dest.writeValue(this.ivDownloadImageVisibility);
        dest.writeString(this.url);
        dest.writeValue(this.newspaperType);
        dest.writeString(this.footerType);
        dest.writeByte(this.uploadToday ? (byte) 1 : (byte) 0);
        dest.writeString(this.quotaStatus);
        dest.writeByte(this.deleteMagazineBoolean ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Inserting a field on one side only would
     * shift every later read, for example title would be read from where fileSize was written.
     */
    protected NewspaperDetail(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.fileSize = in.readInt();
        this.pageCount = in.readInt();
        // Any nonzero byte counts as true.
        this.major = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.thumbnail = in.readString();
        this.newspaperId = in.readInt();
        this.issue = in.readString();
        // readValue returns Object, hence the cast. A null written by writeValue comes back as
        // null, replacing the true set by the initializer.
        this.ivDownloadImageVisibility = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.url = in.readString();
        this.newspaperType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.footerType = in.readString();
        this.uploadToday = in.readByte() != 0;
        this.quotaStatus = in.readString();
        this.deleteMagazineBoolean = in.readByte() != 0;
    }

    /**
     * Android calls CREATOR to rebuild instances and allocate arrays from a Parcel.
     */
    public static final Parcelable.Creator<NewspaperDetail> CREATOR = new Parcelable.Creator<NewspaperDetail>() {
        @Override
        public NewspaperDetail createFromParcel(Parcel source) {
            return new NewspaperDetail(source);
        }

        @Override
        public NewspaperDetail[] newArray(int size) {
            return new NewspaperDetail[size];
        }
    };
}
