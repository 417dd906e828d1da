/*
 * Connects the offline magazines screen to its two views: bind looks up the empty-state text and
 * the magazine grid by id, failing through the finder if either is missing, and casts each into
 * the target's field; unbind nulls both fields.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class OfflineDergilerimActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.OfflineDergilerimActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty_data, "field 'tvEmptyData'");
    target.tvEmptyData = finder.castView(view, R.id.tv_empty_data, "field 'tvEmptyData'");
    view = finder.findRequiredView(source, R.id.gv_dergiler, "field 'gvDergiler'");
    target.gvDergiler = finder.castView(view, R.id.gv_dergiler, "field 'gvDergiler'");
  }

  @Override
  public void unbind(T target) {
    target.tvEmptyData = null;
    target.gvDergiler = null;
  }
}
