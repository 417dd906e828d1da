/*
 * When run, casts the adapter's context to the pages activity, which it must be, and asks it to
 * remove the listener's page bookmark for the adapter's magazine.
 */
package com.meltemex.dergilik.adapters;

import com.meltemex.dergilik.activities.PagesDetailActivity;

class BookmarkRemoveRunnable implements Runnable {
  final DeleteClickListener listener;

  BookmarkRemoveRunnable(DeleteClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    ((PagesDetailActivity) listener.adapter.context).removeBookmarkRequest(listener.page, listener.adapter.magazineId);
  }
}
