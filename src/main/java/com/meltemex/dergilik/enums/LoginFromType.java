/*
 * Five origins a login can start from; their ordinals follow declaration order.
 */
package com.meltemex.dergilik.enums;

public enum LoginFromType {
    SPLASH, SIGN_IN, HESABIM, LOGIN, OFFLINE
}
