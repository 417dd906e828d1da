package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of an article list: the articles, the server actions to run with them and whether more pages follow.
 */
public class ArticlePaging implements Serializable {

    @Json(name = "artList")
    private ArrayList<Article> artList;
    @Json(name = "actions")
    private List<String> actions;
    @Json(name = "pageCount")
    private int pageCount;
    @Json(name = "hasMore")
    private boolean hasMore;

    public ArrayList<Article> getArtList() {
        return artList;
    }

    public List<String> getActions() {
        return actions;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
