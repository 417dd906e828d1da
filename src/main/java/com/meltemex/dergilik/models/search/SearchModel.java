package com.meltemex.dergilik.models.search;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * One group of search results: its title and hits.
 */
public class SearchModel implements Serializable {

    @Json(name = "title")
    private String title;
    @Json(name = "resultSet")
    private ResultSet resultSet;

    public String getTitle() {
        return title;
    }

    public ResultSet getResultSet() {
        return resultSet;
    }
}
