/*
 * Ties the categories screen's grid field to its view: bind finds the required view by id and
 * casts it into the target's field, and unbind sets that field back to null.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class KategorilerActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.KategorilerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_kategoriler, "field 'gvKategoriler'");
    target.gvKategoriler = finder.castView(view, R.id.gv_kategoriler, "field 'gvKategoriler'");
  }

  @Override
  public void unbind(T target) {
    target.gvKategoriler = null;
  }
}
