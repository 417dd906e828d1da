/*
 * Binds the magazine grid gv_dergiler to KategoriDetayActivity's field, failing at bind time if
 * the layout lacks it, and nulls the field on unbind.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class KategoriDetayActivity$$ViewBinder<T extends KategoriDetayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_dergiler, "field 'gvDergiler'");
    target.gvDergiler = finder.<GridView>castView(view, R.id.gv_dergiler, "field 'gvDergiler'");
  }

  @Override public void unbind(T target) {
    target.gvDergiler = null;
  }
}
