/*
 * Describes a newspaper detail event by the newspaper's id and name. The setters store the values,
 * and eventCode gives the ObsalioEvent base its fixed code.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class NewspaperDetailEvent extends ObsalioEvent {

    private static final String EVENT_CODE = "xff";

    /**
     * Both fields are boxed types and stay null until their setters run.
     */
    @SerializedName("ec")
    private Integer newspaperId;
    @SerializedName("ea")
    private String newspaperName;

    public NewspaperDetailEvent() {
    }

    public void setNewspaperId(Integer newspaperId) {
        this.newspaperId = newspaperId;
    }

    public void setNewspaperName(String newspaperName) {
        this.newspaperName = newspaperName;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
