/*
 * Connects three views of a CampaignFullPageActivity to its click handlers: tv_ok calls
 * readMagazine, ll_campaign_details calls campaignDetail and iv_close calls close. Each view is
 * fetched with ButterKnife's findRequiredView, which throws when the id is absent from the
 * inflated layout. So bind has to run after the layout exists.
 */
package com.meltemex.dergilik.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class CampaignFullPageActivity$$ViewBinder<T extends CampaignFullPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'readMagazine'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so each handler runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readMagazine();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_campaign_details, "method 'campaignDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.campaignDetail();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Nothing to release, since bind stores no views on the target. The listeners stay attached to
   * the views.
   */
  @Override
  public void unbind(T target) {
  }
}
