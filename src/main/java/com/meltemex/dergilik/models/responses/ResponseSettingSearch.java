/*
 * Moshi fills groups from the JSON key "groups"; getGroups returns that same list, or null when
 * the key is absent.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Group;
import com.squareup.moshi.Json;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Magazine groups that match a settings search.
 */
public class ResponseSettingSearch implements Serializable {

    @Json(name = "groups")
    private ArrayList<Group> groups;

    public ArrayList<Group> getGroups() {
        return groups;
    }
}
