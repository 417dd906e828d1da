/*
 * A write-only request body: the list is set through the setter and read only by Moshi, which
 * sends it under the key preferences.
 */
package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.List;

/**
 * Survey answers: the chosen category preferences.
 */
public class Anket implements Serializable {

    @Json(name = "preferences")
    private List<Integer> preferences;

    public void setPreferences(List<Integer> preferences) {
        this.preferences = preferences;
    }
}
