/*
 * Binds the four row views that SayfaDetayAdapter reads through its fields and clears them again,
 * through ButterKnife's ViewBinder interface.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class SayfaDetayAdapter$$ViewBinder<T extends com.meltemex.dergilik.adapters.SayfaDetayAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source: findRequiredView fails otherwise and names the field in its
   * message, and castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view = finder.findRequiredView(source, R.id.tv_transparent, "field 'tvTransparent'");
    target.tvTransparent = finder.castView(view, R.id.tv_transparent, "field 'tvTransparent'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Only clears the adapter's references and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvPage = null;
    target.tvTransparent = null;
    target.ivDelete = null;
  }
}
