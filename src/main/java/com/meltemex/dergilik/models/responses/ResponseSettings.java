/*
 * Carries the user settings returned by the server and decoded by Moshi: nested auto-download
 * settings plus flags for deletion, notifications and profile-update visibility.
 */
package com.meltemex.dergilik.models.responses;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class ResponseSettings implements Serializable {
    @Json(name = "autoDownloads")
    private AutoDownloads autoDownloads;
    @Json(name = "deleteFlag")
    private boolean deleteFlag;
    /**
     * The flags are primitive booleans, so a key missing from the JSON leaves them false rather
     * than null.
     */
    @Json(name = "isNotificationEnabled")
    private boolean isNotificationEnabled;
    @Json(name = "updateProfileVisible")
    private boolean updateProfileVisible;

    public AutoDownloads getAutoDownloads() {
        return autoDownloads;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    /**
     * The getter doubles the "is" prefix because the field itself is named isNotificationEnabled,
     * and setIsNotificationEnabled follows the same pattern.
     */
    public boolean isIsNotificationEnabled() {
        return isNotificationEnabled;
    }

    public boolean isUpdateProfileVisible() {
        return updateProfileVisible;
    }

    public void setAutoDownloads(AutoDownloads autoDownloads) {
        this.autoDownloads = autoDownloads;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setIsNotificationEnabled(boolean isNotificationEnabled) {
        this.isNotificationEnabled = isNotificationEnabled;
    }

    public void setUpdateProfileVisible(boolean updateProfileVisible) {
        this.updateProfileVisible = updateProfileVisible;
    }
}
