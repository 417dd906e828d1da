/*
 * Looks up rv_kategoriler in the bound source and stores it, cast to RecyclerView, in
 * CategoriesActivity.rvKategoriler. unbind nulls that field so the activity stops referencing the
 * view.
 */
package com.meltemex.dergilik.activities;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class CategoriesActivity$$ViewBinder<T extends CategoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_kategoriler, "field 'rvKategoriler'");
    // castView fails with the field name in its message if the view is not a RecyclerView.
    target.rvKategoriler = (RecyclerView) finder.castView(view, R.id.rv_kategoriler, "field 'rvKategoriler'");
  }

  @Override
  public void unbind(T target) {
    target.rvKategoriler = null;
  }
}
