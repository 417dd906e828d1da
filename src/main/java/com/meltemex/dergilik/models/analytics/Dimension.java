/*
 * An immutable key-value pair: both strings are set once in the constructor and only read back,
 * with no check for null or empty values.
 */
package com.meltemex.dergilik.models.analytics;

import java.io.Serializable;

/**
 * An analytics custom dimension: key and value.
 */
public class Dimension implements Serializable {

    private String key;
    private String value;

    public Dimension(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
