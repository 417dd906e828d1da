package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Reading-session part of a user activity reply.
 */
public class Synchronization implements Serializable {

    @Json(name = "allowed")
    private boolean allowed;

    public boolean getAllowed() {
        return allowed;
    }
}
