package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Reply to a contact message: the log id to upload the log file under.
 */
public class ContactUsResponseModel implements Serializable {

    @Json(name = "logId")
    private String logId;
    @Json(name = "message")
    private String message;

    public String getLogId() {
        return logId;
    }

    public String getMessage() {
        return message;
    }
}
