/*
 * Moshi-mapped body carrying one boxed integer under the JSON key "favorites". Being an Integer,
 * it stays null until set.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class RemoveFavorite implements Serializable {

    @Json(name = "favorites")
    private Integer favorites;

    public Integer getFavorites() {
        return favorites;
    }

    public void setFavorites(Integer favorites) {
        this.favorites = favorites;
    }

}
