/*
 * Moshi fills packets from the JSON key "packets", and Parcel support writes and reads only that
 * list. writeToParcel and the Parcel constructor must stay in step: the list goes out with
 * writeTypedList and comes back through createTypedArrayList with Packet.CREATOR.
 */
package com.meltemex.dergilik.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltemex.dergilik.models.Packet;
import com.squareup.moshi.Json;

import java.util.ArrayList;

/**
 * Subscription packets offered to the user. Travels inside ResponseMagazineDetail's Parcel.
 */
public class ResponsePackets implements Parcelable {

    @Json(name = "packets")
    private ArrayList<Packet> packets;

    public ArrayList<Packet> getPackets() {
        return packets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(packets);
    }

    protected ResponsePackets(Parcel in) {
        packets = in.createTypedArrayList(Packet.CREATOR);
    }

    public static final Creator<ResponsePackets> CREATOR = new Creator<ResponsePackets>() {
        @Override
        public ResponsePackets createFromParcel(Parcel source) {
            return new ResponsePackets(source);
        }

        @Override
        public ResponsePackets[] newArray(int size) {
            return new ResponsePackets[size];
        }
    };
}
