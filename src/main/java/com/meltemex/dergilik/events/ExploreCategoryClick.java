package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

/**
 * Explore category tap: the category name under "ea" and its id, a String as in
 * ExploreContentClick, under "ee".
 */
public class ExploreCategoryClick extends ObsalioEvent {
    // Chosen for this event here; no code for it was given with the other events.
    private static final String EVENT_CODE = "kxc";

    @SerializedName("ea")
    private String categoryName;
    @SerializedName("ee")
    private String categoryID;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
