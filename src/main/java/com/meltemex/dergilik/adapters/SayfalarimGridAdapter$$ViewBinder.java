/*
 * Binds the title text and the nested page grid that SayfalarimGridAdapter reads through its
 * fields, and clears them on unbind.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.NonScrollableGridView;

public class SayfalarimGridAdapter$$ViewBinder<T extends com.meltemex.dergilik.adapters.SayfalarimGridAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required, and a missing one fails with a message naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.gv_sayfalar, "field 'gvSayfalar'");
    target.gvSayfalar = finder.castView(view, R.id.gv_sayfalar, "field 'gvSayfalar'");
  }

  @Override public void unbind(T target) {
    target.tvText = null;
    target.gvSayfalar = null;
  }
}
