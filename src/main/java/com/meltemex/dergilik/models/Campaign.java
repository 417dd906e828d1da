/*
 * Holds a popup id and a popup type as nullable Integers, both null until set.
 */
package com.meltemex.dergilik.models;

public class Campaign {
    private Integer popupId;
    /**
     * Raw Integer code, unlike NewCampaign, which holds the same idea as a PopupType enum.
     */
    private Integer popupType;
    public Integer getPopupId() {
        return popupId;
    }

    public void setPopupId(Integer popupId) {
        this.popupId = popupId;
    }

    public Integer getPopupType() {
        return popupType;
    }

    public void setPopupType(Integer popupType) {
        this.popupType = popupType;
    }

}
