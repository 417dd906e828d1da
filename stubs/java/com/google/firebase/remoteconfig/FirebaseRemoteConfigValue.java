// Stand-in for Firebase Remote Config (not served by any registry): one value and where it came from.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    String asString() {
        return value;
    }

    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC when no default or fetched value exists. */
    public int getSource() {
        return source;
    }
}
