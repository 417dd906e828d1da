/*
 * Wraps one list of YaaniNewsItem results together with the nextResultSet string, both read from
 * JSON by Moshi.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class YaaniSearchResult implements Serializable {

    @Json(name = "nextResultSet")
    private String nextResultSet;

    @Json(name = "results")
    private List<YaaniNewsItem> results;

    public String getNextResultSet() {
        return nextResultSet;
    }

    /**
     * Returns the JSON "results" list under a different name. It is null when that key was
     * missing.
     */
    public List<YaaniNewsItem> getYaaniNewsItems() {
        return results;
    }
}
