/*
 * Holds the pages of one magazine as Moshi decodes them from JSON: the magazine id, its title and
 * a list of Page entries, all exposed through plain getters and setters. Java serialization of
 * this object succeeds only if the Page entries in the list are serializable as well.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Page;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class ResponseSayfaDetay implements Serializable {
    @Json(name = "MagazineId")
    private int MagazineId;
    @Json(name = "Pages")
    private List<Page> Pages;
    @Json(name = "Title")
    private String Title;

    public int getMagazineId() {
        return MagazineId;
    }

    public List<Page> getPages() {
        return Pages;
    }

    public String getTitle() {
        return Title;
    }

    public void setMagazineId(int magazineId) {
        MagazineId = magazineId;
    }

    public void setPages(List<Page> pages) {
        Pages = pages;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
