/*
 * ButterKnife binder for LoginActivity. bind finds three required views, casts them into
 * ivSettings, customTabbarView and tvLoginWithPassword, and attaches click handlers that call
 * goSettings, loginSdk and loginSdkQ. rl_mobile_connect gets a handler but no field. unbind only
 * nulls the three fields and leaves the listeners on the views.
 */
package com.meltemex.dergilik.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'goSettings'");
    target.ivSettings = finder.castView(view, R.id.iv_settings, "field 'ivSettings'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls goSettings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.tabbar, "field 'customTabbarView'");
    target.customTabbarView = finder.castView(view, R.id.tabbar, "field 'customTabbarView'");
    view = finder.findRequiredView(source, R.id.tv_login_with_password, "field 'tvLoginWithPassword' and method 'loginSdk'");
    target.tvLoginWithPassword = finder.castView(view, R.id.tv_login_with_password, "field 'tvLoginWithPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginSdk();
      }
    });
    // Looked up as required even though no field keeps it, so a layout without rl_mobile_connect
    // makes bind throw.
    view = finder.findRequiredView(source, R.id.rl_mobile_connect, "method 'loginSdkQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginSdkQ();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivSettings = null;
    target.customTabbarView = null;
    target.tvLoginWithPassword = null;
  }
}
