/*
 * Wires the settings login fragment's views after its layout is inflated. bind looks up each
 * required view by id, casts it into the target's field, and hooks the two clickable views to the
 * target's single onViewClicked handler. unbind clears the three fields again. The description
 * strings only feed the error raised when a required view is missing or has the wrong type.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.BrandonRegularTextView;

public class AyarlarGirisFragment$$ViewBinder<T extends AyarlarGirisFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_metin, "field 'tvMetin'");
    target.tvMetin = finder.castView(view, R.id.tv_metin, "field 'tvMetin'");
    view = finder.findRequiredView(source, R.id.tv_login_with_password, "field 'tvLoginWithPassword' and method 'onViewClicked'");
    target.tvLoginWithPassword = finder.castView(view, R.id.tv_login_with_password, "field 'tvLoginWithPassword'");
    // Both listeners forward the clicked view, so onViewClicked tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mobile_connect, "field 'rlMobileConnect' and method 'onViewClicked'");
    target.rlMobileConnect = finder.castView(view, R.id.rl_mobile_connect, "field 'rlMobileConnect'");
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
