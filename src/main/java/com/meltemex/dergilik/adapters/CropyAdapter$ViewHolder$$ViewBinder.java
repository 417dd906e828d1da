/*
 * Fills a cropy grid cell's view holder with its five views: image, delete mask, delete icon,
 * title and term. Unbind clears them all again. The holder's constructor runs this binding, so
 * every field is set before the adapter's bind step uses it.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class CropyAdapter$ViewHolder$$ViewBinder<T extends CropyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All five lookups are required, so a layout lacking any of these ids fails here rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_delete_mask, "field 'tvDeleteMask'");
    target.tvDeleteMask = finder.castView(view, R.id.tv_delete_mask, "field 'tvDeleteMask'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tv_term, "field 'tvTerm'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvDeleteMask = null;
    target.ivDelete = null;
    target.tvTitle = null;
    target.tvTerm = null;
  }
}
