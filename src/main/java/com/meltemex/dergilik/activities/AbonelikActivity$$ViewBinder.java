/*
 * Looks up each view field of AbonelikActivity by resource id through ButterKnife's Finder, stores
 * it on the target, and clears the same fields again on unbind. The base NormalBaseActivity binder
 * runs first in both directions, so the inherited fields are handled before this class adds its
 * own. The ten views of rows 1 and 2 are required lookups. Rows 3 to 6, the six row containers and
 * the single-packet views are optional and are left null when the inflated layout lacks them. The
 * activity relies on those nulls to tell which layout it is showing.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

/**
 * Typed on T, a subclass of AbonelikActivity, so one binder serves the activity and any subclass,
 * writing straight into the activity's package-visible fields.
 */
public class AbonelikActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.AbonelikActivity> extends com.meltemex.dergilik.activities.NormalBaseActivity$$ViewBinder<T> {
  /**
   * Every lookup searches source for an id, so this must run after the view hierarchy exists; the
   * finder decides how source is searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base binder fill the inherited fields first, before this class binds the fields it
    // adds.
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup; each value is cast and stored at once, so
    // nothing depends on what it held before.
    View view;
    // Rows 1 and 2 are required: if any of these ten ids is missing, findRequiredView throws, and
    // a description such as "field 'ivImage1'" names the field in the error. Every layout this
    // activity inflates must therefore contain both rows.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
    // castView converts the View to the field's declared type; a view of another class under this
    // id makes the cast fail, with the same description in the error.
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tv_description1, "field 'tvDescription1'");
    target.tvDescription1 = finder.castView(view, R.id.tv_description1, "field 'tvDescription1'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.tv_abone1, "field 'tvAbone1'");
    target.tvAbone1 = finder.castView(view, R.id.tv_abone1, "field 'tvAbone1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.tv_description2, "field 'tvDescription2'");
    target.tvDescription2 = finder.castView(view, R.id.tv_description2, "field 'tvDescription2'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.tv_abone2, "field 'tvAbone2'");
    target.tvAbone2 = finder.castView(view, R.id.tv_abone2, "field 'tvAbone2'");
    // From here on, lookups use findOptionalView with a null description, so a missing id gives
    // null instead of an error, and castView passes that null on to the field. This matches the
    // @Nullable fields, and the activity checks fields such as tvName3 or rlAbone4 before touching
    // a row.
    view = finder.findOptionalView(source, R.id.iv_image3, null);
    target.ivImage3 = finder.castView(view, R.id.iv_image3, "field 'ivImage3'");
    view = finder.findOptionalView(source, R.id.tv_name3, null);
    target.tvName3 = finder.castView(view, R.id.tv_name3, "field 'tvName3'");
    view = finder.findOptionalView(source, R.id.tv_description3, null);
    target.tvDescription3 = finder.castView(view, R.id.tv_description3, "field 'tvDescription3'");
    view = finder.findOptionalView(source, R.id.tv_price3, null);
    target.tvPrice3 = finder.castView(view, R.id.tv_price3, "field 'tvPrice3'");
    view = finder.findOptionalView(source, R.id.tv_abone3, null);
    target.tvAbone3 = finder.castView(view, R.id.tv_abone3, "field 'tvAbone3'");
    view = finder.findOptionalView(source, R.id.iv_image4, null);
    target.ivImage4 = finder.castView(view, R.id.iv_image4, "field 'ivImage4'");
    view = finder.findOptionalView(source, R.id.tv_name4, null);
    target.tvName4 = finder.castView(view, R.id.tv_name4, "field 'tvName4'");
    view = finder.findOptionalView(source, R.id.tv_description4, null);
    target.tvDescription4 = finder.castView(view, R.id.tv_description4, "field 'tvDescription4'");
    view = finder.findOptionalView(source, R.id.tv_price4, null);
    target.tvPrice4 = finder.castView(view, R.id.tv_price4, "field 'tvPrice4'");
    view = finder.findOptionalView(source, R.id.tv_abone4, null);
    target.tvAbone4 = finder.castView(view, R.id.tv_abone4, "field 'tvAbone4'");
    view = finder.findOptionalView(source, R.id.iv_image5, null);
    target.ivImage5 = finder.castView(view, R.id.iv_image5, "field 'ivImage5'");
    view = finder.findOptionalView(source, R.id.tv_name5, null);
    target.tvName5 = finder.castView(view, R.id.tv_name5, "field 'tvName5'");
    view = finder.findOptionalView(source, R.id.tv_description5, null);
    target.tvDescription5 = finder.castView(view, R.id.tv_description5, "field 'tvDescription5'");
    view = finder.findOptionalView(source, R.id.tv_price5, null);
    target.tvPrice5 = finder.castView(view, R.id.tv_price5, "field 'tvPrice5'");
    view = finder.findOptionalView(source, R.id.tv_abone5, null);
    target.tvAbone5 = finder.castView(view, R.id.tv_abone5, "field 'tvAbone5'");
    view = finder.findOptionalView(source, R.id.iv_image6, null);
    target.ivImage6 = finder.castView(view, R.id.iv_image6, "field 'ivImage6'");
    view = finder.findOptionalView(source, R.id.tv_name6, null);
    target.tvName6 = finder.castView(view, R.id.tv_name6, "field 'tvName6'");
    view = finder.findOptionalView(source, R.id.tv_description6, null);
    target.tvDescription6 = finder.castView(view, R.id.tv_description6, "field 'tvDescription6'");
    view = finder.findOptionalView(source, R.id.tv_price6, null);
    target.tvPrice6 = finder.castView(view, R.id.tv_price6, "field 'tvPrice6'");
    view = finder.findOptionalView(source, R.id.tv_abone6, null);
    target.tvAbone6 = finder.castView(view, R.id.tv_abone6, "field 'tvAbone6'");
    // The six row containers are optional, even for rows 1 and 2, whose inner views are required;
    // the activity shows and hides whole rows through these and null-checks rlAbone1 and rlAbone4.
    view = finder.findOptionalView(source, R.id.rlAbone1, null);
    target.rlAbone1 = finder.castView(view, R.id.rlAbone1, "field 'rlAbone1'");
    view = finder.findOptionalView(source, R.id.rlAbone2, null);
    target.rlAbone2 = finder.castView(view, R.id.rlAbone2, "field 'rlAbone2'");
    view = finder.findOptionalView(source, R.id.rlAbone3, null);
    target.rlAbone3 = finder.castView(view, R.id.rlAbone3, "field 'rlAbone3'");
    view = finder.findOptionalView(source, R.id.rlAbone4, null);
    target.rlAbone4 = finder.castView(view, R.id.rlAbone4, "field 'rlAbone4'");
    view = finder.findOptionalView(source, R.id.rlAbone5, null);
    target.rlAbone5 = finder.castView(view, R.id.rlAbone5, "field 'rlAbone5'");
    view = finder.findOptionalView(source, R.id.rlAbone6, null);
    target.rlAbone6 = finder.castView(view, R.id.rlAbone6, "field 'rlAbone6'");
    // The remaining views are the multi-packet container llCokluAbone and the single-packet
    // container llTekliAbone with its children; a layout may carry either, both or neither.
    view = finder.findOptionalView(source, R.id.ll_tekli_abone, null);
    target.llTekliAbone = finder.castView(view, R.id.ll_tekli_abone, "field 'llTekliAbone'");
    view = finder.findOptionalView(source, R.id.ll_coklu_abone, null);
    target.llCokluAbone = finder.castView(view, R.id.ll_coklu_abone, "field 'llCokluAbone'");
    view = finder.findOptionalView(source, R.id.iv_tekli_image, null);
    target.ivTekliImage = finder.castView(view, R.id.iv_tekli_image, "field 'ivTekliImage'");
    view = finder.findOptionalView(source, R.id.tv_tekli_abone, null);
    target.tvTekliAbone = finder.castView(view, R.id.tv_tekli_abone, "field 'tvTekliAbone'");
    view = finder.findOptionalView(source, R.id.tv_tekli_aciklama, null);
    target.tvTekliAciklama = finder.castView(view, R.id.tv_tekli_aciklama, "field 'tvTekliAciklama'");
    view = finder.findOptionalView(source, R.id.tv_tekli_fiyat, null);
    target.tvTekliFiyat = finder.castView(view, R.id.tv_tekli_fiyat, "field 'tvTekliFiyat'");
    view = finder.findOptionalView(source, R.id.tv_tekli_header, null);
    target.tvTekliHeader = finder.castView(view, R.id.tv_tekli_header, "field 'tvTekliHeader'");
  }

  /**
   * Reverses bind: after the base unbind, each field assigned above is set back to null, so the
   * activity holds no views from a discarded hierarchy. Any field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivImage1 = null;
    target.tvName1 = null;
    target.tvDescription1 = null;
    target.tvPrice1 = null;
    target.tvAbone1 = null;
    target.ivImage2 = null;
    target.tvName2 = null;
    target.tvDescription2 = null;
    target.tvPrice2 = null;
    target.tvAbone2 = null;
    target.ivImage3 = null;
    target.tvName3 = null;
    target.tvDescription3 = null;
    target.tvPrice3 = null;
    target.tvAbone3 = null;
    target.ivImage4 = null;
    target.tvName4 = null;
    target.tvDescription4 = null;
    target.tvPrice4 = null;
    target.tvAbone4 = null;
    target.ivImage5 = null;
    target.tvName5 = null;
    target.tvDescription5 = null;
    target.tvPrice5 = null;
    target.tvAbone5 = null;
    target.ivImage6 = null;
    target.tvName6 = null;
    target.tvDescription6 = null;
    target.tvPrice6 = null;
    target.tvAbone6 = null;
    target.rlAbone1 = null;
    target.rlAbone2 = null;
    target.rlAbone3 = null;
    target.rlAbone4 = null;
    target.rlAbone5 = null;
    target.rlAbone6 = null;
    target.llTekliAbone = null;
    target.llCokluAbone = null;
    target.ivTekliImage = null;
    target.tvTekliAbone = null;
    target.tvTekliAciklama = null;
    target.tvTekliFiyat = null;
    target.tvTekliHeader = null;
  }
}
