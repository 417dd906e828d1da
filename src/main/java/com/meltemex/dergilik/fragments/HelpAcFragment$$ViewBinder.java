/*
 * Binds the two help containers of the help layout into HelpAcFragment's fields, failing with the
 * given description if either id is missing, and nulls them again on unbind so the fragment keeps
 * no reference to a destroyed view.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class HelpAcFragment$$ViewBinder<T extends HelpAcFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_left_help, "field 'containerLeft'");
    target.containerLeft = finder.castView(view, R.id.container_left_help, "field 'containerLeft'");
    view = finder.findRequiredView(source, R.id.container_right_help, "field 'containerRight'");
    target.containerRight = finder.castView(view, R.id.container_right_help, "field 'containerRight'");
  }

  @Override public void unbind(T target) {
    target.containerLeft = null;
    target.containerRight = null;
  }
}
