/*
 * Connects AyarlarFragment to its inflated layout using ButterKnife: bind looks up each view by
 * id, casts it into the matching field of the target and attaches click listeners that call the
 * fragment's handler methods. Views bound with findRequiredView must exist in the layout; those
 * bound with findOptionalView may be absent, and their fields are then left null. unbind clears
 * every field that bind set, so the fragment stops holding views once its view is torn down.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class AyarlarFragment$$ViewBinder<T extends AyarlarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws if the id is missing, and the quoted text only names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.rl_indirme, "field 'rlIndirme'");
    target.rlIndirme = finder.castView(view, R.id.rl_indirme, "field 'rlIndirme'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs target.indirme() once,
    // not several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indirme();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_anket, "field 'rlAnket'");
    target.rlAnket = finder.castView(view, R.id.rl_anket, "field 'rlAnket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.anket();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_abonelik, "field 'rlAbonelik'");
    target.rlAbonelik = finder.castView(view, R.id.rl_abonelik, "field 'rlAbonelik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abonelik();
      }
    });
    // These ids can be missing from some layouts: findOptionalView returns null and castView
    // passes the null through, so the fragment must null-check these fields before use.
    view = finder.findOptionalView(source, R.id.tv_indirme_title, null);
    target.tvIndirmeTitle = finder.castView(view, R.id.tv_indirme_title, "field 'tvIndirmeTitle'");
    view = finder.findOptionalView(source, R.id.tv_abonelik_title, null);
    target.tvAbonelikTitle = finder.castView(view, R.id.tv_abonelik_title, "field 'tvAbonelikTitle'");
    view = finder.findOptionalView(source, R.id.ivIndirme, null);
    target.ivIndirme = finder.castView(view, R.id.ivIndirme, "field 'ivIndirme'");
    view = finder.findOptionalView(source, R.id.ivAbonelikler, null);
    target.ivAbonelikler = finder.castView(view, R.id.ivAbonelikler, "field 'ivAbonelikler'");
    view = finder.findOptionalView(source, R.id.tb_3g, null);
    target.tb3g = finder.castView(view, R.id.tb_3g, "field 'tb3g'");
    // The quoted text here appears only in the error message if the view is missing; the field is
    // still cast and assigned like the others.
    view = finder.findRequiredView(source, R.id.ll_settings_number, "method 'logout'");
    target.llSettingsNumber = finder.castView(view, R.id.ll_settings_number, "field 'llSettingsNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_total_campaign_count, "field 'tvTotalCampaignCount'");
    target.tvTotalCampaignCount = finder.castView(view, R.id.tv_total_campaign_count, "field 'tvTotalCampaignCount'");
    view = finder.findRequiredView(source, R.id.ll_total_campaign_count, "field 'llTotalCampaignCount'");
    target.llTotalCampaignCount = finder.castView(view, R.id.ll_total_campaign_count, "field 'llTotalCampaignCount'");
    view = finder.findRequiredView(source, R.id.view_total_campaign_count, "field 'viewTotalCampaignCount'");
    // The divider is kept as a plain View, so no cast is needed.
    target.viewTotalCampaignCount = view;
    view = finder.findRequiredView(source, R.id.ll_update_info, "field 'llUpdateInfo'");
    target.llUpdateInfo = finder.castView(view, R.id.ll_update_info, "field 'llUpdateInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUpdateInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_info, "field 'tvUpdateInfo'");
    target.tvUpdateInfo = finder.castView(view, R.id.tv_update_info, "field 'tvUpdateInfo'");
    view = finder.findRequiredView(source, R.id.rl_update_info, "field 'rlUpdateInfo'");
    target.rlUpdateInfo = finder.castView(view, R.id.rl_update_info, "field 'rlUpdateInfo'");
    view = finder.findRequiredView(source, R.id.tv_debug, "field 'tvDebug'");
    target.tvDebug = finder.castView(view, R.id.tv_debug, "field 'tvDebug'");
    view = finder.findRequiredView(source, R.id.ll_debug, "field 'llDebug'");
    target.llDebug = finder.castView(view, R.id.ll_debug, "field 'llDebug'");
    view = finder.findRequiredView(source, R.id.rl_debug, "field 'rlDebug'");
    target.rlDebug = finder.castView(view, R.id.rl_debug, "field 'rlDebug'");
    view = finder.findRequiredView(source, R.id.view_debug, "field 'viewDebug'");
    target.viewDebug = view;
  }

  /**
   * Only the field references are cleared; the click listeners stay on the detached views.
   */
  @Override
  public void unbind(T target) {
    target.rlIndirme = null;
    target.rlAnket = null;
    target.rlAbonelik = null;
    target.tvIndirmeTitle = null;
    target.tvAbonelikTitle = null;
    target.ivIndirme = null;
    target.ivAbonelikler = null;
    target.tb3g = null;
    target.llSettingsNumber = null;
    target.tvNumber = null;
    target.tvTotalCampaignCount = null;
    target.llTotalCampaignCount = null;
    target.viewTotalCampaignCount = null;
    target.llUpdateInfo = null;
    target.tvUpdateInfo = null;
    target.rlUpdateInfo = null;
    target.tvDebug = null;
    target.llDebug = null;
    target.rlDebug = null;
    target.viewDebug = null;
  }
}
