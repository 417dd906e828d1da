/*
 * Connects GirisYapActivity's layout to its fields and click handlers: bind looks up each view by
 * id, casts it into the matching field and, for the request-code, agreement and left-arrow views,
 * installs a debounced listener that calls the activity method; unbind clears the same five
 * fields.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class GirisYapActivity$$ViewBinder<T extends GirisYapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so et_number, tv_kod_iste, cb_kabul and tv_aggrement must all exist in it.
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.<EditText>castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.tv_kod_iste, "field 'tvKodIste' and method 'kodIste'");
    target.tvKodIste = finder.<TextView>castView(view, R.id.tv_kod_iste, "field 'tvKodIste'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.kodIste();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_kabul, "field 'cbKabul'");
    target.cbKabul = finder.<CheckBox>castView(view, R.id.cb_kabul, "field 'cbKabul'");
    view = finder.findRequiredView(source, R.id.tv_aggrement, "field 'tvAggrement' and method 'aggrement'");
    target.tvAggrement = finder.<TextView>castView(view, R.id.tv_aggrement, "field 'tvAggrement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aggrement();
      }
    });
    // iv_left may be absent: the lookup then yields null, the field is left null and no listener
    // is attached.
    view = finder.findOptionalView(source, R.id.iv_left, null);
    target.ivLeft = finder.<ImageView>castView(view, R.id.iv_left, "field 'ivLeft'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.iv_left();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.etNumber = null;
    target.tvKodIste = null;
    target.cbKabul = null;
    target.tvAggrement = null;
    target.ivLeft = null;
  }
}
