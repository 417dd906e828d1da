/*
 * Connects AggrementActivity's three view fields to views found by id. Clicks on the checkbox go
 * to cbCheckBox and clicks on the accept text go to kabulEdiyorum, and unbind clears the fields
 * again. findRequiredView fails when a view is absent from the layout, and the debouncing listener
 * collapses rapid repeated clicks into one.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class AggrementActivity$$ViewBinder<T extends AggrementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.cb_kabul, "field 'cbKabul' and method 'cbCheckBox'");
    target.cbKabul = finder.castView(view, R.id.cb_kabul, "field 'cbKabul'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cbCheckBox();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kabul_ediyorum, "field 'tvKabulEdiyorum' and method 'kabulEdiyorum'");
    target.tvKabulEdiyorum = finder.castView(view, R.id.tv_kabul_ediyorum, "field 'tvKabulEdiyorum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.kabulEdiyorum();
      }
    });
  }

  /**
   * Drops the view references held by the activity; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvText = null;
    target.cbKabul = null;
    target.tvKabulEdiyorum = null;
  }
}
