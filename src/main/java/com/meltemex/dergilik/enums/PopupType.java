/*
 * Five popup cases, from FIRST_NEWSPAPER at ordinal 0 to FULL_COMPLETED at 4.
 */
package com.meltemex.dergilik.enums;

public enum PopupType {
    FIRST_NEWSPAPER,
    NEWSPAPER_COMPLETED,
    FIRST_MAGAZINE,
    MAGAZINE_COMPLETED,
    FULL_COMPLETED
}
