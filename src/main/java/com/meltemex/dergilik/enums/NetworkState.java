/*
 * Three connection states; OfflineState declares similar values in a different order.
 */
package com.meltemex.dergilik.enums;

public enum NetworkState {
    ONLINE, OFFLINE, POTENCIALLY_ONLINE
}
