/*
 * A saved clipping as the server returns it: id, url, title and term, filled from JSON by Moshi
 * and only read through getters.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A saved clipping of a page.
 */
public class Cropy implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "url")
    private String url;
    @Json(name = "title")
    private String title;
    @Json(name = "term")
    private String term;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTerm() {
        return term;
    }
}
