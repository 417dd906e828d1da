/*
 * Pairs a Magazine with the favourite record id that refers to it.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Magazine;

import java.io.Serializable;

public class ResponseFavourites implements Serializable {
    private Magazine magazine;
    /**
     * int, so it reads 0 when absent; it identifies the favourite entry, not the magazine.
     */
    private int FavouriteId;

    public Magazine getMagazine() {
        return magazine;
    }

    public void setMagazine(Magazine magazine) {
        this.magazine = magazine;
    }

    public int getFavouriteId() {
        return FavouriteId;
    }

    public void setFavouriteId(int favouriteId) {
        FavouriteId = favouriteId;
    }
}
