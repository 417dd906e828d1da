/*
 * Three publication kinds, starting with MAGAZINE at ordinal 0.
 */
package com.meltemex.dergilik.enums;

public enum MagazineType {
    MAGAZINE, NEWSPAPER, BOOK
}
