package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * One downloaded issue as the device keeps it for offline reading. The list of these is stored
 * in the preferences as JSON, so the fields keep their JSON names.
 */
public class OfflineMagazine implements Serializable {

    @Json(name = "magazineId")
    private int magazineId;

    @Json(name = "name")
    private String name;

    @Json(name = "coverUrl")
    private String coverUrl;

    @Json(name = "term")
    private String term;

    @Json(name = "type")
    private String type;

    public OfflineMagazine(int magazineId, String name, String coverUrl, String term) {
        this.magazineId = magazineId;
        this.name = name;
        this.coverUrl = coverUrl;
        this.term = term;
    }

    public OfflineMagazine(int magazineId, String name, String coverUrl, String term, String type) {
        this(magazineId, name, coverUrl, term);
        this.type = type;
    }

    public int getMagazineId() {
        return magazineId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
