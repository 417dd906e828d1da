/*
 * Moshi-mapped response holding a list of AutoDownloadList entries and two flags from the JSON
 * keys isAutoDownloadEnabled and isMobileDataEnabled. The accessors read and write the fields
 * directly, with no defaults.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.AutoDownloadList;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

public class AutoDownloads implements Serializable {
    @Json(name = "autoDownloadList")
    private List<AutoDownloadList> autoDownloadList;
    @Json(name = "isAutoDownloadEnabled")
    private boolean isAutoDownloadEnabled;
    @Json(name = "isMobileDataEnabled")
    private boolean isMobileDataEnabled;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object.
     * The list is null if nothing has set it.
     */
    public List<AutoDownloadList> getAutoDownloadList() {
        return autoDownloadList;
    }

    /**
     * The accessor names keep the doubled "Is" from the field names.
     */
    public boolean isIsAutoDownloadEnabled() {
        return isAutoDownloadEnabled;
    }

    public boolean isIsMobileDataEnabled() {
        return isMobileDataEnabled;
    }

    public void setAutoDownloadList(List<AutoDownloadList> autoDownloadList) {
        this.autoDownloadList = autoDownloadList;
    }

    public void setIsAutoDownloadEnabled(boolean isAutoDownloadEnabled) {
        this.isAutoDownloadEnabled = isAutoDownloadEnabled;
    }

    public void setIsMobileDataEnabled(boolean isMobileDataEnabled) {
        this.isMobileDataEnabled = isMobileDataEnabled;
    }
}
