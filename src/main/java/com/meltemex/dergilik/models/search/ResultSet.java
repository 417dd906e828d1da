package com.meltemex.dergilik.models.search;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hits of one search group, with the link to the next page.
 */
public class ResultSet implements Serializable {

    @Json(name = "content")
    private ArrayList<Content> content;
    @Json(name = "nextAPI")
    private String nextAPI;
    @Json(name = "hasMore")
    private boolean hasMore;

    public ArrayList<Content> getContent() {
        return content;
    }

    public String getNextAPI() {
        return nextAPI;
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
