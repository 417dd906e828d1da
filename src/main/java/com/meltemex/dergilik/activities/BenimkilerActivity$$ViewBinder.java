/*
 * Looks up each view the activity needs by id, casts it into the matching field of the target
 * activity, and attaches click handlers that call the activity's methods. unbind later clears
 * those fields. The description strings exist only for error messages, naming the field and, where
 * a click is wired, the method that needs the view.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomTabbarView;

/**
 * The bound T extends BenimkilerActivity, which lets bind write straight into the activity's
 * package-visible fields and call its click methods without reflection.
 */
public class BenimkilerActivity$$ViewBinder<T extends BenimkilerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView treats a missing id as an error and puts the description in the message, so
   * every id used here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabbar, "field 'customTabbarView'");
    target.customTabbarView = finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
    view = finder.findRequiredView(source, R.id.iv_close_icon, "field 'ivCloseIcon'");
    target.ivCloseIcon = finder.castView(view, R.id.iv_close_icon, "field 'ivCloseIcon'");
    view = finder.findRequiredView(source, R.id.iv_clickable, "field 'ivClickable'");
    target.ivClickable = finder.castView(view, R.id.iv_clickable, "field 'ivClickable'");
    view = finder.findRequiredView(source, R.id.rl_lifeBox, "field 'rlLifeBox'");
    target.rlLifeBox = finder.castView(view, R.id.rl_lifeBox, "field 'rlLifeBox'");
    view = finder.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'goSettings'");
    target.ivSettings = finder.castView(view, R.id.iv_settings, "field 'ivSettings'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls goSettings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_delete_button, "field 'rlDeleteButton'");
    target.rlDeleteButton = finder.castView(view, R.id.rl_delete_button, "field 'rlDeleteButton'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_text, "field 'tvDeleteText'");
    target.tvDeleteText = finder.castView(view, R.id.tv_delete_text, "field 'tvDeleteText'");
    // iv_delete gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_delete, "method 'deleteMagazines'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteMagazines();
      }
    });
  }

  /**
   * Nulls each bound field so the activity keeps no view references after unbinding; the click
   * listeners set in bind are not removed from the views here.
   */
  @Override public void unbind(T target) {
    target.customTabbarView = null;
    target.ivCloseIcon = null;
    target.ivClickable = null;
    target.rlLifeBox = null;
    target.ivSettings = null;
    target.rlDeleteButton = null;
    target.tvDelete = null;
    target.tvBack = null;
    target.tvDeleteText = null;
  }
}
