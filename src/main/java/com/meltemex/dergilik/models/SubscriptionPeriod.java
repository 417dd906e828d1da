/*
 * Describes a subscription period as a count plus a unit string. Moshi fills it from JSON, and it
 * is passed between components as a Parcelable whose constructor reads the int and then the
 * string, the same order writeToParcel writes them.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class SubscriptionPeriod implements Parcelable {

    /**
     * Android finds this field by name to rebuild instances from a parcel, so declaring it above
     * the fields changes nothing.
     */
    public static final Creator<SubscriptionPeriod> CREATOR = new Creator<SubscriptionPeriod>() {
        @Override
        public SubscriptionPeriod createFromParcel(Parcel in) {
            return new SubscriptionPeriod(in);
        }

        @Override
        public SubscriptionPeriod[] newArray(int size) {
            return new SubscriptionPeriod[size];
        }
    };
    @Json(name = "numberOfUnits")
    private int numberOfUnits;
    @Json(name = "unit")
    private String unit;

    /**
     * Reading the int before the string must match writeToParcel, or both values would be misread.
     */
    protected SubscriptionPeriod(Parcel in) {
        numberOfUnits = in.readInt();
        unit = in.readString();
    }

    public int getNumberOfUnits() {
        return numberOfUnits;
    }

    public String getUnit() {
        return unit;
    }

    public void setNumberOfUnits(int numberOfUnits) {
        this.numberOfUnits = numberOfUnits;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberOfUnits);
        dest.writeString(unit);
    }
}
