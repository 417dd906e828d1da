/*
 * Decodes a list of subscription packages together with a payment channel string that the JSON
 * sends under the short key "pc". As a Parcelable, it can be passed between Android components.
 * writeToParcel writes the channel and then the list, and the Parcel constructor reads them back
 * in that same order, so the two must change together.
 */
package com.meltemex.dergilik.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltemex.dergilik.models.SubscriptionPackage;
import com.squareup.moshi.Json;

import java.util.ArrayList;

public class SubscriptionPackageResponse implements Parcelable {
    @Json(name = "pc")
    private String paymentChannel;

    @Json(name = "items")
    private ArrayList<SubscriptionPackage> items;

    /**
     * The empty constructor leaves both fields null until they are set through the setters.
     */
    public SubscriptionPackageResponse() {
    }

    public ArrayList<SubscriptionPackage> getItems() {
        return items;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setItems(ArrayList<SubscriptionPackage> items) {
        this.items = items;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentChannel);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.items);
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getItems.
     */
    public SubscriptionPackageResponse(String paymentChannel, ArrayList<SubscriptionPackage> items) {
        this.paymentChannel = paymentChannel;
        this.items = items;
    }

    protected SubscriptionPackageResponse(Parcel in) {
        this.paymentChannel = in.readString();
        this.items = in.createTypedArrayList(SubscriptionPackage.CREATOR);
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SubscriptionPackageResponse> CREATOR = new Parcelable.Creator<SubscriptionPackageResponse>() {
        @Override
        public SubscriptionPackageResponse createFromParcel(Parcel source) {
            return new SubscriptionPackageResponse(source);
        }

        @Override
        public SubscriptionPackageResponse[] newArray(int size) {
            return new SubscriptionPackageResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
