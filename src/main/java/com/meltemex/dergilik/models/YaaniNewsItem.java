/*
 * Holds nine string fields that Moshi fills from JSON keys of the same name. The class has no
 * setters and no constructor, so its values come only from parsing or Java deserialization. A
 * field stays null when its key is missing from the JSON.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class YaaniNewsItem implements Serializable {

    @Json(name = "coverImage")
    private String coverImage;
    @Json(name = "displayUrl")
    private String displayUrl;
    @Json(name = "favIcon")
    private String favIcon;
    @Json(name = "language")
    private String language;
    /**
     * Kept as the raw string from JSON, since nothing here parses it into a date.
     */
    @Json(name = "pubDate")
    private String pubDate;
    @Json(name = "summary")
    private String summary;
    @Json(name = "thumbnail")
    private String thumbnail;
    @Json(name = "title")
    private String title;
    @Json(name = "url")
    private String url;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public String getFavIcon() {
        return favIcon;
    }

    public String getLanguage() {
        return language;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
