/*
 * Binds the subscription list and the optional empty-data text of an AbonelikEkleFragment from its
 * inflated layout, and unbind clears both references again.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.meltemex.dergilik.R;

public class AbonelikEkleFragment$$ViewBinder<T extends AbonelikEkleFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_subscriptions, "field 'lvSubscriptions'");
    target.lvSubscriptions = finder.castView(view, R.id.lv_subscriptions, "field 'lvSubscriptions'");
    // This lookup is optional, so a layout without tv_empty_data leaves tvEmptyData null instead
    // of failing, and the fragment checks for that before each use.
    view = finder.findOptionalView(source, R.id.tv_empty_data, null);
    target.tvEmptyData = finder.castView(view, R.id.tv_empty_data, "field 'tvEmptyData'");
  }

  @Override public void unbind(T target) {
    target.lvSubscriptions = null;
    target.tvEmptyData = null;
  }
}
