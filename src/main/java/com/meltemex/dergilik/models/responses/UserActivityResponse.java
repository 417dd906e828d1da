/*
 * Holds the synchronized usage data returned for a user's activity, decoded by Moshi into a
 * Synchronization object.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Synchronization;
import com.squareup.moshi.Json;

public class UserActivityResponse {
    /**
     * The field is package-private, so code in this package can read or assign it without the
     * accessors.
     */
    @Json(name = "synchronizedUsage")
    Synchronization synchronizedUsage;

    public Synchronization getSynchronizedUsage() {
        return synchronizedUsage;
    }

    public void setSynchronizedUsage(Synchronization synchronizedUsage) {
        this.synchronizedUsage = synchronizedUsage;
    }
}
