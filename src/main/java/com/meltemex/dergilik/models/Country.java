package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A country entry of the phone number country list.
 */
public class Country implements Serializable {

    @Json(name = "name")
    private String name;
    @Json(name = "code")
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
