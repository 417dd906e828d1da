/*
 * Describes one magazine issue as returned by the server, with Moshi binding each field to its
 * @Json key and getters and setters exposing them. The same object moves between Android
 * components through Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android calls. toString builds a one-line text of the fields.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;

public class Magazine implements Parcelable {

    /**
     * MagazineId and Id come from separate JSON keys and have separate accessors. Nothing in this
     * class ties their values together.
     */
    @Json(name = "MagazineId")
    private int MagazineId;

    @Json(name = "Term")
    private String Term;

    @Json(name = "ThumbnailUrl")
    private String ThumbnailUrl;

    @Json(name = "Title")
    private String Title;

    @Json(name = "Name")
    private String Name;

    @Json(name = "Id")
    private int Id;

    @Json(name = "IsAutoDownload")
    private boolean IsAutoDownload;

    /**
     * createStringArrayList returns an ArrayList, which the Parcel constructor assigns straight to
     * this field and to ThumbnailUrls.
     */
    @Json(name = "PreviousMagazineThumbs")
    private ArrayList<String> PreviousMagazineThumbs;

    @Json(name = "PublishedYear")
    private int PublishedYear;

    @Json(name = "GroupId")
    private int GroupId;

    @Json(name = "Count")
    private int Count;

    @Json(name = "Size")
    private int Size;

    @Json(name = "CategoryName")
    private String CategoryName;

    @Json(name = "Language")
    private String Language;

    @Json(name = "ThumbnailUrls")
    private ArrayList<String> ThumbnailUrls;

    /**
     * Unlike the capitalized keys around it, this JSON key is lower-case; isEncrypted() and
     * setEncrypted() wrap the field.
     */
    @Json(name = "isEncrypted")
    private boolean isEncrypted;

    /**
     * Also a lower-case key. This flag travels through the parcel like the other booleans.
     */
    @Json(name = "deleteMagazineBoolean")
    private boolean deleteMagazineBoolean;

    @Json(name = "FooterType")
    private String FooterType;

    public String getCategoryName() {
        return CategoryName;
    }

    public int getCount() {
        return Count;
    }

    public String getFooterType() {
        return FooterType;
    }

    public int getGroupId() {
        return GroupId;
    }

    public int getId() {
        return Id;
    }

    public String getLanguage() {
        return Language;
    }

    public int getMagazineId() {
        return MagazineId;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<String> getPreviousMagazineThumbs() {
        return PreviousMagazineThumbs;
    }

    public int getPublishedYear() {
        return PublishedYear;
    }

    public int getSize() {
        return Size;
    }

    public String getTerm() {
        return Term;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public ArrayList<String> getThumbnailUrls() {
        return ThumbnailUrls;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The getter drops the Is prefix of the field; setAutoDownload is its pair.
     */
    public boolean isAutoDownload() {
        return IsAutoDownload;
    }

    public boolean isDeleteMagazineBoolean() {
        return deleteMagazineBoolean;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public void setAutoDownload(boolean autoDownload) {
        IsAutoDownload = autoDownload;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setDeleteMagazineBoolean(boolean deleteMagazineBoolean) {
        this.deleteMagazineBoolean = deleteMagazineBoolean;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setFooterType(String footerType) {
        FooterType = footerType;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMagazineId(int magazineId) {
        MagazineId = magazineId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPreviousMagazineThumbs(ArrayList<String> previousMagazineThumbs) {
        PreviousMagazineThumbs = previousMagazineThumbs;
    }

    public void setPublishedYear(int publishedYear) {
        PublishedYear = publishedYear;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailUrls(ArrayList<String> thumbnailUrls) {
        ThumbnailUrls = thumbnailUrls;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * String fields are wrapped in single quotes, while numbers, booleans and lists print bare.
     * For example, MagazineId 5 with Term "2" starts as Magazine{MagazineId=5, Term='2', and a
     * null String prints as 'null'. Lists use ArrayList's own text, such as [a, b].
     */
    @Override
    public String toString() {
        return "Magazine{" +
                "MagazineId=" + MagazineId +
                ", Term='" + Term + '\'' +
                ", ThumbnailUrl='" + ThumbnailUrl + '\'' +
                ", title='" + Title + '\'' +
                ", Name='" + Name + '\'' +
                ", Id=" + Id +
                ", IsAutoDownload=" + IsAutoDownload +
                ", PreviousMagazineThumbs=" + PreviousMagazineThumbs +
                ", PublishedYear=" + PublishedYear +
                ", GroupId=" + GroupId +
                ", Count=" + Count +
                ", Size=" + Size +
                ", CategoryName='" + CategoryName + '\'' +
                ", ThumbnailUrls=" + ThumbnailUrls +
                ", isEncrypted=" + isEncrypted +
                ", FooterType='" + FooterType + '\'' +
                '}';
    }

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public Magazine() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A mismatch would shift every
     * later value into the wrong field, for example an int read from where a String was written.
     */
    protected Magazine(Parcel in) {
        this.MagazineId = in.readInt();
        this.Term = in.readString();
        this.ThumbnailUrl = in.readString();
        this.Title = in.readString();
        this.Name = in.readString();
        this.Id = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        this.IsAutoDownload = in.readByte() != 0;
        // When writeStringList wrote a null list, createStringArrayList returns null, so a missing
        // list stays null after unparcelling.
        this.PreviousMagazineThumbs = in.createStringArrayList();
        this.PublishedYear = in.readInt();
        this.GroupId = in.readInt();
        this.Count = in.readInt();
        this.Size = in.readInt();
        this.CategoryName = in.readString();
        this.Language = in.readString();
        this.ThumbnailUrls = in.createStringArrayList();
        this.isEncrypted = in.readByte() != 0;
        this.deleteMagazineBoolean = in.readByte() != 0;
        this.FooterType = in.readString();
    }

    /**
     * This field order is the wire format shared with the Parcel constructor. Adding a field means
     * inserting the write here and the read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.MagazineId);
        dest.writeString(this.Term);
        dest.writeString(this.ThumbnailUrl);
        dest.writeString(this.Title);
        dest.writeString(this.Name);
        dest.writeInt(this.Id);
        dest.writeByte((byte) (this.IsAutoDownload ? 1 : 0));
        dest.writeStringList(this.PreviousMagazineThumbs);
        dest.writeInt(this.PublishedYear);
        dest.writeInt(this.GroupId);
        dest.writeInt(this.Count);
        dest.writeInt(this.Size);
        dest.writeString(this.CategoryName);
        dest.writeString(this.Language);
        dest.writeStringList(this.ThumbnailUrls);
        dest.writeByte((byte) (this.isEncrypted ? 1 : 0));
        dest.writeByte((byte) (this.deleteMagazineBoolean ? 1 : 0));
        dest.writeString(this.FooterType);
    }

    /**
     * No file descriptors are written, so this reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild a Magazine or allocate a Magazine array from a Parcel.
     */
    public static final Parcelable.Creator<Magazine> CREATOR = new Parcelable.Creator<Magazine>() {
        @Override
        public Magazine createFromParcel(Parcel source) {
            return new Magazine(source);
        }

        @Override
        public Magazine[] newArray(int size) {
            return new Magazine[size];
        }
    };
}
