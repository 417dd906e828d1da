/*
 * Holds one agreement the user may accept: its text, its flags and its action params, read from
 * JSON by Moshi under the annotated keys. It is also Parcelable so it can travel between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR is what rebuilds an instance.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;

public class AgreementModel implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // Each boolean goes as a single byte, 1 or 0, which the reading side turns back into a
        // boolean with != 0.
        dest.writeByte(this.isMandatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAlreadyChecked ? (byte) 1 : (byte) 0);
        // Each AgreementParam goes in as a Parcelable, so readList can rebuild it with that
        // class's loader.
        dest.writeList(this.params);
        dest.writeByte(this.carrierBillingMandatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ignorable ? (byte) 1 : (byte) 0);
    }

    @Json(name = "description")
    private String description;
    @Json(name = "title")
    private String title;
    @Json(name = "id")
    private int id;
    @Json(name = "isChecked")
    private boolean isChecked;
    @Json(name = "isMandatory")
    private boolean isMandatory;
    @Json(name = "isAlreadyChecked")
    private boolean isAlreadyChecked;
    @Json(name = "params")
    private ArrayList<AgreementParam> params;
    /**
     * The JSON key cbm maps to this field.
     */
    @Json(name = "cbm")
    private boolean carrierBillingMandatory;
    @Json(name = "ignorable")
    private boolean ignorable;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isAlreadyChecked() {
        return isAlreadyChecked;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object.
     */
    public ArrayList<AgreementParam> getParams() {
        return params;
    }

    public boolean isCarrierBillingMandatory() {
        return carrierBillingMandatory;
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setAlreadyChecked(boolean alreadyChecked) {
        isAlreadyChecked = alreadyChecked;
    }

    public void setParams(ArrayList<AgreementParam> params) {
        this.params = params;
    }

    public void setCarrierBillingMandatory(boolean carrierBillingMandatory) {
        this.carrierBillingMandatory = carrierBillingMandatory;
    }

    public void setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
    }

    public AgreementModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected AgreementModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.isMandatory = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.isAlreadyChecked = in.readByte() != 0;
        // A fresh list is created before reading, so params is non-null after unparcelling.
        this.params = new ArrayList<AgreementParam>();
        in.readList(this.params, AgreementParam.class.getClassLoader());
        this.carrierBillingMandatory = in.readByte() != 0;
        this.ignorable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AgreementModel> CREATOR = new Parcelable.Creator<AgreementModel>() {
        @Override
        public AgreementModel createFromParcel(Parcel source) {
            return new AgreementModel(source);
        }

        @Override
        public AgreementModel[] newArray(int size) {
            return new AgreementModel[size];
        }
    };
}
