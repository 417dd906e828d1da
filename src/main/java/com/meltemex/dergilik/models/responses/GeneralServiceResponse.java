package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * The plain success and message reply of many endpoints.
 */
public class GeneralServiceResponse implements Serializable {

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
