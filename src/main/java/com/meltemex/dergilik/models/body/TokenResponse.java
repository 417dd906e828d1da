package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Token reply of the old sign-in endpoint.
 */
public class TokenResponse implements Serializable {

    @Json(name = "token")
    private String token;

    public String getToken() {
        return token;
    }
}
