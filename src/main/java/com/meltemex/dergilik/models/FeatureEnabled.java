package com.meltemex.dergilik.models;

import com.meltemex.dergilik.network.ForceToBoolean;
import com.squareup.moshi.g;

import java.io.Serializable;

/**
 * On/off flags for two features. A key missing from the payload leaves its flag false.
 */
public class FeatureEnabled implements Serializable {

    @ForceToBoolean
    @g(name = "adBlocking")
    private boolean adBlocking;

    @ForceToBoolean
    @g(name = "offlineRead")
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
