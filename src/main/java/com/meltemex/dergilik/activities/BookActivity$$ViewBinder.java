/*
 * Binds BookActivity's tab bar and magazine grid from the inflated layout, and unbind sets both
 * fields back to null. Both views are required, so ButterKnife fails the bind if either is missing
 * from the layout. bind must run before onCreate uses these fields.
 */
package com.meltemex.dergilik.activities;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomTabbarView;

public class BookActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.BookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabbar, "field 'customTabbarView'");
    target.customTabbarView = (CustomTabbarView) finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
    view = finder.findRequiredView(source, R.id.rv_dergiler, "field 'rvDergiler'");
    target.rvDergiler = (RecyclerView) finder.castView(view, R.id.rv_dergiler, "field 'rvDergiler'");
  }

  @Override public void unbind(T target) {
    target.customTabbarView = null;
    target.rvDergiler = null;
  }
}
