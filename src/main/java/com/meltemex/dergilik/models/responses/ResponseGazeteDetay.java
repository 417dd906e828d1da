/*
 * Newspaper detail response that Moshi maps from JSON, and that Android can pass as a Parcel. It
 * holds identifiers, a Price object with a separate priceValue string, three flags, and three
 * lists of nested Parcelable models. The Parcel constructor and writeToParcel must handle the
 * fields in one shared order: an int, four strings, the Price, three flag bytes, three typed
 * lists, and a final string. The accessors return and store the objects themselves, without
 * copying.
 */
package com.meltemex.dergilik.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.PreviousNewspapers;
import com.meltemex.dergilik.models.Price;
import com.meltemex.dergilik.models.SubscriptionDetail;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class ResponseGazeteDetay implements Parcelable {
    @Json(name = "groupId")
    private int groupId;

    @Json(name = "issue")
    private String issue;

    @Json(name = "appleId")
    private String appleId;

    @Json(name = "googleId")
    private String googleId;

    @Json(name = "description")
    private String description;

    @Json(name = "price")
    private Price price;

    @Json(name = "downloadAvailable")
    private boolean downloadAvailable;

    @Json(name = "autodownloadEnabled")
    private boolean autodownloadEnabled;

    @Json(name = "active")
    private boolean active;

    /**
     * The JSON key is items, but the accessors are named getNewspaperDetailList and
     * setNewspaperDetailList.
     */
    @Json(name = "items")
    private List<NewspaperDetail> items;

    /**
     * Declared as ArrayList while the other two lists are declared as List. All three come back
     * from a Parcel as ArrayList, because createTypedArrayList builds one.
     */
    @Json(name = "subscriptionDetail")
    private ArrayList<SubscriptionDetail> subscriptionDetail;

    @Json(name = "previousNewspapers")
    private List<PreviousNewspapers> previousNewspapers;

    /**
     * A string kept apart from the Price object; nothing in this class keeps the two consistent.
     */
    @Json(name = "priceValue")
    private String priceValue;

    /**
     * Reads in exactly the order writeToParcel writes. Moving a line in one method without the
     * other shifts every later read onto the wrong bytes.
     */
    protected ResponseGazeteDetay(Parcel in) {
        groupId = in.readInt();
        issue = in.readString();
        appleId = in.readString();
        googleId = in.readString();
        description = in.readString();
        // readParcelable needs Price's class loader to locate Price.CREATOR. A price written as
        // null reads back as null.
        price = in.readParcelable(Price.class.getClassLoader());
        // Any nonzero byte is read as true for each of the three flags.
        downloadAvailable = in.readByte() != 0;
        autodownloadEnabled = in.readByte() != 0;
        active = in.readByte() != 0;
        // Each list is rebuilt through its element type's CREATOR. A list written as null comes
        // back null, and an empty list comes back as an empty ArrayList.
        items = in.createTypedArrayList(NewspaperDetail.CREATOR);
        subscriptionDetail = in.createTypedArrayList(SubscriptionDetail.CREATOR);
        previousNewspapers = in.createTypedArrayList(PreviousNewspapers.CREATOR);
        priceValue = in.readString();
    }

    public static final Creator<ResponseGazeteDetay> CREATOR = new Creator<ResponseGazeteDetay>() {
        @Override
        public ResponseGazeteDetay createFromParcel(Parcel in) {
            return new ResponseGazeteDetay(in);
        }

        @Override
        public ResponseGazeteDetay[] newArray(int size) {
            return new ResponseGazeteDetay[size];
        }
    };

    public String getAppleId() {
        return appleId;
    }

    public String getDescription() {
        return description;
    }

    public String getGoogleId() {
        return googleId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getIssue() {
        return issue;
    }

    public List<NewspaperDetail> getNewspaperDetailList() {
        return items;
    }

    public List<PreviousNewspapers> getPreviousNewspapers() {
        return previousNewspapers;
    }

    public Price getPrice() {
        return price;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public ArrayList<SubscriptionDetail> getSubscriptionDetail() {
        return subscriptionDetail;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAutodownloadEnabled() {
        return autodownloadEnabled;
    }

    public boolean isDownloadAvailable() {
        return downloadAvailable;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAppleId(String appleId) {
        this.appleId = appleId;
    }

    public void setAutodownloadEnabled(boolean autodownloadEnabled) {
        this.autodownloadEnabled = autodownloadEnabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadAvailable(boolean downloadAvailable) {
        this.downloadAvailable = downloadAvailable;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setNewspaperDetailList(List<NewspaperDetail> items) {
        this.items = items;
    }

    public void setPreviousNewspapers(List<PreviousNewspapers> previousNewspapers) {
        this.previousNewspapers = previousNewspapers;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setSubscriptionDetail(ArrayList<SubscriptionDetail> subscriptionDetail) {
        this.subscriptionDetail = subscriptionDetail;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(groupId);
        parcel.writeString(issue);
        parcel.writeString(appleId);
        parcel.writeString(googleId);
        parcel.writeString(description);
        // writeParcelable records Price's class name before its contents and passes the same flags
        // on to Price.
        parcel.writeParcelable(price, flags);
        // The flags are written as 1 or 0, in the order downloadAvailable, autodownloadEnabled,
        // active.
        parcel.writeByte((byte) (downloadAvailable ? 1 : 0));
        parcel.writeByte((byte) (autodownloadEnabled ? 1 : 0));
        parcel.writeByte((byte) (active ? 1 : 0));
        // The lists are written in the order items, subscriptionDetail, previousNewspapers,
        // matching the three createTypedArrayList calls.
        parcel.writeTypedList(items);
        parcel.writeTypedList(subscriptionDetail);
        parcel.writeTypedList(previousNewspapers);
        parcel.writeString(priceValue);
    }
}
