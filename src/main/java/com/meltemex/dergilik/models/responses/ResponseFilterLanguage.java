package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A language offered by the magazine filter.
 */
public class ResponseFilterLanguage implements Serializable {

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
