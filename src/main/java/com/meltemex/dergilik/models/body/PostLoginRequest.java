/*
 * Login request body holding the smskey and msisdn strings, both null until their setters run.
 */
package com.meltemex.dergilik.models.body;

import java.io.Serializable;

public class PostLoginRequest implements Serializable {
    private String smskey;
    private String msisdn;

    public String getSmskey() {
        return smskey;
    }

    public void setSmskey(String smskey) {
        this.smskey = smskey;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
