/*
 * Connects the automatic download screen's five views to its fields and its two image buttons to
 * their methods. bind looks up each required view by id and casts it into the target. The delete
 * image calls ivSil and the add image calls magazinEkle through ButterKnife's debouncing listener,
 * which drops repeated taps that come in quick succession. unbind nulls the fields but leaves the
 * click listeners on the views.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class OtomatikIndirmeActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.OtomatikIndirmeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_otomatik_indirme, "field 'tbOtomatikIndirme'");
    target.tbOtomatikIndirme = finder.castView(view, R.id.tb_otomatik_indirme, "field 'tbOtomatikIndirme'");
    // The description names both the field and the method, so an error from findRequiredView
    // points at either binding.
    view = finder.findRequiredView(source, R.id.iv_sil, "field 'ivSil' and method 'ivSil'");
    target.ivSil = finder.castView(view, R.id.iv_sil, "field 'ivSil'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ivSil();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ekle, "field 'ivEkle' and method 'magazinEkle'");
    target.ivEkle = finder.castView(view, R.id.iv_ekle, "field 'ivEkle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.magazinEkle();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_disable, "field 'tvDisable'");
    target.tvDisable = finder.castView(view, R.id.tv_disable, "field 'tvDisable'");
    view = finder.findRequiredView(source, R.id.lv_autodownload, "field 'lvAutodownload'");
    target.lvAutodownload = finder.castView(view, R.id.lv_autodownload, "field 'lvAutodownload'");
  }

  @Override
  public void unbind(T target) {
    target.tbOtomatikIndirme = null;
    target.ivSil = null;
    target.ivEkle = null;
    target.tvDisable = null;
    target.lvAutodownload = null;
  }
}
