/*
 * Connects ArticleRecommendedFragment's list and refresh views to the inflated layout by id, and
 * fails at bind time if either required view is missing. unbind nulls both fields.
 */
package com.meltemex.dergilik.fragments.articleTabbar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.MySwipeRefreshLayout;

public class ArticleRecommendedFragment$$ViewBinder<T extends ArticleRecommendedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_articles, "field 'rvArticles'");
    target.rvArticles = finder.castView(view, R.id.rv_articles, "field 'rvArticles'");
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'swiperefresh'");
    target.swiperefresh = finder.castView(view, R.id.swiperefresh, "field 'swiperefresh'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.rvArticles = null;
    target.swiperefresh = null;
  }
}
