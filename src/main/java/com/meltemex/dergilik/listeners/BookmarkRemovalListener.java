/*
 * Callback invoked to remove the given magazine from bookmarks.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.Magazine;

public interface BookmarkRemovalListener {
    void onRemoveBookmarks(Magazine magazine);
}
