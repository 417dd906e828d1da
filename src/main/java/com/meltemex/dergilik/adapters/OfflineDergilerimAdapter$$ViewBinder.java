/*
 * Connects an offline-magazine tile's views to its adapter. bind looks up the delete icon, the
 * delete mask, the cover image and the title in the given source by id and stores each in the
 * matching adapter field, failing if any is absent. unbind sets all four fields back to null and
 * leaves the views themselves as they are.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class OfflineDergilerimAdapter$$ViewBinder<T extends OfflineDergilerimAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_delete_mask, "field 'tvDeleteMask'");
    target.tvDeleteMask = finder.castView(view, R.id.tv_delete_mask, "field 'tvDeleteMask'");
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'ivItemImage'");
    target.ivItemImage = finder.castView(view, R.id.iv_item_image, "field 'ivItemImage'");
    view = finder.findRequiredView(source, R.id.tv_item_text, "field 'tvItemText'");
    target.tvItemText = finder.castView(view, R.id.tv_item_text, "field 'tvItemText'");
  }

  @Override public void unbind(T target) {
    target.ivDelete = null;
    target.tvDeleteMask = null;
    target.ivItemImage = null;
    target.tvItemText = null;
  }
}
