/*
 * Copies views from the activity's layout into its fields and connects click handlers to its
 * methods, using the Finder that ButterKnife passes to bind. Required lookups fail when the id is
 * absent, while optional lookups may return null and then get no listener. Every handler is a
 * DebouncingOnClickListener, so a burst of rapid taps runs the target method only once. unbind
 * clears the same eight fields that bind assigns.
 */
package com.meltemex.dergilik.activities;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomTabbarView;
import com.meltemex.dergilik.views.CustomViewPager;

public class DergilerimActivity$$ViewBinder<T extends DergilerimActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rv_dergiler, "field 'rvDergiler'");
    target.rvDergiler = (RecyclerView) finder.castView(view, R.id.rv_dergiler, "field 'rvDergiler'");
    // Optional lookup with a null description, so a layout without llDelete leaves the field null
    // instead of failing; the null check below keeps the listener off a missing view.
    view = finder.findOptionalView(source, R.id.llDelete, null);
    target.llDelete = (LinearLayout) finder.castView(view, R.id.llDelete, "field 'llDelete'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.llDelete();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ivSearch, null);
    target.ivSearch = (ImageView) finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ivSearch();
        }
      });
    }
    view = finder.findRequiredView(source, R.id.tv_empty_data, "field 'tvEmptyData'");
    target.tvEmptyData = (TextView) finder.castView(view, R.id.tv_empty_data, "field 'tvEmptyData'");
    view = finder.findRequiredView(source, R.id.tabbar, "field 'customTabbarView'");
    target.customTabbarView = (CustomTabbarView) finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
    // Bound as required and used both as the ivNoResult field and as the click source for
    // noResult, so the placeholder image opens its screen when tapped.
    view = finder.findRequiredView(source, R.id.iv_no_result, "method 'noResult'");
    target.ivNoResult = (ImageView) finder.castView(view, R.id.iv_no_result, "field 'ivNoResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noResult();
      }
    });
    // This view only gets a click handler and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_delete_right, "method 'deleteMagazines'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteMagazines();
      }
    });
  }

  /**
   * Sets each bound field back to null. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tab = null;
    target.viewpager = null;
    target.rvDergiler = null;
    target.llDelete = null;
    target.ivSearch = null;
    target.tvEmptyData = null;
    target.customTabbarView = null;
    target.ivNoResult = null;
  }
}
