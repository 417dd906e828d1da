/*
 * Binds ArticleActivity's tab bar, pager and tab strip from the inflated layout, and unbind sets
 * all three fields back to null. The tab bar is looked up as optional, so a layout without it can
 * leave that field null. The pager and tab strip are required, so ButterKnife fails the bind if
 * either is missing. bind must run before the activity reads these fields.
 */
package com.meltemex.dergilik.activities;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomTabbarView;

public class ArticleActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tabbar, null);
    target.customTabbarView = (CustomTabbarView) finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
  }

  @Override public void unbind(T target) {
    target.customTabbarView = null;
    target.viewPager = null;
    target.viewpagertab = null;
  }
}
