/*
 * ObsalioEvent identifying a podcast episode by two Integer ids.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class DownloadEpisode extends ObsalioEvent {
    private static final String EVENT_CODE = "yec";

    /**
     * podcastId goes under "ed" and episodeId under "ec", so the key order does not follow the
     * field order.
     */
    @SerializedName("ed")
    private Integer podcastId;
    @SerializedName("ec")
    private Integer episodeId;

    public void setPodcastId(Integer podcastId) {
        this.podcastId = podcastId;
    }

    public void setEpisodeId(Integer episodeId) {
        this.episodeId = episodeId;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
