/*
 * A language entry parsed from JSON by Moshi. Id is read-only, while name and code also have
 * setters, so an entry can be changed in code after parsing.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A content language of the magazine filter.
 */
public class Language implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "name")
    private String name;
    @Json(name = "code")
    private String code;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
