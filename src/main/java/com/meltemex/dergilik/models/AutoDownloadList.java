/*
 * A settings row filled from JSON by Moshi. Id and title are read-only, while the enabled flag
 * also has a setter, so it can be changed in memory after parsing.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * One title in the automatic download settings, switched on or off.
 */
public class AutoDownloadList implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "title")
    private String title;
    @Json(name = "isEnabled")
    private boolean isEnabled;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
