/*
 * Attaches a debounced click listener to tv_satin_al that calls satinAl; no fields are bound, so
 * unbind has nothing to clear.
 */
package com.meltemex.dergilik.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class KampanyalarActivity$$ViewBinder<T extends KampanyalarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without tv_satin_al fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_satin_al, "method 'satinAl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.satinAl();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
