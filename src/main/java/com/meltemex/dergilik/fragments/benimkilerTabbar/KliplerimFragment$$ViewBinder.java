/*
 * Connects KliplerimFragment to its layout: bind looks up the grid and empty-message views by id
 * and casts them into the fragment's fields, failing with the quoted field description if a view
 * is missing, and unbind clears both fields.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class KliplerimFragment$$ViewBinder<T extends KliplerimFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_dergiler, "field 'rvDergiler'");
    target.rvDergiler = finder.castView(view, R.id.rv_dergiler, "field 'rvDergiler'");
    view = finder.findRequiredView(source, R.id.tv_empty_data, "field 'tvEmptyData'");
    target.tvEmptyData = finder.castView(view, R.id.tv_empty_data, "field 'tvEmptyData'");
  }

  /**
   * Dropping these references means the fragment holds no views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.rvDergiler = null;
    target.tvEmptyData = null;
  }
}
