/*
 * Fills NewspapersActivity's view fields from the inflated layout and attaches its search click.
 * The tab bar is looked up as optional, so it may be null. The delete icon is looked up as
 * required. unbind clears both fields but leaves the click listener on the search view.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomTabbarView;

public class NewspapersActivity$$ViewBinder<T extends NewspapersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tabbar, null);
    target.customTabbarView = finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
    view = finder.findRequiredView(source, R.id.iv_delete_right, "field 'ivDeleteRight'");
    target.ivDeleteRight = finder.castView(view, R.id.iv_delete_right, "field 'ivDeleteRight'");
    // The search click is attached only when the layout has an ivSearch view, so a layout without
    // it binds without error.
    view = finder.findOptionalView(source, R.id.ivSearch, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.ivSearch();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.customTabbarView = null;
    target.ivDeleteRight = null;
  }
}
