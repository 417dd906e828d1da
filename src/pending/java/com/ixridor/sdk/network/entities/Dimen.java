/*
 * A mutable pair of integer width and height. It can be copied, shifted, negated and compared, and
 * it can travel through Android Parcels or Java serialization. writeToParcel writes width and then
 * height, and readFromParcel and CREATOR read them back in that same order, so both sides must
 * change together.
 */
package com.ixridor.sdk.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Dimen implements Parcelable, Serializable {
    public int width;
    public int height;

    public Dimen() {
    }

    public Dimen(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimen(Dimen p) {
        width = p.width;
        height = p.height;
    }

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Flips both signs in place, so (3, -4) becomes (-3, 4).
     */
    public final void negate() {
        width = -width;
        height = -height;
    }

    /**
     * Adds the deltas in place; int addition wraps silently on overflow.
     */
    public final void offset(int dx, int dy) {
        width += dx;
        height += dy;
    }

    public final boolean isZero() {
        return (width == 0) && (height == 0);
    }

    /**
     * Compares against raw values without allocating a second Dimen.
     */
    public final boolean equals(int x, int y) {
        return width == x && height == y;
    }

    /**
     * Requires the exact same class, so a subclass instance with equal values is not equal. It
     * uses the same two fields as hashCode, which keeps the two consistent.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
        } else if ((o == null) || (getClass() != o.getClass())) {
            result = false;
        } else {
            Dimen point = (Dimen) o;
            if (width != point.width) {
                result = false;
            } else if (height != point.height) {
                result = false;
            }
        }

        return result;
    }

    public int hashCode() {
        // For example, (2, 5) hashes to 31 * 2 + 5 = 67.
        return 31 * width + height;
    }

    /**
     * Returns the Dimen as "Dimen(width, height)"
     */
    public String toString() {
        return "Dimen(" + width + ", " + height + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * Must read in the order writeToParcel wrote: width first, then height.
     */
    public void readFromParcel(Parcel source) {
        width = source.readInt();
        height = source.readInt();
    }

    /**
     * Builds an empty Dimen and then fills it from the parcel.
     */
    public static final Parcelable.Creator<Dimen> CREATOR = new Parcelable.Creator<Dimen>() {
        public Dimen createFromParcel(Parcel in) {
            Dimen r = new Dimen();
            r.readFromParcel(in);
            return r;
        }

        public Dimen[] newArray(int size) {
            return new Dimen[size];
        }
    };
}
