/*
 * Holds two nullable values that Moshi reads from and writes to the JSON keys "at" and "lp"; an
 * absent key leaves its field null.
 */
package com.meltemex.dergilik.models.silentpush;

import com.squareup.moshi.Json;

public class Act {

    @Json(name = "at")
    private Integer at;
    @Json(name = "lp")
    private Boolean lp;

    public Integer getAt() {
        return at;
    }

    public void setAt(Integer at) {
        this.at = at;
    }

    public Boolean getLp() {
        return lp;
    }

    public void setLp(Boolean lp) {
        this.lp = lp;
    }

}
