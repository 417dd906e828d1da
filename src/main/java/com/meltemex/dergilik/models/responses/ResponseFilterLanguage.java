package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * A configuration value asked for by name; for the magazine languages it is a comma-separated list
 * of "CODE:Name" pairs, as the magazine tabs split it.
 */
public class ResponseFilterLanguage implements Serializable {

    @Json(name = "value")
    private String value;

    public String getValue() {
        return value;
    }
}
