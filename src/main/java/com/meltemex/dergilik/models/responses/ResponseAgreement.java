/*
 * Agreement screen data that Moshi maps from JSON: email, title, description, a list of
 * AgreementModel, two email flags, and packet price and name strings. Android can pass it as a
 * Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed sequence, and the
 * public no-argument constructor exists alongside the Parcel one.
 */
package com.meltemex.dergilik.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltemex.dergilik.models.AgreementModel;
import com.squareup.moshi.Json;

import java.util.ArrayList;

public class ResponseAgreement implements Parcelable {

    @Json(name = "email")
    private String email;

    @Json(name = "title")
    private String title;

    @Json(name = "description")
    private String description;

    /**
     * Parceled with writeTypedList and rebuilt through AgreementModel.CREATOR. A null list is
     * written as length -1 and reads back as null.
     */
    @Json(name = "agreements")
    private ArrayList<AgreementModel> agreements;

    @Json(name = "displayEmail")
    private boolean displayEmail;

    @Json(name = "emailMandatory")
    private boolean emailMandatory;

    /**
     * The price is kept as a String and is not parsed anywhere in this class.
     */
    @Json(name = "packetPrice")
    private String packetPrice;

    @Json(name = "packetName")
    private String packetName;


    /**
     * Leaves every field at its Java default: null strings and list, and false flags.
     */
    public ResponseAgreement() {
    }

    public ArrayList<AgreementModel> getAgreements() {
        return agreements;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getPacketPrice() {
        return packetPrice;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDisplayEmail() {
        return displayEmail;
    }

    public boolean isEmailMandatory() {
        return emailMandatory;
    }

    public void setAgreements(ArrayList<AgreementModel> agreements) {
        this.agreements = agreements;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayEmail(boolean displayEmail) {
        this.displayEmail = displayEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailMandatory(boolean emailMandatory) {
        this.emailMandatory = emailMandatory;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public void setPacketPrice(String packetPrice) {
        this.packetPrice = packetPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes email, title, description, agreements, displayEmail, emailMandatory, packetPrice,
        // packetName. A Parcel stores no field names, so the constructor below must read in
        // exactly this order.
        dest.writeString(this.email);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeTypedList(this.agreements);
        // Each boolean becomes one byte, 1 for true and 0 for false. Reading treats any nonzero
        // byte as true.
        dest.writeByte(this.displayEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.emailMandatory ? (byte) 1 : (byte) 0);
        dest.writeString(this.packetPrice);
        dest.writeString(this.packetName);
    }

    protected ResponseAgreement(Parcel in) {
        this.email = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        // The CREATOR passed here must be the element type's, or the elements cannot be rebuilt.
        this.agreements = in.createTypedArrayList(AgreementModel.CREATOR);
        this.displayEmail = in.readByte() != 0;
        this.emailMandatory = in.readByte() != 0;
        this.packetPrice = in.readString();
        this.packetName = in.readString();
    }

    /**
     * Android uses this to rebuild an instance from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<ResponseAgreement> CREATOR = new Parcelable.Creator<ResponseAgreement>() {
        @Override
        public ResponseAgreement createFromParcel(Parcel source) {
            return new ResponseAgreement(source);
        }

        @Override
        public ResponseAgreement[] newArray(int size) {
            return new ResponseAgreement[size];
        }
    };
}
