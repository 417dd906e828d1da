/*
 * Connects HelpFragment's view fields to the views of an inflated layout and wires the click
 * events of the four row layouts to the fragment's handler methods. bind looks up each id in
 * source through the finder, casts the view to the field's type and stores it on the target.
 * unbind clears every one of those fields again. HelpFragment calls bind in onCreateView and
 * unbind in onDestroyView, so the fields are set only between those two calls.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Required lookups throw through the finder when the id is missing from source, and the error
   * names the field. The single view variable is reused, so each row's click listener must be
   * attached right after that row's lookup, before the next id overwrites view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the description used in the error message when the view is absent.
    view = finder.findRequiredView(source, R.id.ivSss, "field 'ivSss'");
    target.ivSss = finder.castView(view, R.id.ivSss, "field 'ivSss'");
    view = finder.findRequiredView(source, R.id.tvSss, "field 'tvSss'");
    target.tvSss = finder.castView(view, R.id.tvSss, "field 'tvSss'");
    view = finder.findRequiredView(source, R.id.rlSss, "field 'rlSss'");
    target.rlSss = finder.castView(view, R.id.rlSss, "field 'rlSss'");
    // ButterKnife's debouncing listener drops rapid repeat clicks instead of running the handler
    // several times. The handler runs on the fragment captured as target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlSss();
      }
    });
    view = finder.findRequiredView(source, R.id.ivNasilKullanirim, "field 'ivNasilKullanirim'");
    target.ivNasilKullanirim = finder.castView(view, R.id.ivNasilKullanirim, "field 'ivNasilKullanirim'");
    view = finder.findRequiredView(source, R.id.tvNasilKullanirim, "field 'tvNasilKullanirim'");
    target.tvNasilKullanirim = finder.castView(view, R.id.tvNasilKullanirim, "field 'tvNasilKullanirim'");
    view = finder.findRequiredView(source, R.id.rlNasilKullanirim, "field 'rlNasilKullanirim'");
    target.rlNasilKullanirim = finder.castView(view, R.id.rlNasilKullanirim, "field 'rlNasilKullanirim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlNasilKullanirim();
      }
    });
    view = finder.findRequiredView(source, R.id.ivBizeUlasin, "field 'ivBizeUlasin'");
    target.ivBizeUlasin = finder.castView(view, R.id.ivBizeUlasin, "field 'ivBizeUlasin'");
    view = finder.findRequiredView(source, R.id.tvBizeUlasin, "field 'tvBizeUlasin'");
    target.tvBizeUlasin = finder.castView(view, R.id.tvBizeUlasin, "field 'tvBizeUlasin'");
    view = finder.findRequiredView(source, R.id.rlBizeUlasin, "field 'rlBizeUlasin'");
    target.rlBizeUlasin = finder.castView(view, R.id.rlBizeUlasin, "field 'rlBizeUlasin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlBizeUlasin();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHakkinda, "field 'ivHakkinda'");
    target.ivHakkinda = finder.castView(view, R.id.ivHakkinda, "field 'ivHakkinda'");
    view = finder.findRequiredView(source, R.id.tvHakkinda, "field 'tvHakkinda'");
    target.tvHakkinda = finder.castView(view, R.id.tvHakkinda, "field 'tvHakkinda'");
    view = finder.findRequiredView(source, R.id.rlHakkinda, "field 'rlHakkinda'");
    target.rlHakkinda = finder.castView(view, R.id.rlHakkinda, "field 'rlHakkinda'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlHakkinda();
      }
    });
    // The arrow views are optional. findOptionalView yields null when the layout lacks the id, and
    // castView passes that null through, which is why HelpFragment checks ivSssArrow before
    // styling.
    view = finder.findOptionalView(source, R.id.ivSssArrow, null);
    target.ivSssArrow = finder.castView(view, R.id.ivSssArrow, "field 'ivSssArrow'");
    view = finder.findOptionalView(source, R.id.ivNasilKullanirimArrow, null);
    target.ivNasilKullanirimArrow = finder.castView(view, R.id.ivNasilKullanirimArrow, "field 'ivNasilKullanirimArrow'");
    view = finder.findOptionalView(source, R.id.ivBizeUlasinArrow, null);
    target.ivBizeUlasinArrow = finder.castView(view, R.id.ivBizeUlasinArrow, "field 'ivBizeUlasinArrow'");
    view = finder.findOptionalView(source, R.id.ivHakkindaArrow, null);
    target.ivHakkindaArrow = finder.castView(view, R.id.ivHakkindaArrow, "field 'ivHakkindaArrow'");
    // tvAppVersion is required, since onCreateView writes the version text into it without a null
    // check.
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
  }

  /**
   * Drops every reference set by bind, so the fragment holds none of the destroyed view hierarchy.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivSss = null;
    target.tvSss = null;
    target.rlSss = null;
    target.ivNasilKullanirim = null;
    target.tvNasilKullanirim = null;
    target.rlNasilKullanirim = null;
    target.ivBizeUlasin = null;
    target.tvBizeUlasin = null;
    target.rlBizeUlasin = null;
    target.ivHakkinda = null;
    target.tvHakkinda = null;
    target.rlHakkinda = null;
    target.ivSssArrow = null;
    target.ivNasilKullanirimArrow = null;
    target.ivBizeUlasinArrow = null;
    target.ivHakkindaArrow = null;
    target.tvAppVersion = null;
  }
}
