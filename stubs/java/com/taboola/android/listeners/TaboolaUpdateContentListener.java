// Stand-in for the Taboola SDK (not served by any registry): told when a content update has finished.
package com.taboola.android.listeners;

public interface TaboolaUpdateContentListener {

    void onUpdateContentCompleted();
}
