/*
 * Holds three integers, page, subheaderId and textId, that Moshi maps from JSON and that can be
 * passed around as a Serializable.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Tutorial implements Serializable {
    @Json(name = "page")
    private int page;

    @Json(name = "subheaderId")
    private int subheaderId;

    @Json(name = "textId")
    private int textId;

    /**
     * Sets all three values at once, and the setters below can change them one at a time
     * afterwards.
     */
    public Tutorial(int page, int subheaderId, int textId) {
        this.page = page;
        this.subheaderId = subheaderId;
        this.textId = textId;
    }

    public int getPage() {
        return page;
    }

    public int getSubheaderId() {
        return subheaderId;
    }

    public int getTextId() {
        return textId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSubheaderId(int subheaderId) {
        this.subheaderId = subheaderId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }
}
