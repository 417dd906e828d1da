/*
 * Response holder for one agreement string, null until set.
 */
package com.meltemex.dergilik.models.responses;

import java.io.Serializable;

public class ResponseAggrement implements Serializable {
    private String aggrement;

    public String getAggrement() {
        return aggrement;
    }

    public void setAggrement(String aggrement) {
        this.aggrement = aggrement;
    }
}
