/*
 * Binds the about screen's image and text views to HakkindaActivity's fields by id and clears both
 * on unbind; both lookups are required, so a layout missing either id fails at bind time.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class HakkindaActivity$$ViewBinder<T extends HakkindaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.<ImageView>castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.<TextView>castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvText = null;
  }
}
