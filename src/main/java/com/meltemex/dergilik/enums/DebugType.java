/*
 * Four node kinds returned by DebugController.getState; path marks a level that is not a leaf.
 */
package com.meltemex.dergilik.enums;

public enum DebugType {
    setter,
    getter,
    click,
    path
}
