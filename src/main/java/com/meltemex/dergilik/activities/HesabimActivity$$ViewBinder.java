/*
 * ButterKnife binder for HesabimActivity: bind looks up the required R.id.tabbar view, casts it
 * and stores it in customTabbarView, and unbind sets that field back to null.
 */
package com.meltemex.dergilik.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class HesabimActivity$$ViewBinder<T extends HesabimActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabbar, "field 'customTabbarView'");
    target.customTabbarView = finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
  }

  @Override public void unbind(T target) {
    target.customTabbarView = null;
  }
}
