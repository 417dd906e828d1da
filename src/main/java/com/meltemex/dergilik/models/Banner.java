/*
 * Holds one banner entry that Moshi parses from JSON: an action string, an id, image URLs for
 * phone, portrait and landscape layouts, and a list of integer types. The fields are capitalised
 * to match the JSON keys.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;

public class Banner implements Serializable {

    @Json(name = "Action")
    private String Action;
    /**
     * Has no setter, so only parsing or Java deserialization gives it a value; otherwise it stays
     * 0.
     */
    @Json(name = "Id")
    private int Id;
    @Json(name = "LandscapeUrl")
    private String LandscapeUrl;
    @Json(name = "PhoneUrl")
    private String PhoneUrl;
    @Json(name = "PortraitUrl")
    private String PortraitUrl;
    @Json(name = "Types")
    private ArrayList<Integer> Types;

    public String getAction() {
        return Action;
    }

    public int getId() {
        return Id;
    }

    public String getLandscapeUrl() {
        return LandscapeUrl;
    }

    public String getPhoneUrl() {
        return PhoneUrl;
    }

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public ArrayList<Integer> getTypes() {
        return Types;
    }

    public void setAction(String action) {
        Action = action;
    }

    public void setLandscapeUrl(String landscapeUrl) {
        LandscapeUrl = landscapeUrl;
    }

    public void setPhoneUrl(String phoneUrl) {
        PhoneUrl = phoneUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        PortraitUrl = portraitUrl;
    }

    public void setTypes(ArrayList<Integer> types) {
        Types = types;
    }
}
