/*
 * Passes the link string of a chosen RSS item to the implementer.
 */
package com.meltemex.dergilik.listeners;

public interface OnItemSelectedListener {
    void onRssItemSelected(String link);
}
