/*
 * A category filled from JSON by Moshi under capitalised keys. Id and title have setters, and the
 * two thumbnail URLs are read-only.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A magazine category; selectedRow marks it in the filter lists.
 */
public class Category implements Serializable {

    @Json(name = "CategoryId")
    private int categoryId;
    @Json(name = "Title")
    private String title;
    @Json(name = "ThumbnailUrl")
    private String thumbnailUrl;
    @Json(name = "ThumbnailUrlNew")
    private String thumbnailUrlNew;
    private boolean selectedRow;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailUrlNew() {
        return thumbnailUrlNew;
    }

    public boolean isSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(boolean selectedRow) {
        this.selectedRow = selectedRow;
    }
}
