/*
 * Moshi fills the five fields from the same-named JSON keys, leaving id at 0 and the strings null
 * when a key is absent. The class offers no setters, so callers only read a hit after parsing.
 */
package com.meltemex.dergilik.models.search;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * One search hit.
 */
public class Content implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "thumbnailUrl")
    private String thumbnailUrl;
    @Json(name = "actionUrl")
    private String actionUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
