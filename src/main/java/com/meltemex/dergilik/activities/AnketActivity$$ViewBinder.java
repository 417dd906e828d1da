/*
 * Binds the category grid and the OK image of the survey layout to AnketActivity's fields and
 * sends the image's clicks to tamamButon. Each view is looked up as required and cast to its
 * field. unbind clears both fields but leaves the click listener on the view.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class AnketActivity$$ViewBinder<T extends AnketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'");
    target.gvCategories = finder.castView(view, R.id.gv_categories, "field 'gvCategories'");
    view = finder.findRequiredView(source, R.id.iv_tamam, "field 'ivTamam' and method 'tamamButon'");
    target.ivTamam = finder.castView(view, R.id.iv_tamam, "field 'ivTamam'");
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs on the main
    // thread, so taps in quick succession call tamamButon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tamamButon();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gvCategories = null;
    target.ivTamam = null;
  }
}
