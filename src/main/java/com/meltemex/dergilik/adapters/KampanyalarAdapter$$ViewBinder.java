/*
 * Looks up the required view iv_item_image in the given source, casts it to ImageView and stores
 * it in the adapter's ivCategoryImage field. unbind sets that field back to null, so the adapter
 * no longer holds the view.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;

import com.meltemex.dergilik.R;

public class KampanyalarAdapter$$ViewBinder<T extends com.meltemex.dergilik.adapters.KampanyalarAdapter> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_item_image, "field 'ivCategoryImage'");
    target.ivCategoryImage = (ImageView) finder.castView(view, R.id.iv_item_image, "field 'ivCategoryImage'");
  }

  @Override public void unbind(T target) {
    target.ivCategoryImage = null;
  }
}
