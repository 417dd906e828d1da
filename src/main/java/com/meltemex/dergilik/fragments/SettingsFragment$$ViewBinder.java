/*
 * Fills SettingsFragment's four layout fields from an inflated view and clears them again on
 * unbind. Every lookup is optional, so a layout that lacks an id leaves that field null instead of
 * failing.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class SettingsFragment$$ViewBinder<T extends com.meltemex.dergilik.fragments.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description is not needed because a missing view is allowed here, which matches the
    // @Nullable fields in the fragment.
    view = finder.findOptionalView(source, R.id.rl_anket, null);
    target.rlAnket = finder.castView(view, R.id.rl_anket, "field 'rlAnket'");
    view = finder.findOptionalView(source, R.id.rl_indirme, null);
    target.rlIndirme = finder.castView(view, R.id.rl_indirme, "field 'rlIndirme'");
    view = finder.findOptionalView(source, R.id.rl_abonelik, null);
    target.rlAbonelik = finder.castView(view, R.id.rl_abonelik, "field 'rlAbonelik'");
    view = finder.findOptionalView(source, R.id.container_right, null);
    target.containerRight = finder.castView(view, R.id.container_right, "field 'containerRight'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all four references so the fragment no longer holds the destroyed views.
    target.rlAnket = null;
    target.rlIndirme = null;
    target.rlAbonelik = null;
    target.containerRight = null;
  }
}
