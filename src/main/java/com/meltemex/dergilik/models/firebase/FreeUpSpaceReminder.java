/*
 * Settings object that Moshi fills from the JSON keys threshold and reminderDelay, and that
 * Android can pass between components as a Parcel. The Parcel carries the raw field values.
 * Defaults are applied only when a getter reads a field, never when the field is stored.
 */
package com.meltemex.dergilik.models.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class FreeUpSpaceReminder implements Parcelable {

    @Json(name = "threshold")
    long threshold;

    @Json(name = "reminderDelay")
    int reminderDelay;

    /**
     * Reads the long first and then the int, in the same order that writeToParcel writes them.
     */
    protected FreeUpSpaceReminder(Parcel in) {
        threshold = in.readLong();
        reminderDelay = in.readInt();
    }

    public static final Creator<FreeUpSpaceReminder> CREATOR = new Creator<FreeUpSpaceReminder>() {
        @Override
        public FreeUpSpaceReminder createFromParcel(Parcel in) {
            return new FreeUpSpaceReminder(in);
        }

        @Override
        public FreeUpSpaceReminder[] newArray(int size) {
            return new FreeUpSpaceReminder[size];
        }
    };

    public int getReminderDelay() {
        // A value of 0, whether the key was missing or explicitly 0, reads as 10.
        return reminderDelay == 0 ? 10 : reminderDelay;
    }

    public long getThreshold() {
        // A value of 0 reads as 500 * 1024 * 1024 = 524,288,000. That product fits in an int and
        // is widened to long on return.
        return threshold == 0 ? 500 * 1024 * 1024 : threshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(threshold);
        dest.writeInt(reminderDelay);
    }
}
