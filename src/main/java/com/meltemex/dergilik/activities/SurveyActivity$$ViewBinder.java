/*
 * Looks up the category grid and the done image in the source view by id and stores them on the
 * target activity. It also wires a click on the image to tamamButon. unbind clears both fields so
 * the activity no longer holds the views.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class SurveyActivity$$ViewBinder<T extends SurveyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'");
    target.gvCategories = finder.castView(view, R.id.gv_categories, "field 'gvCategories'");
    view = finder.findRequiredView(source, R.id.iv_tamam, "field 'ivTamam' and method 'tamamButon'");
    target.ivTamam = finder.castView(view, R.id.iv_tamam, "field 'ivTamam'");
    // ButterKnife's debouncing listener ignores a click that follows one already being handled, so
    // a quick double tap calls tamamButon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tamamButon();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.gvCategories = null;
    target.ivTamam = null;
  }
}
