/*
 * Binds the contact form's three input fields, its send button and its two text views onto a
 * BizeUlasinActivity and clears them on unbind. Every view is looked up with findRequiredView, so
 * a layout that lacks any of these ids fails at bind time and does not leave a null field. The
 * send view is bound twice, as a field and as the click target that calls gonder.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class BizeUlasinActivity$$ViewBinder<T extends BizeUlasinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.et_mail, "field 'etMail'");
    view = finder.findRequiredView(source, R.id.et_mesaj, "field 'etMesaj'");
    target.etMesaj = finder.castView(view, R.id.et_mesaj, "field 'etMesaj'");
    view = finder.findRequiredView(source, R.id.et_konu, "field 'etKonu'");
    target.etKonu = finder.castView(view, R.id.et_konu, "field 'etKonu'");
    // The description covers both the field and the method, so an error for a missing view names
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_gonder, "field 'tvGonder' and method 'gonder'");
    target.tvGonder = finder.castView(view, R.id.tv_gonder, "field 'tvGonder'");
    // DebouncingOnClickListener lets only one click through per short window, so a double tap does
    // not run gonder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gonder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kalan_konu, "field 'tvKalanKonu'");
    target.tvKalanKonu = finder.castView(view, R.id.tv_kalan_konu, "field 'tvKalanKonu'");
    view = finder.findRequiredView(source, R.id.tv_kalan_mesaj, "field 'tvKalanMesaj'");
    target.tvKalanMesaj = finder.castView(view, R.id.tv_kalan_mesaj, "field 'tvKalanMesaj'");
  }

  @Override public void unbind(T target) {
    // No base binder is involved here, so unbind only clears this class's six fields.
    target.etMail = null;
    target.etMesaj = null;
    target.etKonu = null;
    target.tvGonder = null;
    target.tvKalanKonu = null;
    target.tvKalanMesaj = null;
  }
}
