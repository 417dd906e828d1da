/*
 * ObsalioEvent listing the selected category names under "ea" and the language preferences under
 * "eb", both as string lists.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.List;

public class Filter extends ObsalioEvent {
    private static final String EVENT_CODE = "xuj";

    @SerializedName("ea")
    private List<String> categoryNameList;
    @SerializedName("eb")
    private List<String> languagePreferences;

    /**
     * Each setter stores the list it receives, not a copy; a list that is never set stays null.
     */
    public void setCategoryNameList(List<String> categoryNameList) {
        this.categoryNameList = categoryNameList;
    }

    public void setLanguagePreferences(List<String> languagePreferences) {
        this.languagePreferences = languagePreferences;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
