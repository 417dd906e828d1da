/*
 * Holds a price amount with its locale string and a SubscriptionPeriod. Moshi binds the fields to
 * JSON, and an instance can pass between Android components as a Parcelable.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class PackagePrice implements Parcelable {

    /**
     * A double, so binary floating-point rounding applies; for example, 0.1 + 0.2 does not equal
     * exactly 0.3.
     */
    @Json(name = "amount")
    private double amount;
    @Json(name = "locale")
    private String locale;
    @Json(name = "subscriptionPeriod")
    private SubscriptionPeriod subscriptionPeriod;




    public double getAmount() {
        return amount;
    }

    public String getLocale() {
        return locale;
    }

    public SubscriptionPeriod getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSubscriptionPeriod(SubscriptionPeriod subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes amount, then locale. The Parcel constructor reads them back in that order, and
     * swapping either side would misread the double's bytes as string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.amount);
        dest.writeString(this.locale);
    }

    /**
     * Protected, so outside this package only CREATOR and subclasses build instances from a
     * Parcel.
     */
    protected PackagePrice(Parcel in) {
        this.amount = in.readDouble();
        this.locale = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances and allocate arrays from a Parcel.
     */
    public static final Parcelable.Creator<PackagePrice> CREATOR = new Parcelable.Creator<PackagePrice>() {
        @Override
        public PackagePrice createFromParcel(Parcel source) {
            return new PackagePrice(source);
        }

        @Override
        public PackagePrice[] newArray(int size) {
            return new PackagePrice[size];
        }
    };
}
