/*
 * Carries the parameters of one queued download: two string ids, a URL, a name, a Context, and
 * flags for the message, newspaper and automatic download cases. Every value is fixed in the
 * constructor and is only read through getters. Nothing here starts, runs or tracks a download.
 */
package com.meltemex.dergilik.models;

import android.content.Context;

public class DownloadQueue {
    private String id;
    private String url;
    private String name;
    /**
     * Keeps the Context that was passed in for as long as this entry is referenced.
     */
    private Context context;
    /**
     * Kept separate from id; both are plain strings set once in the constructor.
     */
    private String downlaodId;
    private boolean showMessage;
    private boolean isNewspaper;
    private boolean isAutoDownload;

    public DownloadQueue(String id, String url, String name, Context context, String downlaodId, boolean showMessage, boolean isNewspaper, boolean isAutoDownload) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.context = context;
        this.downlaodId = downlaodId;
        this.showMessage = showMessage;
        this.isNewspaper = isNewspaper;
        this.isAutoDownload = isAutoDownload;
    }

    public Context getContext() {
        return context;
    }

    public String getDownlaodId() {
        return downlaodId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public boolean isNewspaper() {
        return isNewspaper;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    /**
     * Includes the Context's own toString output along with the other fields.
     */
    @Override
    public String toString() {
        return "DownloadQueue{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", context=" + context +
                ", downlaodId='" + downlaodId + '\'' +
                ", showMessage=" + showMessage +
                ", isNewspaper=" + isNewspaper +
                ", isAutoDownload=" + isAutoDownload +
                '}';
    }
}
