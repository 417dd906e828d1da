/*
 * Holds a string, a Boolean and an Integer that Moshi binds to the JSON keys ctext, hp and id;
 * boxed types let an absent key stay null rather than false or zero.
 */
package com.meltemex.dergilik.models.silentpush;

import com.squareup.moshi.Json;

public class Ps {

    @Json(name = "ctext")
    private String ctext;
    @Json(name = "hp")
    private Boolean hp;
    @Json(name = "id")
    private Integer id;

    public String getCtext() {
        return ctext;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }

    public Boolean getHp() {
        return hp;
    }

    public void setHp(Boolean hp) {
        this.hp = hp;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
