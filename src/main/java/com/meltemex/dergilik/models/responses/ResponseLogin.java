/*
 * Moshi fills the token, phone number, unique id, first-login flag, category flag and agreement
 * text from the same-named JSON keys. After parsing, the phone number, unique id and first-login
 * flag can still be overwritten through their setters.
 */
package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * Who signed in: the session token and the claims the app keeps.
 */
public class ResponseLogin implements Serializable {

    @Json(name = "token")
    private String token;
    @Json(name = "msisdn")
    private String msisdn;
    @Json(name = "uniqueId")
    private String uniqueId;
    @Json(name = "firstLogin")
    private Boolean firstLogin;
    @Json(name = "showCategories")
    private boolean showCategories;
    @Json(name = "agreementText")
    private String agreementText;

    public String getToken() {
        return token;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setFirstLogin(Boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public boolean isShowCategories() {
        return showCategories;
    }

    public String getAgreementText() {
        return agreementText;
    }

    /**
     * firstLogin is a boxed Boolean, so it is null when the key is absent; that case reads as
     * false here.
     */
    public boolean isFirstLogin() {
        return firstLogin != null && firstLogin;
    }
}
