/*
 * Popup model holding a nullable Integer id and a PopupType enum, so the type is limited to the
 * enum's constants rather than any integer.
 */
package com.meltemex.dergilik.models;

import com.meltemex.dergilik.enums.PopupType;

import java.io.Serializable;

public class NewCampaign implements Serializable {
    private Integer popupId;
    /**
     * Null until set; callers that switch on it must check for null first.
     */
    private PopupType popupType;

    public Integer getPopupId() {
        return popupId;
    }

    public void setPopupId(Integer popupId) {
        this.popupId = popupId;
    }

    public PopupType getPopupType() {
        return popupType;
    }

    public void setPopupType(PopupType popupType) {
        this.popupType = popupType;
    }
}
