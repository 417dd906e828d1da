/*
 * Holds one purchasable packet read from JSON, where each @Json name maps a capitalised key onto a
 * field, and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle all thirteen fields in one fixed order that differs from declaration order.
 * CREATOR is how the platform rebuilds an instance from that stream. The no-argument constructor
 * leaves every field at its Java default until JSON parsing or the setters fill it.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;

public class Packet implements Parcelable{

    @Json(name = "AppleId")
    private String AppleId;
    @Json(name = "Cost")
    private String Cost;
    @Json(name = "Description")
    private String Description;
    @Json(name = "DividedPageImageUrl")
    private String DividedPageImageUrl;
    @Json(name = "FullPageImageUrl")
    private String FullPageImageUrl;
    @Json(name = "GoogleId")
    private String GoogleId;
    @Json(name = "IsStorePacket")
    private boolean IsStorePacket;
    @Json(name = "Name")
    private String Name;
    @Json(name = "PacketId")
    private int PacketId;
    @Json(name = "PopUpDefinition")
    private String PopUpDefinition;
    @Json(name = "Price")
    private String Price;
    /**
     * A null list is written by writeStringList as a null marker and comes back as null from
     * createStringArrayList, so callers of getSubPackets must still check for null.
     */
    @Json(name = "SubPackets")
    private ArrayList<String> SubPackets;

    /**
     * Unlike the other keys this one starts in lowercase, so the JSON must spell it exactly
     * isStorePriceObtained to be read; it travels as the last byte of the parcel.
     */
    @Json(name = "isStorePriceObtained")
    private boolean isStorePriceObtained;
    public Packet(){

    }

    public String getAppleId() {
        return AppleId;
    }

    public String getCost() {
        return Cost;
    }

    public String getDescription() {
        return Description;
    }

    public String getDividedPageImageUrl() {
        return DividedPageImageUrl;
    }

    public String getFullPageImageUrl() {
        return FullPageImageUrl;
    }

    public String getGoogleId() {
        return GoogleId;
    }

    public String getName() {
        return Name;
    }

    public int getPacketId() {
        return PacketId;
    }

    public String getPopUpDefinition() {
        return PopUpDefinition;
    }

    public String getPrice() {
        return Price;
    }

    public ArrayList<String> getSubPackets() {
        return SubPackets;
    }

    /**
     * The doubled "is" comes from the field name starting with Is; it reads the same flag that
     * setIsStorePacket writes.
     */
    public boolean isIsStorePacket() {
        return IsStorePacket;
    }

    public boolean isStorePriceObtained() {
        return isStorePriceObtained;
    }

    public void setAppleId(String appleId) {
        AppleId = appleId;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDividedPageImageUrl(String dividedPageImageUrl) {
        DividedPageImageUrl = dividedPageImageUrl;
    }

    public void setFullPageImageUrl(String fullPageImageUrl) {
        FullPageImageUrl = fullPageImageUrl;
    }

    public void setGoogleId(String googleId) {
        GoogleId = googleId;
    }

    public void setIsStorePacket(boolean isStorePacket) {
        IsStorePacket = isStorePacket;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPacketId(int packetId) {
        PacketId = packetId;
    }

    public void setPopUpDefinition(String popUpDefinition) {
        PopUpDefinition = popUpDefinition;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setStorePriceObtained(boolean storePriceObtained) {
        isStorePriceObtained = storePriceObtained;
    }

    public void setSubPackets(ArrayList<String> subPackets) {
        SubPackets = subPackets;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these values back in exactly this sequence, so adding, removing
     * or reordering a write without the matching read shifts every later value. Booleans go out as
     * one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PacketId);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        dest.writeString(this.Price);
        dest.writeString(this.AppleId);
        dest.writeString(this.GoogleId);
        dest.writeByte(this.IsStorePacket ? (byte) 1 : (byte) 0);
        dest.writeString(this.FullPageImageUrl);
        dest.writeString(this.DividedPageImageUrl);
        dest.writeStringList(this.SubPackets);
        dest.writeString(this.PopUpDefinition);
        dest.writeString(this.Cost);
        dest.writeByte(this.isStorePriceObtained ? (byte) 1 : (byte) 0);
    }


    /**
     * Reads in the same order writeToParcel wrote, and any nonzero byte becomes true; it is
     * protected, so instances from a parcel come through CREATOR.
     */
    protected Packet(Parcel in) {
        this.PacketId = in.readInt();
        this.Name = in.readString();
        this.Description = in.readString();
        this.Price = in.readString();
        this.AppleId = in.readString();
        this.GoogleId = in.readString();
        this.IsStorePacket = in.readByte() != 0;
        this.FullPageImageUrl = in.readString();
        this.DividedPageImageUrl = in.readString();
        this.SubPackets = in.createStringArrayList();
        this.PopUpDefinition = in.readString();
        this.Cost = in.readString();
        this.isStorePriceObtained = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an empty typed
     * array of the requested size for bulk reads.
     */
    public static final Creator<Packet> CREATOR = new Creator<Packet>() {
        @Override
        public Packet createFromParcel(Parcel source) {
            return new Packet(source);
        }

        @Override
        public Packet[] newArray(int size) {
            return new Packet[size];
        }
    };
}
