/*
 * Serializable pair of string fields, magazineId and cryptoType, with no accessors.
 */
package com.meltemex.dergilik.models;

import java.io.Serializable;

public class MagazineCyrptoInfo implements Serializable {
    private String magazineId;
    private String cryptoType;
}
