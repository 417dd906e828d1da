/*
 * One auto-download entry, filled from JSON by Moshi and exposed only through getters; toString
 * gives a short text form of it.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A magazine on the user's automatic download list, as the profile lists it.
 */
public class AutoDownload implements Serializable {

    @Json(name = "magazineId")
    private int magazineId;
    @Json(name = "title")
    private String title;
    @Json(name = "term")
    private String term;
    @Json(name = "isEncrypted")
    private boolean isEncrypted;
    @Json(name = "imageUrl")
    private String imageUrl;

    public int getMagazineId() {
        return magazineId;
    }

    public String getTitle() {
        return title;
    }

    public String getTerm() {
        return term;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    @Override
    public String toString() {
        // Only id, title and term go into the text; isEncrypted and imageUrl are left out.
        return "AutoDownload{magazineId=" + magazineId + ", title=" + title + ", term=" + term + "}";
    }
}
