/*
 * Connects the two views of the subscription screen's layout to the activity's fields: bind looks
 * up each required view by id and casts it into the matching field, and unbind sets both fields
 * back to null.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class AbonelikEkleActivity$$ViewBinder<T extends AbonelikEkleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, when the id is not found in
    // the source view.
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
