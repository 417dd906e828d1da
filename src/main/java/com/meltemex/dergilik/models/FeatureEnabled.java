/*
 * Holds two on/off flags that Moshi parses. Each flag is marked with the ForceToBoolean qualifier,
 * so Moshi uses the adapter registered for that annotation when it reads the value.
 */
package com.meltemex.dergilik.models;

import com.meltemex.dergilik.network.ForceToBoolean;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class FeatureEnabled implements Serializable {

    @ForceToBoolean
    @Json(name = "adBlocking")
    private boolean adBlocking;

    @ForceToBoolean
    @Json(name = "offlineRead")
    private boolean offlineRead;

    public boolean isAdBlocking() {
        return adBlocking;
    }

    public boolean isOfflineRead() {
        return offlineRead;
    }

    public void setAdBlocking(boolean adBlocking) {
        this.adBlocking = adBlocking;
    }

    public void setOfflineRead(boolean offlineRead) {
        this.offlineRead = offlineRead;
    }
}
