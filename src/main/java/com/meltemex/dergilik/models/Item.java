/*
 * Holds one entry of a server JSON response. Moshi maps each capitalized JSON key onto the field
 * of the same name through the @Json annotations, and plain getters and setters read and write
 * those fields. Implementing Serializable lets an instance go through Java serialization as a
 * whole.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Item implements Serializable {

    /**
     * ExpireDate stays a raw String and is never parsed here, so callers must interpret its format
     * themselves.
     */
    @Json(name = "ExpireDate")
    private String ExpireDate;
    @Json(name = "Id")
    private int Id;
    @Json(name = "IsCancelable")
    private boolean IsCancelable;
    @Json(name = "IsPacket")
    private boolean IsPacket;
    @Json(name = "IsStorePacket")
    private boolean IsStorePacket;
    @Json(name = "Title")
    private String Title;

    public String getExpireDate() {
        return ExpireDate;
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isIsCancelable() {
        return IsCancelable;
    }

    public boolean isIsPacket() {
        return IsPacket;
    }

    public boolean isIsStorePacket() {
        return IsStorePacket;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsCancelable(boolean isCancelable) {
        IsCancelable = isCancelable;
    }

    public void setIsPacket(boolean isPacket) {
        IsPacket = isPacket;
    }

    public void setIsStorePacket(boolean isStorePacket) {
        IsStorePacket = isStorePacket;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
