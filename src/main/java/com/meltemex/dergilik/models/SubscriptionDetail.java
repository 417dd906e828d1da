/*
 * Holds one subscription offer read from JSON and passes it between Android components as a
 * Parcelable. It shares most of Packet's fields, lacks its two image URLs, and adds Aylik,
 * ShowSubsBar, Text and TextWithoutPrice. writeToParcel and the Parcel constructor move all
 * fifteen fields in one shared order that differs from declaration order, and CREATOR rebuilds
 * instances from that stream. Two getter and setter pairs reach IsStorePacket, and the only
 * declared constructor is the protected Parcel one.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;

public class SubscriptionDetail implements Parcelable {

    @Json(name = "AppleId")
    private String AppleId;
    /**
     * Parcelled as a single byte right after Price and before ShowSubsBar.
     */
    @Json(name = "Aylik")
    private boolean Aylik;
    @Json(name = "Cost")
    private String Cost;
    @Json(name = "Description")
    private String Description;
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
    @Json(name = "ShowSubsBar")
    private boolean ShowSubsBar;
    @Json(name = "SubPackets")
    private ArrayList<String> SubPackets;
    /**
     * Text and TextWithoutPrice are independent strings, because nothing here derives one from the
     * other. Both have to come from JSON or be set together.
     */
    @Json(name = "Text")
    private String Text;
    @Json(name = "TextWithoutPrice")
    private String TextWithoutPrice;


    /**
     * The lowercase key must match exactly; this flag travels as the final byte of the parcel.
     */
    @Json(name = "isStorePriceObtained")
    private boolean isStorePriceObtained;

    public String getAppleId() {
        return AppleId;
    }

    public String getCost() {
        return Cost;
    }

    public String getDescription() {
        return Description;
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

    public String getText() {
        return Text;
    }

    public String getTextWithoutPrice() {
        return TextWithoutPrice;
    }

    public boolean isAylik() {
        return Aylik;
    }

    /**
     * isIsStorePacket and isStorePacket both return IsStorePacket, and setIsStorePacket and
     * setStorePacket both write it, so either pair of names gives the same result.
     */
    public boolean isIsStorePacket() {
        return IsStorePacket;
    }

    public boolean isShowSubsBar() {
        return ShowSubsBar;
    }

    public boolean isStorePacket() {
        return IsStorePacket;
    }

    public boolean isStorePriceObtained() {
        return isStorePriceObtained;
    }

    public void setAppleId(String appleId) {
        AppleId = appleId;
    }

    public void setAylik(boolean aylik) {
        Aylik = aylik;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public void setDescription(String description) {
        Description = description;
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

    public void setShowSubsBar(boolean showSubsBar) {
        ShowSubsBar = showSubsBar;
    }

    public void setStorePacket(boolean storePacket) {
        IsStorePacket = storePacket;
    }

    public void setStorePriceObtained(boolean storePriceObtained) {
        isStorePriceObtained = storePriceObtained;
    }

    public void setSubPackets(ArrayList<String> subPackets) {
        SubPackets = subPackets;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setTextWithoutPrice(String textWithoutPrice) {
        TextWithoutPrice = textWithoutPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings, the int, the list and four flag bytes are interleaved in this order. Aylik and
     * ShowSubsBar sit next to each other as bytes, so swapping their reads would not fail but
     * would exchange their values. Each byte is 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PacketId);
        dest.writeString(this.Text);
        dest.writeString(this.TextWithoutPrice);
        dest.writeString(this.AppleId);
        dest.writeString(this.GoogleId);
        dest.writeByte(this.IsStorePacket ? (byte) 1 : (byte) 0);
        dest.writeString(this.Price);
        dest.writeByte(this.Aylik ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ShowSubsBar ? (byte) 1 : (byte) 0);
        // A null SubPackets is written as a null marker and comes back as null from
        // createStringArrayList.
        dest.writeStringList(this.SubPackets);
        dest.writeString(this.PopUpDefinition);
        dest.writeString(this.Description);
        dest.writeString(this.Name);
        dest.writeString(this.Cost);
        dest.writeByte(this.isStorePriceObtained ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel read for read; any nonzero byte is treated as true.
     */
    protected SubscriptionDetail(Parcel in) {
        this.PacketId = in.readInt();
        this.Text = in.readString();
        this.TextWithoutPrice = in.readString();
        this.AppleId = in.readString();
        this.GoogleId = in.readString();
        this.IsStorePacket = in.readByte() != 0;
        this.Price = in.readString();
        this.Aylik = in.readByte() != 0;
        this.ShowSubsBar = in.readByte() != 0;
        this.SubPackets = in.createStringArrayList();
        this.PopUpDefinition = in.readString();
        this.Description = in.readString();
        this.Name = in.readString();
        this.Cost = in.readString();
        this.isStorePriceObtained = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an empty typed
     * array of the given size.
     */
    public static final Creator<SubscriptionDetail> CREATOR = new Creator<SubscriptionDetail>() {
        @Override
        public SubscriptionDetail createFromParcel(Parcel source) {
            return new SubscriptionDetail(source);
        }

        @Override
        public SubscriptionDetail[] newArray(int size) {
            return new SubscriptionDetail[size];
        }
    };
}
