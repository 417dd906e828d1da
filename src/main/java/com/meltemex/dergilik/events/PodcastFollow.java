/*
 * Records a follow state change for one podcast. The setters fill the boxed follow flag and the
 * podcast id, and eventCode returns the fixed code.
 */
package com.meltemex.dergilik.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class PodcastFollow extends ObsalioEvent {

    private static final String EVENT_CODE = "olt";

    /**
     * The flag can be true, false, or null if setFollowed is never called.
     */
    @SerializedName("fg")
    private Boolean followed;
    @SerializedName("ec")
    private Integer podcastId;

    public PodcastFollow() {
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public void setPodcastId(Integer podcastId) {
        this.podcastId = podcastId;
    }

    @Override
    protected String eventCode() {
        return EVENT_CODE;
    }
}
