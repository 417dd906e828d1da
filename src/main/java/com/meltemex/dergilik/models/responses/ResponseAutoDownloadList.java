/*
 * Moshi-mapped wrapper around the JSON key autoDownloadList, with a plain getter and setter.
 * Unlike AutoDownloads, it has no enable flags.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.AutoDownloadList;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class ResponseAutoDownloadList implements Serializable {
    @Json(name = "autoDownloadList")
    private List<AutoDownloadList> autoDownloadList;

    public List<AutoDownloadList> getAutoDownloadList() {
        return autoDownloadList;
    }

    public void setAutoDownloadList(List<AutoDownloadList> autoDownloadList) {
        this.autoDownloadList = autoDownloadList;
    }
}
