/*
 * Links a magazine id to the list of page numbers bookmarked for it, bound to JSON keys by Moshi
 * and storable through Java serialization. setBookmarkedPages stores the caller's list itself, so
 * later changes to that list show up here.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineBookmarks implements Serializable {

    @Json(name = "magazineId")
    private int magazineId;

    @Json(name = "bookmarkedPages")
    private ArrayList<Integer> bookmarkedPages;

    public ArrayList<Integer> getBookmarkedPages() {
        return bookmarkedPages;
    }

    public int getMagazineId() {
        return magazineId;
    }

    public void setBookmarkedPages(ArrayList<Integer> bookmarkedPages) {
        this.bookmarkedPages = bookmarkedPages;
    }

    public void setMagazineId(int magazineId) {
        this.magazineId = magazineId;
    }
}
