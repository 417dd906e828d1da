package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.List;

/**
 * Bookmarked page numbers of one magazine issue.
 */
public class AllPagesMagazine implements Serializable {

    @Json(name = "pages")
    private List<Integer> pages;

    public List<Integer> getPages() {
        return pages;
    }
}
