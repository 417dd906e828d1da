/*
 * Groups remotely configured feature settings that Moshi parses, one object per JSON key, each of
 * a type defined elsewhere. There are only getters. The "news" key is read through
 * getNewsConfiguration, and any key missing from the JSON leaves its getter returning null.
 */
package com.meltemex.dergilik.models;

import com.meltemex.dergilik.models.firebase.CdnImageResize;
import com.meltemex.dergilik.models.firebase.FreeUpSpaceReminder;
import com.meltemex.dergilik.models.firebase.LoginTooltip;
import com.meltemex.dergilik.models.firebase.MenuVisibility;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class Feature implements Serializable {

    @Json(name = "menuVisibility")
    private MenuVisibility menuVisibility;

    @Json(name = "cdnImageResize")
    private CdnImageResize cdnImageResize;

    @Json(name = "loginTooltip")
    private LoginTooltip loginTooltip;

    @Json(name = "freeUpSpaceReminder")
    private FreeUpSpaceReminder freeUpSpaceReminder;

    @Json(name = "news")
    private NewsConfiguration news;

    public CdnImageResize getCdnImageResize() {
        return cdnImageResize;
    }

    public FreeUpSpaceReminder getFreeUpSpaceReminder() {
        return freeUpSpaceReminder;
    }

    public LoginTooltip getLoginTooltip() {
        return loginTooltip;
    }

    public MenuVisibility getMenuVisibility() {
        return menuVisibility;
    }

    public NewsConfiguration getNewsConfiguration() {
        return news;
    }
}
