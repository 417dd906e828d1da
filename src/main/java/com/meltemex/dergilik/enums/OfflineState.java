/*
 * Same states as NetworkState, but here OFFLINE has ordinal 2, not 1.
 */
package com.meltemex.dergilik.enums;

public enum OfflineState {
    ONLINE, POTENTIALLY_ONLINE, OFFLINE
}
