/*
 * Binds the settings screen's optional views onto an AyarlarActivity and clears them again. The
 * base class binder runs first in both bind and unbind. Each view goes through findOptionalView,
 * so a layout that lacks an id leaves the matching field null instead of failing. That lets the
 * same activity run with layouts that have or lack the right-hand container.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class AyarlarActivity$$ViewBinder<T extends AyarlarActivity> extends NormalBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class fields are bound before this class's own fields.
    super.bind(finder, target, source);

    View view;
    // Passing null as the description marks the view as optional, so a missing id gives a null
    // field.
    view = finder.findOptionalView(source, R.id.rl_anket, null);
    target.rlAnket = finder.castView(view, R.id.rl_anket, "field 'rlAnket'");
    view = finder.findOptionalView(source, R.id.rl_indirme, null);
    target.rlIndirme = finder.castView(view, R.id.rl_indirme, "field 'rlIndirme'");
    view = finder.findOptionalView(source, R.id.rl_abonelik, null);
    target.rlAbonelik = finder.castView(view, R.id.rl_abonelik, "field 'rlAbonelik'");
    view = finder.findOptionalView(source, R.id.rl_acik, null);
    target.rlAcik = finder.castView(view, R.id.rl_acik, "field 'rlAcik'");
    view = finder.findOptionalView(source, R.id.rl_kapali, null);
    target.rlKapali = finder.castView(view, R.id.rl_kapali, "field 'rlKapali'");
    view = finder.findOptionalView(source, R.id.rl_bildirim, null);
    target.rlBildirim = finder.castView(view, R.id.rl_bildirim, "field 'rlBildirim'");
    view = finder.findOptionalView(source, R.id.container_right, null);
    target.containerRight = finder.castView(view, R.id.container_right, "field 'containerRight'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, in the same order bind used.
    super.unbind(target);

    target.rlAnket = null;
    target.rlIndirme = null;
    target.rlAbonelik = null;
    target.rlAcik = null;
    target.rlKapali = null;
    target.rlBildirim = null;
    target.containerRight = null;
  }
}
