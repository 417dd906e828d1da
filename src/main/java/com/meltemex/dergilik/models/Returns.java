package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Id reply of the latest-issue lookups.
 */
public class Returns implements Serializable {

    @Json(name = "Id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
