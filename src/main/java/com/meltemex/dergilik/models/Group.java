/*
 * A search result row filled from JSON by Moshi. Everything is read-only except the auto-download
 * flag, whose setter changes it in memory after parsing without needing a new reply.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * A magazine group in the auto-download search, with its latest issue.
 */
public class Group implements Serializable {

    @Json(name = "id")
    private int id;
    @Json(name = "name")
    private String name;
    @Json(name = "latestMagazineId")
    private int latestMagazineId;
    @Json(name = "isInAutoDownloadList")
    private boolean isInAutoDownloadList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLatestMagazineId() {
        return latestMagazineId;
    }

    public boolean isIsInAutoDownloadList() {
        return isInAutoDownloadList;
    }

    public void setIsInAutoDownloadList(boolean isInAutoDownloadList) {
        this.isInAutoDownloadList = isInAutoDownloadList;
    }
}
