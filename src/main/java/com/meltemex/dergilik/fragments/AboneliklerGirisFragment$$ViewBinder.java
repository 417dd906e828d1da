/*
 * Binds the description text, the password-login text and the mobile-connect layout of an
 * AboneliklerGirisFragment. Clicks on the last two go to the single onViewClicked handler, which
 * tells them apart by view id. All three views are looked up as required, so a layout missing any
 * of them fails while binding. Unbind drops the three field references.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class AboneliklerGirisFragment$$ViewBinder<T extends AboneliklerGirisFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_metin, "field 'tvMetin'");
    target.tvMetin = finder.castView(view, R.id.tv_metin, "field 'tvMetin'");
    view = finder.findRequiredView(source, R.id.tv_login_with_password, "field 'tvLoginWithPassword' and method 'onViewClicked'");
    target.tvLoginWithPassword = finder.castView(view, R.id.tv_login_with_password, "field 'tvLoginWithPassword'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not start the
    // login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mobile_connect, "field 'rlMobileConnect' and method 'onViewClicked'");
    target.rlMobileConnect = finder.castView(view, R.id.rl_mobile_connect, "field 'rlMobileConnect'");
    // Same handler as the password-login text; onViewClicked uses the clicked view's id to choose
    // the login path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvMetin = null;
    target.tvLoginWithPassword = null;
    target.rlMobileConnect = null;
  }
}
