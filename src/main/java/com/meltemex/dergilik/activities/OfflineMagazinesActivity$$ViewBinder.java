/*
 * Binds OfflineMagazinesActivity's empty-data text and magazine grid as required fields. It also
 * requires the delete icon, which gets only a debounced click that calls deleteMagazine and no
 * field. unbind nulls the two fields.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class OfflineMagazinesActivity$$ViewBinder<T extends OfflineMagazinesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty_data, "field 'tvEmptyData'");
    target.tvEmptyData = finder.castView(view, R.id.tv_empty_data, "field 'tvEmptyData'");
    view = finder.findRequiredView(source, R.id.gv_dergiler, "field 'gvDergiler'");
    target.gvDergiler = finder.castView(view, R.id.gv_dergiler, "field 'gvDergiler'");
    // The description names the method, so a missing delete view is reported against
    // deleteMagazine.
    view = finder.findRequiredView(source, R.id.iv_delete_right, "method 'deleteMagazine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deleteMagazine();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvEmptyData = null;
    target.gvDergiler = null;
  }
}
