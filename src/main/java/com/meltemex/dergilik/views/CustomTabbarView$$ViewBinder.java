/*
 * Binds the tab bar's child views into a CustomTabbarView and wires up the click handlers for its
 * rows. bind looks up each required view id in source, casts it to the field's type and assigns
 * it. The five row containers get debouncing click listeners that call the matching click method
 * on the target. unbind clears only the field references; the listeners stay attached to the
 * views. bind has to run before any bound field is used.
 */
package com.meltemex.dergilik.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class CustomTabbarView$$ViewBinder<T extends CustomTabbarView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast. The quoted description is what ButterKnife reports when a
   * required view is missing or has the wrong type, so a layout without one of these ids fails
   * during binding rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_makale_button, "field 'ivMakeleButton'");
    target.ivMakeleButton = finder.castView(view, R.id.iv_makale_button, "field 'ivMakeleButton'");
    view = finder.findRequiredView(source, R.id.iv_dergi_button, "field 'ivDergiButton'");
    target.ivDergiButton = finder.castView(view, R.id.iv_dergi_button, "field 'ivDergiButton'");
    view = finder.findRequiredView(source, R.id.iv_gazete_button, "field 'ivGazeteButton'");
    target.ivGazeteButton = finder.castView(view, R.id.iv_gazete_button, "field 'ivGazeteButton'");
    view = finder.findRequiredView(source, R.id.iv_benimkiler_button, "field 'ivBenimkilerButton'");
    target.ivBenimkilerButton = finder.castView(view, R.id.iv_benimkiler_button, "field 'ivBenimkilerButton'");
    view = finder.findRequiredView(source, R.id.iv_kullanici_button, "field 'ivKullanıcıButton'");
    target.ivKullanıcıButton = finder.castView(view, R.id.iv_kullanici_button, "field 'ivKullanıcıButton'");
    view = finder.findRequiredView(source, R.id.tv_makale, "field 'tvMakale'");
    target.tvMakale = finder.castView(view, R.id.tv_makale, "field 'tvMakale'");
    view = finder.findRequiredView(source, R.id.tv_dergi, "field 'tvDergi'");
    target.tvDergi = finder.castView(view, R.id.tv_dergi, "field 'tvDergi'");
    view = finder.findRequiredView(source, R.id.tv_gazete, "field 'tvGazete'");
    target.tvGazete = finder.castView(view, R.id.tv_gazete, "field 'tvGazete'");
    view = finder.findRequiredView(source, R.id.tv_benim, "field 'tvBenim'");
    target.tvBenim = finder.castView(view, R.id.tv_benim, "field 'tvBenim'");
    view = finder.findRequiredView(source, R.id.tv_kullanici, "field 'tvKullanici'");
    target.tvKullanici = finder.castView(view, R.id.tv_kullanici, "field 'tvKullanici'");
    // ll_kullanici is both a field and a click target, so a single lookup serves both, and the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.ll_kullanici, "field 'llKullanici' and method 'clickKullaniciButton'");
    target.llKullanici = finder.castView(view, R.id.ll_kullanici, "field 'llKullanici'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap starts the target activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickKullaniciButton();
      }
    });
    // The other four rows are bound for clicks only, and no field on the target keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.ll_makale, "method 'clickMakaleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMakaleButton();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dergi, "method 'clickDergiButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDergiButton();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gazete, "method 'clickGazeteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGazeteButton();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_benim, "method 'clickBenimButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBenimButton();
      }
    });
  }

  /**
   * Only the eleven fields are nulled. The click listeners set in bind remain on the views and
   * still point to target.
   */
  @Override public void unbind(T target) {
    target.ivMakeleButton = null;
    target.ivDergiButton = null;
    target.ivGazeteButton = null;
    target.ivBenimkilerButton = null;
    target.ivKullanıcıButton = null;
    target.tvMakale = null;
    target.tvDergi = null;
    target.tvGazete = null;
    target.tvBenim = null;
    target.tvKullanici = null;
    target.llKullanici = null;
  }
}
