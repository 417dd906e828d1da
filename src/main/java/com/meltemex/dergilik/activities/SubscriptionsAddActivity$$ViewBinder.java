/*
 * Binds the subscription ListView and the empty-state TextView of SubscriptionsAddActivity's
 * layout to its fields by id; unbind clears both.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class SubscriptionsAddActivity$$ViewBinder<T extends SubscriptionsAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair uses the same id; the quoted field name is only used in
    // ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.lv_subscriptions, "field 'lvSubscriptions'");
    target.lvSubscriptions = finder.castView(view, R.id.lv_subscriptions, "field 'lvSubscriptions'");
    view = finder.findRequiredView(source, R.id.tv_empty_data, "field 'tvEmptyData'");
    target.tvEmptyData = finder.castView(view, R.id.tv_empty_data, "field 'tvEmptyData'");
  }

  @Override public void unbind(T target) {
    target.lvSubscriptions = null;
    target.tvEmptyData = null;
  }
}
