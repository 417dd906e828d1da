package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

/**
 * Binds all four annotated fields by id. Each view is required, and a missing id throws during
 * bind.
 */
public class SettingSearchFilterAdapter$$ViewBinder<T extends com.meltemex.dergilik.adapters.SettingSearchFilterAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'ivImage3'");
    target.ivImage3 = finder.castView(view, R.id.iv_image3, "field 'ivImage3'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Clears the four view references held by the target.
   */
  @Override public void unbind(T target) {
    target.ivImage3 = null;
    target.ivImage2 = null;
    target.ivImage1 = null;
    target.tvName = null;
  }
}
