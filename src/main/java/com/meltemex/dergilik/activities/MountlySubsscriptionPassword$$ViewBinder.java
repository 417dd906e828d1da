/*
 * Connects the views of MountlySubsscriptionPassword to its fields for ButterKnife. bind looks up
 * thirteen views by resource id in source, casts each one to its field's type and stores it on
 * target. It also attaches click listeners that call giris, tekrarGonder and ivClose. unbind nulls
 * the same thirteen fields, so the activity no longer holds its views. bind must run after the
 * layout exists, because every lookup is a required one.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomEditText;

public class MountlySubsscriptionPassword$$ViewBinder<T extends MountlySubsscriptionPassword> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is not in source. The quoted description names the
   * field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_number1, "field 'etNumber1'");
    target.etNumber1 = finder.castView(view, R.id.et_number1, "field 'etNumber1'");
    view = finder.findRequiredView(source, R.id.et_number2, "field 'etNumber2'");
    target.etNumber2 = finder.castView(view, R.id.et_number2, "field 'etNumber2'");
    view = finder.findRequiredView(source, R.id.et_number3, "field 'etNumber3'");
    target.etNumber3 = finder.castView(view, R.id.et_number3, "field 'etNumber3'");
    view = finder.findRequiredView(source, R.id.et_number4, "field 'etNumber4'");
    target.etNumber4 = finder.castView(view, R.id.et_number4, "field 'etNumber4'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.tv_aciklama, "field 'tvAciklama'");
    target.tvAciklama = finder.castView(view, R.id.tv_aciklama, "field 'tvAciklama'");
    // tv_giris, tv_tekrar and iv_close are each stored in a field and also given a click handler,
    // so their lookup description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_giris, "field 'tvGiris' and method 'giris'");
    target.tvGiris = finder.castView(view, R.id.tv_giris, "field 'tvGiris'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a quick double tap does not start two giris calls in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.giris();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tekrar, "field 'tvTekrar' and method 'tekrarGonder'");
    target.tvTekrar = finder.castView(view, R.id.tv_tekrar, "field 'tvTekrar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tekrarGonder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_padding, "field 'tvPadding'");
    target.tvPadding = finder.castView(view, R.id.tv_padding, "field 'tvPadding'");
    view = finder.findRequiredView(source, R.id.tv_baslik, "field 'tvBaslik'");
    target.tvBaslik = finder.castView(view, R.id.tv_baslik, "field 'tvBaslik'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ivClose();
      }
    });
    // The container of the four digit fields; the countdown in the activity hides it when time
    // runs out.
    view = finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.llPassword, "field 'llPassword'");
  }

  /**
   * Nulls every field that bind set, including the three that have listeners. The listeners
   * themselves stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etNumber1 = null;
    target.etNumber2 = null;
    target.etNumber3 = null;
    target.etNumber4 = null;
    target.tvTimer = null;
    target.tvAciklama = null;
    target.tvGiris = null;
    target.tvTekrar = null;
    target.tvPadding = null;
    target.tvBaslik = null;
    target.tvPhoneNumber = null;
    target.ivClose = null;
    target.llPassword = null;
  }
}
