package com.meltemex.dergilik.models;

import com.meltemex.dergilik.models.firebase.CdnImageResize;
import com.meltemex.dergilik.models.firebase.FreeUpSpaceReminder;
import com.meltemex.dergilik.models.firebase.LoginTooltip;
import com.meltemex.dergilik.models.firebase.MenuVisibility;
import com.squareup.moshi.g;

import java.io.Serializable;

/**
 * Groups the per-feature configuration objects. Any key missing from the payload leaves its getter
 * returning null.
 */
public class Feature implements Serializable {

    @g(name = "menuVisibility")
    private MenuVisibility menuVisibility;

    @g(name = "cdnImageResize")
    private CdnImageResize cdnImageResize;

    @g(name = "loginTooltip")
    private LoginTooltip loginTooltip;

    @g(name = "freeUpSpaceReminder")
    private FreeUpSpaceReminder freeUpSpaceReminder;

    /**
     * The JSON key and field are "news", but the getter is named getNewsConfiguration.
     */
    @g(name = "news")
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
