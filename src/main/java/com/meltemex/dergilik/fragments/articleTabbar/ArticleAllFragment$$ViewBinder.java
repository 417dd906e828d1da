/*
 * Connects the five view fields of ArticleAllFragment to views in an inflated layout, and clears
 * them again. bind looks up each id with findRequiredView, so a layout that lacks one of these ids
 * fails at bind time and not later. It then casts the view to the field's declared type. unbind
 * sets the same five fields back to null.
 */
package com.meltemex.dergilik.fragments.articleTabbar;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.MySwipeRefreshLayout;

public class ArticleAllFragment$$ViewBinder<T extends ArticleAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_viewpager_news, "field 'headerViewpagerNews'");
    target.headerViewpagerNews = finder.castView(view, R.id.header_viewpager_news, "field 'headerViewpagerNews'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.rv_articles, "field 'rvArticles'");
    target.rvArticles = finder.castView(view, R.id.rv_articles, "field 'rvArticles'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView. After it, every bound field is
   * null until onCreateView binds again.
   */
  @Override
  public void unbind(T target) {
    target.headerViewpagerNews = null;
    target.indicator = null;
    target.appBarLayout = null;
    target.rvArticles = null;
    target.swiperefresh = null;
  }
}
