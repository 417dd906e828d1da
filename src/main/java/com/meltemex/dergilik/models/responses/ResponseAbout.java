package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * About text of the old API.
 */
public class ResponseAbout implements Serializable {

    @Json(name = "text")
    private String text;

    public String getText() {
        return text;
    }
}
