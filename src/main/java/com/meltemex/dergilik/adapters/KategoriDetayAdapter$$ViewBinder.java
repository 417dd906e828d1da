/*
 * Connects a category row's views to its adapter. bind looks up the image view and the title view
 * in the given source by id and stores each in the matching adapter field, failing if either is
 * absent, and unbind sets both fields back to null.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class KategoriDetayAdapter$$ViewBinder<T extends KategoriDetayAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'ivCategoryImage'");
    target.ivCategoryImage = finder.castView(view, R.id.iv_item_image, "field 'ivCategoryImage'");
    view = finder.findRequiredView(source, R.id.tv_item_text, "field 'tvItemText'");
    target.tvItemText = finder.castView(view, R.id.tv_item_text, "field 'tvItemText'");
  }

  @Override public void unbind(T target) {
    target.ivCategoryImage = null;
    target.tvItemText = null;
  }
}
