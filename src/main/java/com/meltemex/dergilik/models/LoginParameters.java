/*
 * Carries the context a login flow needs: the originating LoginMode, a tab id, a class name, a
 * magazine id and an article id. Moshi fills the fields by their @Json names, and the Parcelable
 * methods move an instance between Android components field by field.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import unnamed.LoginMode;

public class LoginParameters implements Parcelable {

    @Json(name = "loginFromType")
    private LoginMode loginFromType;

    @Json(name = "tabId")
    private int tabId;

    @Json(name = "className")
    private String className;

    @Json(name = "magazineId")
    private String magazineId;

    @Json(name = "articleID")
    private int articleID;

    /**
     * The no-argument constructor below instead leaves every field at 0 or null for setters to
     * fill.
     */
    public LoginParameters(LoginMode loginFromType, int tabId, String className, String magazineId, int articleID) {
        this.loginFromType = loginFromType;
        this.tabId = tabId;
        this.className = className;
        this.magazineId = magazineId;
        this.articleID = articleID;
    }

    public int getArticleID() {
        return articleID;
    }

    public String getClassName() {
        return className;
    }

    public LoginMode getLoginFromType() {
        return loginFromType;
    }

    public String getMagazineId() {
        return magazineId;
    }

    public int getTabId() {
        return tabId;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLoginFromType(LoginMode loginFromType) {
        this.loginFromType = loginFromType;
    }

    public void setMagazineId(String magazineId) {
        this.magazineId = magazineId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum goes into the parcel as its ordinal, with -1 standing for null. An ordinal
        // follows LoginMode's declaration order, so both ends need the same enum definition.
        dest.writeInt(this.loginFromType == null ? -1 : this.loginFromType.ordinal());
        dest.writeInt(this.tabId);
        dest.writeString(this.className);
        dest.writeString(this.magazineId);
        dest.writeInt(this.articleID);
    }

    public LoginParameters() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: ordinal, tabId, className, magazineId,
     * articleID. A change on one side must be mirrored on the other.
     */
    protected LoginParameters(Parcel in) {
        int tmpLoginFromType = in.readInt();
        // -1 maps back to null. Any other value indexes LoginMode.values(), so ordinal 0 gives the
        // first declared constant.
        this.loginFromType = tmpLoginFromType == -1 ? null : LoginMode.values()[tmpLoginFromType];
        this.tabId = in.readInt();
        this.className = in.readString();
        this.magazineId = in.readString();
        this.articleID = in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild instances and allocate arrays from a Parcel.
     */
    public static final Parcelable.Creator<LoginParameters> CREATOR = new Parcelable.Creator<LoginParameters>() {
        @Override
        public LoginParameters createFromParcel(Parcel source) {
            return new LoginParameters(source);
        }

        @Override
        public LoginParameters[] newArray(int size) {
            return new LoginParameters[size];
        }
    };
}
