/*
 * Handles a tap on a page's delete icon by showing a dialog through AppUtils and passing it a
 * BookmarkRemoveRunnable built from this listener, which carries the adapter and the page to
 * remove.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Page;
import com.meltemex.dergilik.utils.AppUtils;

class DeleteClickListener implements android.view.View.OnClickListener {
  final PagesAdapter adapter;
  final Page page;

  DeleteClickListener(PagesAdapter adapter, Page page) {
    this.adapter = adapter;
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    Runnable runnable = new BookmarkRemoveRunnable(this);
    AppUtils.showAlertDialog(adapter.context, adapter.context.getString(R.string.silme), "UYARI", R.drawable.icon_modal_warning, runnable);
  }
}
