/*
 * A plain mutable holder with no JSON mapping, filled field by field through setters. Status stays
 * as the raw DownloadManager int; getStatusString maps it to a name, and toString uses that name
 * together with the byte counts, title and local path. The title has a setter but no getter, so
 * toString is the only place that reads it.
 */
package com.meltemex.dergilik.models;

import android.app.DownloadManager;

/**
 * The app's view of one row of its download manager: status (the DownloadManager STATUS_*
 * values), bytes so far and in total, the progress at the previous poll, and where the file comes
 * from and goes to.
 */
public class DownloadInfo {
    private long downloadId;
    private int status;
    private long currentProgress;
    private long totalProgress;
    /**
     * Progress from the previous poll, kept next to currentProgress so a caller can compare the
     * two; the class itself only stores it.
     */
    private long lastProgress;
    private String uri;
    private String localUri;
    private String title;
    private String description;
    private boolean completed;

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Matches the five DownloadManager status constants. Any other value, including the default 0
     * of a fresh instance, gives UNKNOWN; for example, a status that was never set prints as
     * UNKNOWN.
     */
    public String getStatusString() {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
                return "PENDING";
            case DownloadManager.STATUS_RUNNING:
                return "RUNNING";
            case DownloadManager.STATUS_PAUSED:
                return "PAUSED";
            case DownloadManager.STATUS_SUCCESSFUL:
                return "SUCCESSFUL";
            case DownloadManager.STATUS_FAILED:
                return "FAILED";
            default:
                return "UNKNOWN";
        }
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(long totalProgress) {
        this.totalProgress = totalProgress;
    }

    public long getLastProgress() {
        return lastProgress;
    }

    public void setLastProgress(long lastProgress) {
        this.lastProgress = lastProgress;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public String toString() {
        // Shows progress as current/total, for example 512/2048. A total of 0 prints as 0, since
        // no division is done here.
        return "DownloadInfo{id=" + downloadId + ", status=" + getStatusString() + ", " + currentProgress + "/"
                + totalProgress + ", title=" + title + ", localUri=" + localUri + "}";
    }
}
