/*
 * Wraps two nested configuration objects read from the JSON keys featureEnabled and feat. Only
 * featureEnabled has a setter here, so feat is filled by JSON parsing alone.
 */
package com.meltemex.dergilik.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class RemoteConfig implements Serializable {
    @Json(name = "featureEnabled")
    private FeatureEnabled featureEnabled;

    @Json(name = "feat")
    private Feature feat;

    public RemoteConfig() {
    }

    public Feature getFeature() {
        return feat;
    }

    public FeatureEnabled getFeatureEnabled() {
        return featureEnabled;
    }

    public void setFeatureEnabled(FeatureEnabled featureEnabled) {
        this.featureEnabled = featureEnabled;
    }

}
