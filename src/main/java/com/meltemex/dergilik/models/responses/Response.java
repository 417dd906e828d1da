package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Plain reply of the old API: success and message.
 */
public class Response implements Serializable {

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
