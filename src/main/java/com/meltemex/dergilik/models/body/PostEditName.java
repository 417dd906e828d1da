/*
 * Moshi maps the one field to the JSON key "name", and the setter fills it for the request.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Request body that changes the user's name.
 */
public class PostEditName implements Serializable {

    @Json(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
