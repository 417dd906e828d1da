package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Carrier billing permission check: its status code and message.
 */
public class ResponsePermissionCheck implements Serializable {

    @Json(name = "status")
    private int status;
    @Json(name = "message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
