/*
 * Three login kinds, with ordinals 0 to 2 in declaration order.
 */
package com.meltemex.dergilik.enums;

public enum LoginType {
    AUTO_LOGIN, MC_LOGIN, NORMAL_LOGIN
}
