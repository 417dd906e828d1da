package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Reading-session part of a user activity reply: result is true when this device may read now.
 */
public class Synchronization implements Serializable {

    @Json(name = "result")
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
