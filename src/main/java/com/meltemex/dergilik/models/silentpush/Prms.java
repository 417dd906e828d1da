/*
 * Moshi maps the JSON keys isPersonalSilent and text onto two string fields with plain getters and
 * setters; a key missing from the input leaves its field null.
 */
package com.meltemex.dergilik.models.silentpush;

import com.squareup.moshi.Json;

public class Prms {

    @Json(name = "isPersonalSilent")
    private String isPersonalSilent;
    @Json(name = "text")
    private String text;

    public String getIsPersonalSilent() {
        return isPersonalSilent;
    }

    public void setIsPersonalSilent(String isPersonalSilent) {
        this.isPersonalSilent = isPersonalSilent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
