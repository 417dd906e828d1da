/*
 * Two menu flags that Moshi reads from the JSON keys chatbot and podcast, each tagged
 * @ForceToBoolean. The class has only getters, so the values change only through deserialization.
 */
package com.meltemex.dergilik.models.firebase;

import com.meltemex.dergilik.network.ForceToBoolean;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class MenuVisibility implements Serializable {

    @Json(name = "chatbot")
    @ForceToBoolean
    boolean chatBotVisible;

    @Json(name = "podcast")
    @ForceToBoolean
    boolean podcastVisible;

    public boolean isChatBotVisible() {
        return chatBotVisible;
    }

    public boolean isPodcastVisible() {
        return podcastVisible;
    }
}
