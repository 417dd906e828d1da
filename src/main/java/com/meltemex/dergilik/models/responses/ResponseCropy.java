/*
 * Response wrapper around a list of Cropy objects.
 */
package com.meltemex.dergilik.models.responses;

import com.meltemex.dergilik.models.Cropy;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseCropy implements Serializable {
    private ArrayList<Cropy> cropy;

    /**
     * Returns the stored list itself, so changes by the caller show up in this object, and null if
     * it was never set.
     */
    public ArrayList<Cropy> getCropy() {
        return cropy;
    }

    public void setCropy(ArrayList<Cropy> cropy) {
        this.cropy = cropy;
    }
}
