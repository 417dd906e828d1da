/*
 * Moshi reads success and message from the same-named JSON keys; a missing success key leaves the
 * flag false.
 */
package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Success and message reply.
 */
public class ResponseRemovePage implements Serializable {

    @Json(name = "success")
    private boolean success;
    @Json(name = "message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
