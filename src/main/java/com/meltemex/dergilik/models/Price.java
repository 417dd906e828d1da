/*
 * Holds price data read from JSON and carries it between Android components as a Parcelable.
 * ShowPriceBar and showPriceBar are bound to keys that differ only by case, and each has its own
 * accessors and its own parcel byte. writeToParcel and the Parcel constructor move the ten fields
 * in one shared order, and CREATOR rebuilds instances from it. The only declared constructor is
 * the protected Parcel one.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class Price implements Parcelable {

    @Json(name = "AppleId")
    private String AppleId;
    @Json(name = "GoogleId")
    private String GoogleId;
    @Json(name = "PeriodText")
    private String PeriodText;
    @Json(name = "PriceText")
    private String PriceText;
    /**
     * Bound to the capitalised key and read through isMagazineShowPriceBar; it is a separate value
     * from showPriceBar below.
     */
    @Json(name = "ShowPriceBar")
    private boolean ShowPriceBar;
    @Json(name = "id")
    private int id;
    /**
     * Bound to the lowercase key; isShowPriceBar reads this field, not ShowPriceBar.
     */
    @Json(name = "showPriceBar")
    private boolean showPriceBar;
    @Json(name = "text")
    private String text;
    /**
     * The only double here; it is parcelled with writeDouble between id and text.
     */
    @Json(name = "value")
    private double value;
    @Json(name = "isStorePriceObtained")
    private boolean isStorePriceObtained;

    public String getAppleId() {
        return AppleId;
    }

    public String getGoogleId() {
        return GoogleId;
    }

    public int getId() {
        return id;
    }

    public String getPeriodText() {
        return PeriodText;
    }

    public String getPriceText() {
        return PriceText;
    }

    public String getText() {
        return text;
    }

    public double getValue() {
        return value;
    }

    /**
     * Despite its name, it returns the field filled from the key ShowPriceBar.
     */
    public boolean isMagazineShowPriceBar() {
        return ShowPriceBar;
    }

    public boolean isShowPriceBar() {
        return showPriceBar;
    }

    public boolean isStorePriceObtained() {
        return isStorePriceObtained;
    }

    public void setAppleId(String appleId) {
        AppleId = appleId;
    }

    public void setGoogleId(String googleId) {
        GoogleId = googleId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMagazineShowPriceBar(boolean magazineShowPriceBar) {
        ShowPriceBar = magazineShowPriceBar;
    }

    public void setPeriodText(String periodText) {
        PeriodText = periodText;
    }

    public void setPriceText(String priceText) {
        PriceText = priceText;
    }

    public void setShowPriceBar(boolean showPriceBar) {
        this.showPriceBar = showPriceBar;
    }

    public void setStorePriceObtained(boolean storePriceObtained) {
        isStorePriceObtained = storePriceObtained;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(double value) {
        this.value = value;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order differs from declaration order: PriceText goes before PeriodText, and lowercase
     * showPriceBar before ShowPriceBar. The constructor below must read the same sequence, or the
     * two price-bar flags would swap without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AppleId);
        dest.writeString(this.GoogleId);
        dest.writeString(this.PriceText);
        dest.writeString(this.PeriodText);
        dest.writeByte(this.showPriceBar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ShowPriceBar ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeDouble(this.value);
        dest.writeString(this.text);
        dest.writeByte(this.isStorePriceObtained ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in writeToParcel's order, and a nonzero byte becomes true.
     */
    protected Price(Parcel in) {
        this.AppleId = in.readString();
        this.GoogleId = in.readString();
        this.PriceText = in.readString();
        this.PeriodText = in.readString();
        this.showPriceBar = in.readByte() != 0;
        this.ShowPriceBar = in.readByte() != 0;
        this.id = in.readInt();
        this.value = in.readDouble();
        this.text = in.readString();
        this.isStorePriceObtained = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray sizes an empty typed
     * array.
     */
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
