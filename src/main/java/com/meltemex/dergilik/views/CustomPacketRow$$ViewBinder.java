/*
 * Looks up each child view of a CustomPacketRow by its resource id and stores it, cast to its
 * declared type, in the matching field of the row. unbind clears those same fields. The lookups
 * search the given source, so the row's item_packet_row layout must already be inflated before
 * binding runs. Each description string names its field, so a missing or mistyped view reports
 * which field failed.
 */
package com.meltemex.dergilik.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class CustomPacketRow$$ViewBinder<T extends com.meltemex.dergilik.views.CustomPacketRow> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required. findRequiredView fails with the given description instead of
   * returning null, so a layout missing any of these nine views stops binding at that view.
   * castView likewise fails if the found view is not the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_subs, "field 'rbSubs'");
    target.rbSubs = (RadioButton) finder.castView(view, R.id.rb_subs, "field 'rbSubs'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (BrandonBoldTextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (BrandonBlackTextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = (BrandonMediumTextView) finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.ll_upper, "field 'llUpper'");
    target.llUpper = (RelativeLayout) finder.castView(view, R.id.ll_upper, "field 'llUpper'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (BrandonMediumTextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.ll_lower, "field 'llLower'");
    target.llLower = (LinearLayout) finder.castView(view, R.id.ll_lower, "field 'llLower'");
    view = finder.findRequiredView(source, R.id.ell_packets, "field 'ellPackets'");
    target.ellPackets = (ExpandableLinearLayout) finder.castView(view, R.id.ell_packets, "field 'ellPackets'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'llPrice'");
  }

  /**
   * Nulls the nine fields bound above, one for one, so a field added to bind needs a matching line
   * here or the row keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.rbSubs = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMonth = null;
    target.llUpper = null;
    target.tvDescription = null;
    target.llLower = null;
    target.ellPackets = null;
    target.llPrice = null;
  }
}
