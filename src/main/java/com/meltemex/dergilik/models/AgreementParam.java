/*
 * Holds one action attached to an agreement, made of a type string and a text string, read from
 * JSON under the annotated keys. It is Parcelable so it can be carried inside AgreementModel's
 * params list.
 */
package com.meltemex.dergilik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class AgreementParam implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionType);
        dest.writeString(this.actionText);
    }

    @Json(name = "actionType")
    private String actionType;
    @Json(name = "actionText")
    private String actionText;

    public String getActionText() {
        return actionText;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public AgreementParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AgreementParam(Parcel in) {
        this.actionType = in.readString();
        this.actionText = in.readString();
    }

    /**
     * createFromParcel rebuilds an instance by handing the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<AgreementParam> CREATOR = new Parcelable.Creator<AgreementParam>() {
        @Override
        public AgreementParam createFromParcel(Parcel source) {
            return new AgreementParam(source);
        }

        @Override
        public AgreementParam[] newArray(int size) {
            return new AgreementParam[size];
        }
    };
}
