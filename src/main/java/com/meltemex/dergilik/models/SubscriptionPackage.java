/*
 * Holds one purchasable package. Moshi fills the private fields from JSON by matching the @Json
 * key names, and the object travels between Android components as a Parcelable. The Parcel
 * constructor reads back, in the same order, what writeToParcel writes, so the two must always be
 * edited together. Two derived checks sit on top of the plain accessors: hasGooglePlayId looks
 * inside the StoreInfo held in pid, and isSubscription looks inside the PackagePrice held in
 * price.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.squareup.moshi.Json;

public class SubscriptionPackage implements Parcelable {

    @Json(name = "id")
    private int id;
    @Json(name = "purchased")
    private boolean purchased;
    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "imageUrl")
    private String imageUrl;
    @Json(name = "popUpDefinition")
    private String popUpDefinition;
    @Json(name = "priceAmountMicros")
    private double priceAmountMicros;
    @Json(name = "packageType")
    private String packageType;
    @Json(name = "price")
    private PackagePrice price;
    @Json(name = "subscribesId")
    private int subscribesId;
    /**
     * Stored under the JSON key "pid" but exposed through getStoreInfo and setStoreInfo, and
     * hasGooglePlayId reads it from there.
     */
    @Json(name = "pid")
    private StoreInfo pid;

    @Json(name = "isCancelable")
    private boolean IsCancelable;
    @Json(name = "isPacket")
    private boolean IsPacket;
    @Json(name = "isStorePacket")
    private boolean IsStorePacket;
    @Json(name = "expireDate")
    private String ExpireDate;

    /**
     * Reads values in exactly the order writeToParcel writes them: an int, a boolean byte, four
     * strings, a double, a string, an int, three boolean bytes and a string. Changing one order
     * without the other shifts every later read onto the wrong value.
     */
    protected SubscriptionPackage(Parcel in) {
        id = in.readInt();
        // Booleans travel as a single byte, and any non-zero byte reads as true, so the 1 written
        // for true round-trips.
        purchased = in.readByte() != 0;
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        popUpDefinition = in.readString();
        priceAmountMicros = in.readDouble();
        packageType = in.readString();
        subscribesId = in.readInt();
        IsCancelable = in.readByte() != 0;
        IsPacket = in.readByte() != 0;
        IsStorePacket = in.readByte() != 0;
        ExpireDate = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<SubscriptionPackage> CREATOR = new Creator<SubscriptionPackage>() {
        @Override
        public SubscriptionPackage createFromParcel(Parcel in) {
            return new SubscriptionPackage(in);
        }

        @Override
        public SubscriptionPackage[] newArray(int size) {
            return new SubscriptionPackage[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPopUpDefinition() {
        return popUpDefinition;
    }

    public PackagePrice getPrice() {
        return price;
    }

    public double getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public StoreInfo getStoreInfo() {
        return pid;
    }

    public int getSubscribesId() {
        return subscribesId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when a StoreInfo is present and its Google Play value is neither null nor empty,
     * so a missing pid or an empty string both give false. The getter is called twice, and the
     * null check on the first call guards the second.
     */
    public boolean hasGooglePlayId() {
        return getStoreInfo() != null && !TextUtils.isEmpty(getStoreInfo().getGooglePlay());
    }

    public boolean isIsCancelable() {
        return IsCancelable;
    }

    public boolean isIsPacket() {
        return IsPacket;
    }

    public boolean isIsStorePacket() {
        return IsStorePacket;
    }

    /**
     * Counts the package as a subscription only when a price exists and that price carries a
     * subscription period. A null price or a null period gives false.
     */
    public boolean isSubscription() {
        return getPrice() != null && getPrice().getSubscriptionPeriod() != null;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCancelable(boolean isCancelable) {
        IsCancelable = isCancelable;
    }

    public void setIsPacket(boolean isPacket) {
        IsPacket = isPacket;
    }

    public void setIsStorePacket(boolean isStorePacket) {
        IsStorePacket = isStorePacket;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPopUpDefinition(String popUpDefinition) {
        this.popUpDefinition = popUpDefinition;
    }

    public void setPrice(PackagePrice price) {
        this.price = price;
    }

    public void setPriceAmountMicros(double priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setStoreInfo(StoreInfo pid) {
        this.pid = pid;
    }

    public void setSubscribesId(int subscribesId) {
        this.subscribesId = subscribesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Writes 1 for true and 0 for false, which the constructor turns back into a boolean with
        // != 0.
        dest.writeByte((byte) (purchased ? 1 : 0));
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(popUpDefinition);
        dest.writeDouble(priceAmountMicros);
        dest.writeString(packageType);
        dest.writeInt(subscribesId);
        dest.writeByte((byte) (IsCancelable ? 1 : 0));
        dest.writeByte((byte) (IsPacket ? 1 : 0));
        dest.writeByte((byte) (IsStorePacket ? 1 : 0));
        dest.writeString(ExpireDate);
    }
}
