/*
 * Event object carrying one connection flag, which is false until setConnected(true) is called.
 */
package com.meltemex.dergilik.models;

import java.io.Serializable;

public class InternetEvent implements Serializable {
    boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
