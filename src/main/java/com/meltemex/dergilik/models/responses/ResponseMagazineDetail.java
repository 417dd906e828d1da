/*
 * Holds the detail record for one magazine as Moshi decodes it from JSON, where each @Json name
 * gives the key read into the field below it. As a Parcelable, the same record can be passed
 * between Android components. writeToParcel writes the fields in a fixed sequence and the Parcel
 * constructor reads them back in that same sequence, so the two methods must always be edited
 * together. The getters and setters read and write the fields directly, except that getLanguage
 * turns a missing language into an empty string.
 */
package com.meltemex.dergilik.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.models.Price;
import com.meltemex.dergilik.models.SubscriptionDetail;
import com.meltemex.dergilik.models.Tag;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class ResponseMagazineDetail implements Parcelable {

    /**
     * JSON keys are matched case-sensitively, so the mix of capitalized keys and lowercase keys
     * such as isFree or similarMagazines must follow the server's spelling exactly for Moshi to
     * fill the field.
     */
    @Json(name = "Title")
    private String Title;
    @Json(name = "IsDownloadAvailable")
    private boolean IsDownloadAvailable;
    @Json(name = "Description")
    private String Description;
    @Json(name = "PreviewUrl1")
    private String PreviewUrl1;
    @Json(name = "PreviewUrl2")
    private String PreviewUrl2;
    @Json(name = "PreviewUrl3")
    private String PreviewUrl3;
    @Json(name = "Size")
    private int Size;
    @Json(name = "IsFavorite")
    private boolean IsFavorite;
    @Json(name = "IsAutodownloadEnabled")
    private boolean IsAutodownloadEnabled;
    @Json(name = "CanBeAutodownloaded")
    private boolean CanBeAutodownloaded;
    /**
     * PublishedYear and GroupId are boxed Integers, so a missing or null JSON value stays null,
     * and the parcel code below keeps that null by writing a presence byte.
     */
    @Json(name = "PublishedYear")
    private Integer PublishedYear;
    @Json(name = "GroupId")
    private Integer GroupId;
    @Json(name = "isFree")
    private boolean isFree;
    @Json(name = "Language")
    private String Language;
    @Json(name = "SubscriptionDetails")
    private SubscriptionDetail SubscriptionDetails;
    @Json(name = "MagazineId")
    private int MagazineId;
    @Json(name = "PublisherId")
    private int PublisherId;
    @Json(name = "PreviousPublishes")
    private ArrayList<Magazine> PreviousPublishes;
    /**
     * CategoryIdList is filled from JSON or through setCategoryIdList, but writeToParcel and the
     * Parcel constructor both skip it, so it is null in any instance rebuilt from a Parcel.
     */
    @Json(name = "CategoryIdList")
    private ArrayList<Integer> CategoryIdList;
    @Json(name = "Prices")
    private List<Price> Prices;
    @Json(name = "similarMagazines")
    private ArrayList<Magazine> similarMagazines;

    @Json(name = "priceValue")
    private String priceValue;

    @Json(name = "reason")
    private String reason;

    @Json(name = "isEncrypted")
    private boolean isEncrypted;
    @Json(name = "Term")
    private String Term;
    @Json(name = "ThumbnailUrl")
    private String ThumbnailUrl;

    @Json(name = "OfferingPackages")
    private ResponsePackets OfferingPackages;

    /**
     * Moshi goes by the annotation, so the field name can differ in case from the "Articles" key
     * without affecting decoding.
     */
    @Json(name = "Articles")
    private List<MagazineArticles> articles;

    @Json(name = "DownloadedExistingUser")
    private boolean DownloadedExistingUser;

    @Json(name = "CategoryList")
    private List<Tag> categoryList;

    @Json(name = "TagDetailList")
    private List<String> tagDetailList;

    @Json(name = "FooterType")
    private String footerType;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so adding, removing or reordering a read without the matching
     * write shifts every later value onto the wrong field.
     */
    protected ResponseMagazineDetail(Parcel in) {
        Title = in.readString();
        // Booleans travel as a single byte; any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        IsDownloadAvailable = in.readByte() != 0;
        Description = in.readString();
        PreviewUrl1 = in.readString();
        PreviewUrl2 = in.readString();
        PreviewUrl3 = in.readString();
        Size = in.readInt();
        IsFavorite = in.readByte() != 0;
        IsAutodownloadEnabled = in.readByte() != 0;
        CanBeAutodownloaded = in.readByte() != 0;
        isFree = in.readByte() != 0;
        Language = in.readString();
        // The class loader is passed so the nested Parcelable class can be resolved, and a null
        // written by writeParcelable comes back as null.
        SubscriptionDetails = in.readParcelable(SubscriptionDetail.class.getClassLoader());
        MagazineId = in.readInt();
        PublisherId = in.readInt();
        Term = in.readString();
        ThumbnailUrl = in.readString();
        // A presence byte guards each nullable Integer: 0 means null and no int follows, so the
        // int is read only after a 1. For example, a null PublishedYear is written as the single
        // byte 0 and read back as null, while 5 is written as byte 1 followed by int 5.
        if (in.readByte() == 0) {
            PublishedYear = null;
        } else {
            PublishedYear = in.readInt();
        }
        if (in.readByte() == 0) {
            GroupId = null;
        } else {
            GroupId = in.readInt();
        }
        // createTypedArrayList builds a new ArrayList from the Parcel, or returns null when
        // writeTypedList was given a null list, so null lists survive the round trip as null.
        PreviousPublishes = in.createTypedArrayList(Magazine.CREATOR);
        similarMagazines = in.createTypedArrayList(Magazine.CREATOR);
        Prices = in.createTypedArrayList(Price.CREATOR);
        priceValue = in.readString();
        isEncrypted = in.readByte() != 0;
        OfferingPackages = in.readParcelable(ResponsePackets.class.getClassLoader());
        articles = in.createTypedArrayList(MagazineArticles.CREATOR);
        DownloadedExistingUser = in.readByte() != 0;
        categoryList = in.createTypedArrayList(Tag.CREATOR);
        // The strings written by writeStringList come back as a new ArrayList of String.
        tagDetailList = in.createStringArrayList();
        footerType = in.readString();
        reason = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ResponseMagazineDetail> CREATOR = new Creator<ResponseMagazineDetail>() {
        @Override
        public ResponseMagazineDetail createFromParcel(Parcel in) {
            return new ResponseMagazineDetail(in);
        }

        @Override
        public ResponseMagazineDetail[] newArray(int size) {
            return new ResponseMagazineDetail[size];
        }
    };

    public List<MagazineArticles> getArticles() {
        return articles;
    }

    public ArrayList<Integer> getCategoryIdList() {
        return CategoryIdList;
    }

    public List<Tag> getCategoryList() {
        return categoryList;
    }

    public String getDescription() {
        return Description;
    }

    public String getFooterType() {
        return footerType;
    }

    public Integer getGroupId() {
        return GroupId;
    }

    /**
     * Maps a null language, such as one absent from the JSON, to an empty string so callers can
     * use the result without a null check. The other String getters return null as it is.
     */
    public String getLanguage() {
        if (Language == null) {
            return "";
        }
        return Language;
    }

    public int getMagazineId() {
        return MagazineId;
    }

    public ResponsePackets getOfferingPackages() {
        return OfferingPackages;
    }

    public String getPreviewUrl1() {
        return PreviewUrl1;
    }

    public String getPreviewUrl2() {
        return PreviewUrl2;
    }

    public String getPreviewUrl3() {
        return PreviewUrl3;
    }

    public ArrayList<Magazine> getPreviousPublishes() {
        return PreviousPublishes;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public List<Price> getPrices() {
        return Prices;
    }

    public Integer getPublishedYear() {
        return PublishedYear;
    }

    public int getPublisherId() {
        return PublisherId;
    }

    public String getReason() {
        return reason;
    }

    public ArrayList<Magazine> getSimilarMagazines() {
        return similarMagazines;
    }

    public int getSize() {
        return Size;
    }

    public SubscriptionDetail getSubscriptionDetails() {
        return SubscriptionDetails;
    }

    public List<String> getTagDetailList() {
        return tagDetailList;
    }

    public String getTerm() {
        return Term;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isAutodownloadEnabled() {
        return IsAutodownloadEnabled;
    }

    public boolean isCanBeAutodownloaded() {
        return CanBeAutodownloaded;
    }

    public boolean isDownloadAvailable() {
        return IsDownloadAvailable;
    }

    public boolean isDownloadedExistingUser() {
        return DownloadedExistingUser;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * isFavorite and isIsFavorite read the same field, and setFavorite and setIsFavorite both
     * write it, so either name of each pair gives the same result.
     */
    public boolean isFavorite() {
        return IsFavorite;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isIsFavorite() {
        return IsFavorite;
    }

    public void setAutodownloadEnabled(boolean autodownloadEnabled) {
        IsAutodownloadEnabled = autodownloadEnabled;
    }

    public void setCanBeAutodownloaded(boolean canBeAutodownloaded) {
        CanBeAutodownloaded = canBeAutodownloaded;
    }

    public void setCategoryIdList(ArrayList<Integer> categoryIdList) {
        CategoryIdList = categoryIdList;
    }

    public void setCategoryList(List<Tag> categoryList) {
        this.categoryList = categoryList;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDownloadAvailable(boolean downloadAvailable) {
        IsDownloadAvailable = downloadAvailable;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    public void setFooterType(String footerType) {
        this.footerType = footerType;
    }

    /**
     * setFree and setIsFree both assign the same isFree field.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setGroupId(Integer groupId) {
        GroupId = groupId;
    }

    public void setIsFavorite(boolean isFavorite) {
        IsFavorite = isFavorite;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public void setMagazineId(int magazineId) {
        MagazineId = magazineId;
    }

    public void setOfferingPackages(ResponsePackets offeringPackages) {
        OfferingPackages = offeringPackages;
    }

    public void setPreviewUrl1(String previewUrl1) {
        PreviewUrl1 = previewUrl1;
    }

    public void setPreviewUrl2(String previewUrl2) {
        PreviewUrl2 = previewUrl2;
    }

    public void setPreviewUrl3(String previewUrl3) {
        PreviewUrl3 = previewUrl3;
    }

    public void setPreviousPublishes(ArrayList<Magazine> previousPublishes) {
        PreviousPublishes = previousPublishes;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setPrices(List<Price> prices) {
        Prices = prices;
    }

    public void setPublishedYear(Integer publishedYear) {
        PublishedYear = publishedYear;
    }

    public void setPublisherId(int publisherId) {
        PublisherId = publisherId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSimilarMagazines(ArrayList<Magazine> similarMagazines) {
        this.similarMagazines = similarMagazines;
    }

    public void setSize(int size) {
        Size = size;
    }

    public void setSubscriptionDetails(SubscriptionDetail subscriptionDetails) {
        SubscriptionDetails = subscriptionDetails;
    }

    public void setTagDetailList(List<String> tagDetailList) {
        this.tagDetailList = tagDetailList;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. The flags are passed on
     * unchanged to the nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeByte((byte) (IsDownloadAvailable ? 1 : 0));
        dest.writeString(Description);
        dest.writeString(PreviewUrl1);
        dest.writeString(PreviewUrl2);
        dest.writeString(PreviewUrl3);
        dest.writeInt(Size);
        dest.writeByte((byte) (IsFavorite ? 1 : 0));
        dest.writeByte((byte) (IsAutodownloadEnabled ? 1 : 0));
        dest.writeByte((byte) (CanBeAutodownloaded ? 1 : 0));
        dest.writeByte((byte) (isFree ? 1 : 0));
        // writeString accepts null, so a null Language stays null in the parcel even though
        // getLanguage reports it as an empty string.
        dest.writeString(Language);
        dest.writeParcelable(SubscriptionDetails, flags);
        dest.writeInt(MagazineId);
        dest.writeInt(PublisherId);
        dest.writeString(Term);
        dest.writeString(ThumbnailUrl);
        // This presence byte must match the one checked in the Parcel constructor: 0 alone for
        // null, or 1 followed by the int.
        if (PublishedYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(PublishedYear);
        }
        if (GroupId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(GroupId);
        }
        dest.writeTypedList(PreviousPublishes);
        dest.writeTypedList(similarMagazines);
        dest.writeTypedList(Prices);
        dest.writeString(priceValue);
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeParcelable(OfferingPackages, flags);
        dest.writeTypedList(articles);
        dest.writeByte((byte) (DownloadedExistingUser ? 1 : 0));
        dest.writeTypedList(categoryList);
        dest.writeStringList(tagDetailList);
        dest.writeString(footerType);
        dest.writeString(reason);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
