/*
 * Looks up the required view gv_dergiler in the given source, casts it to RecyclerView and stores
 * it in the activity's gvDergiler field. unbind sets that field back to null, so the activity no
 * longer holds the view.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;

public class TumunuGorActivity$$ViewBinder<T extends com.meltemex.dergilik.activities.TumunuGorActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.gv_dergiler, "field 'gvDergiler'");
    target.gvDergiler = (RecyclerView) finder.castView(view, R.id.gv_dergiler, "field 'gvDergiler'");
  }

  @Override public void unbind(T target) {
    target.gvDergiler = null;
  }
}
