/*
 * Binds three views of PacketsActivity's layout, looked up by id in the source, to its fields,
 * casting each one to the field's type. unbind clears the same three fields.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonBoldTextView;

public class PacketsActivity$$ViewBinder<T extends PacketsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair uses the same id; the quoted field name appears only in
    // ButterKnife's error message when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.ll_subs_container, "field 'llSubsContainer'");
    target.llSubsContainer = finder.castView(view, R.id.ll_subs_container, "field 'llSubsContainer'");
    view = finder.findRequiredView(source, R.id.tv_aylik_abone, "field 'tvAylikAbone'");
    target.tvAylikAbone = finder.castView(view, R.id.tv_aylik_abone, "field 'tvAylikAbone'");
  }

  @Override public void unbind(T target) {
    target.svContainer = null;
    target.llSubsContainer = null;
    target.tvAylikAbone = null;
  }
}
