package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.List;

/**
 * A magazine with its bookmarked pages, as the old API lists them.
 */
public class ResponseAllPages implements Serializable {

    @Json(name = "magazineId")
    private int magazineId;
    @Json(name = "pages")
    private List<Integer> pages;

    public int getMagazineId() {
        return magazineId;
    }

    public List<Integer> getPages() {
        return pages;
    }
}
