/*
 * Tooltip settings that Moshi fills from the JSON keys enabled and limit, and that Android can
 * pass as a Parcel. There is no default logic: a missing key leaves enabled false and showLimit 0.
 */
package com.meltemex.dergilik.models.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltemex.dergilik.network.ForceToBoolean;
import com.squareup.moshi.Json;

public class LoginTooltip implements Parcelable {
    @Json(name = "enabled")
    @ForceToBoolean
    private boolean enabled;
    /**
     * The JSON key is limit, not showLimit.
     */
    @Json(name = "limit")
    private int showLimit;

    protected LoginTooltip(Parcel in) {
        // The boolean travels as one byte, and any nonzero byte reads as true. The byte comes
        // before the int, matching writeToParcel.
        enabled = in.readByte() != 0;
        showLimit = in.readInt();
    }

    public static final Creator<LoginTooltip> CREATOR = new Creator<LoginTooltip>() {
        @Override
        public LoginTooltip createFromParcel(Parcel in) {
            return new LoginTooltip(in);
        }

        @Override
        public LoginTooltip[] newArray(int size) {
            return new LoginTooltip[size];
        }
    };

    public int getShowLimit() {
        return showLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(showLimit);
    }
}
