/*
 * Request body with a single isIos flag, false unless setIos(true) is called.
 */
package com.meltemex.dergilik.models.body;

import java.io.Serializable;

public class Aggrement implements Serializable {
    private boolean isIos;

    public boolean isIos() {
        return isIos;
    }

    public void setIos(boolean ios) {
        isIos = ios;
    }
}
