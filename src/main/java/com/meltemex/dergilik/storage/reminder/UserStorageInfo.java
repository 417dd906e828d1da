/*
 * Holds a phone number and three reminder settings, and writes them to an Android Parcel and reads
 * them back. writeToParcel writes the fields in a fixed order. CREATOR rebuilds an instance
 * through the protected Parcel constructor, which must read the fields in that same order.
 */
package com.meltemex.dergilik.storage.reminder;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStorageInfo implements Parcelable {

    private String phoneNumber;
    private boolean reminderEnable;
    private int reminderDelay;
    private boolean remindMeLater;

    /**
     * Only the phone number is set here, so reminders start disabled, with delay 0 and
     * remind-me-later false, until the setters are called.
     */
    public UserStorageInfo(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getReminderDelay() {
        return reminderDelay;
    }

    public boolean isRemindMeLater() {
        return remindMeLater;
    }

    public boolean isReminderEnable() {
        return reminderEnable;
    }

    public void setRemindMeLater(boolean remindMeLater) {
        this.remindMeLater = remindMeLater;
    }

    public void setReminderDelay(int reminderDelay) {
        this.reminderDelay = reminderDelay;
    }

    public void setReminderEnable(boolean reminderEnable) {
        this.reminderEnable = reminderEnable;
    }

    @Override
    public String toString() {
        return "UserStorageInfo{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", reminderEnable=" + reminderEnable +
                ", reminderDelay=" + reminderDelay +
                ", remindMeLater=" + remindMeLater +
                '}';
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<UserStorageInfo> CREATOR = new Parcelable.Creator<UserStorageInfo>() {
        @Override
        public UserStorageInfo createFromParcel(Parcel source) {
            return new UserStorageInfo(source);
        }

        @Override
        public UserStorageInfo[] newArray(int size) {
            return new UserStorageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
        // Booleans travel as single bytes, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.reminderEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reminderDelay);
        dest.writeByte(this.remindMeLater ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads string, byte, int, byte, the exact order writeToParcel writes them. Reordering either
     * side would shift every following field.
     */
    protected UserStorageInfo(Parcel in) {
        this.phoneNumber = in.readString();
        this.reminderEnable = in.readByte() != 0;
        this.reminderDelay = in.readInt();
        this.remindMeLater = in.readByte() != 0;
    }
}
