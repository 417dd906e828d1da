/*
 * Records a podcast episode play. It holds the podcast id and the episode id, which the setters
 * fill in, and eventCode supplies the fixed code for the ObsalioEvent base.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ListenPodcast extends ObsalioEvent {

    private static final String EVENT_CODE = "ofd";

    /**
     * Either id stays null if its setter is never called.
     */
    @SerializedName("ec")
    private Integer podcastId;
    @SerializedName("ed")
    private Integer episodeId;

    public ListenPodcast() {
    }

    public void setEpisodeId(Integer episodeId) {
        this.episodeId = episodeId;
    }

    public void setPodcastId(Integer podcastId) {
        this.podcastId = podcastId;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
