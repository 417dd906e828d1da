/*
 * Read/write holder for one earlier issue of a magazine: its magazine id, term label, thumbnail
 * URL and publication year.
 */
package com.meltemex.dergilik.models;

import java.io.Serializable;

public class PreviousPublishes implements Serializable {
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int MagazineId;
    private String Term;
    private String ThumbnailUrl;
    /**
     * Also an int that stays 0 when never assigned, so 0 means "unset" rather than a real year.
     */
    private int PublishedYear;

    public int getMagazineId() {
        return MagazineId;
    }

    public void setMagazineId(int magazineId) {
        MagazineId = magazineId;
    }

    public String getTerm() {
        return Term;
    }

    public void setTerm(String term) {
        Term = term;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    public int getPublishedYear() {
        return PublishedYear;
    }

    public void setPublishedYear(int publishedYear) {
        PublishedYear = publishedYear;
    }
}
