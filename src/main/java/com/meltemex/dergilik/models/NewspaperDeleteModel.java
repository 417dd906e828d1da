/*
 * Pairs a newspaper id with a supplement id, bound to JSON by Moshi and serializable as a whole.
 * Both ids are Integer rather than int, so either can be null when absent.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class NewspaperDeleteModel implements Serializable {

    @Json(name = "newspaperId")
    private Integer newspaperId;

    @Json(name = "supplementId")
    private Integer supplementId;

    public Integer getNewspaperId() {
        return newspaperId;
    }

    public Integer getSupplementId() {
        return supplementId;
    }

    public void setNewspaperId(Integer newspaperId) {
        this.newspaperId = newspaperId;
    }

    public void setSupplementId(Integer supplementId) {
        this.supplementId = supplementId;
    }
}
