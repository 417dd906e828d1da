/*
 * Looks up the tabbar view and stores it, cast to CustomTabbarView, in
 * DergilerActivity.customTabbarView. unbind nulls that field.
 */
package com.meltemex.dergilik.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomTabbarView;

public class DergilerActivity$$ViewBinder<T extends DergilerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabbar, "field 'customTabbarView'");
    target.customTabbarView = (CustomTabbarView) finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
  }

  @Override
  public void unbind(T target) {
    target.customTabbarView = null;
  }
}
