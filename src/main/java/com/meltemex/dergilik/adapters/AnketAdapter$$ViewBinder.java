/*
 * Copies four views from an anket item layout into the adapter's fields and clears them again on
 * unbind. Bind must run before the adapter reads those fields. Each lookup fails if its id is
 * missing from the source view.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class AnketAdapter$$ViewBinder<T extends AnketAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view and then cast to the field's declared type; the quoted
   * name is used in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'");
    target.tvBg = finder.castView(view, R.id.tv_bg, "field 'tvBg'");
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_item_name, "field 'tvItemName'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.ivSelected = null;
    target.tvBg = null;
    target.tvItemName = null;
  }
}
