/*
 * Carries a user's agreement choices as three id lists (checked, ignored and unchecked), plus a
 * package name and an email. These are read and written as JSON under the annotated keys, and the
 * class is Serializable so it can also go through Java serialization.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.ArrayList;

public class AgreementIdList implements Serializable {

    /**
     * Every field stays null until a setter or the JSON supplies it.
     */
    @Json(name = "checkedIds")
    private ArrayList<Integer> checkedIds;
    @Json(name = "ignoredIds")
    private ArrayList<Integer> ignoredIds;
    @Json(name = "uncheckedIds")
    private ArrayList<Integer> uncheckedIds;
    @Json(name = "packageName")
    private String packageName;
    @Json(name = "email")
    private String email;

    /**
     * The getters return the stored list itself, so edits made by a caller change this object.
     */
    public ArrayList<Integer> getCheckedIds() {
        return checkedIds;
    }

    public ArrayList<Integer> getIgnoredIds() {
        return ignoredIds;
    }

    public ArrayList<Integer> getUncheckedIds() {
        return uncheckedIds;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getEmail() {
        return email;
    }

    public void setCheckedIds(ArrayList<Integer> checkedIds) {
        this.checkedIds = checkedIds;
    }

    public void setIgnoredIds(ArrayList<Integer> ignoredIds) {
        this.ignoredIds = ignoredIds;
    }

    public void setUncheckedIds(ArrayList<Integer> uncheckedIds) {
        this.uncheckedIds = uncheckedIds;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
