/*
 * No-argument callback fired after something has been shared.
 */
package com.meltemex.dergilik.listeners;

public interface ShareListener {
    void onShared();
}
