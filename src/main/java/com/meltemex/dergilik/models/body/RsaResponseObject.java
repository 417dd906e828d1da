package com.meltemex.dergilik.models.body;

import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.List;

/**
 * Download link reply: where to download an issue, the key that opens it (encrypted for this device) and actions to run.
 */
public class RsaResponseObject implements Serializable {

    @Json(name = "redirectUrl")
    private String redirectUrl;
    @Json(name = "encryptedPass")
    private String encryptedPass;
    @Json(name = "actions")
    private List<String> actions;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getEncryptedPass() {
        return encryptedPass;
    }

    public List<String> getActions() {
        return actions;
    }
}
