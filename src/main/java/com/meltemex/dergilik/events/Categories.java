package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

/**
 * A category chosen from the category list: its name under "ea" and its id under "ec".
 */
public class Categories extends ObsalioEvent {
    // Chosen for this event here; no code for it was given with the other events.
    private static final String EVENT_CODE = "ctg";

    @SerializedName("ea")
    private String categoryName;
    @SerializedName("ec")
    private Integer categoryId;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
