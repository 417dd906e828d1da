/*
 * Serializable holder for one string, which Moshi reads from the JSON key hostnameRegexp; the
 * getter and setter pass it through unchanged.
 */
package com.meltemex.dergilik.models.firebase;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class CdnImageResize implements Serializable {
    @Json(name = "hostnameRegexp")
    String hostnameRegexp;

    public String getHostnameRegexp() {
        return hostnameRegexp;
    }

    public void setHostnameRegexp(String hostnameRegexp) {
        this.hostnameRegexp = hostnameRegexp;
    }
}
