/*
 * Connects MyBookFragment to its layout. bind fills the grid and placeholder image fields by id
 * and routes clicks on the placeholder to noMagazine through a debouncing listener, which ignores
 * repeat clicks that come too quickly.
 */
package com.meltemex.dergilik.fragments.benimkilerTabbar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class MyBookFragment$$ViewBinder<T extends MyBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_dergiler, "field 'rvDergiler'");
    target.rvDergiler = finder.castView(view, R.id.rv_dergiler, "field 'rvDergiler'");
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.no_magazine, "field 'noMagazine' and method 'noMagazine'");
    target.noMagazine = finder.castView(view, R.id.no_magazine, "field 'noMagazine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.noMagazine();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rvDergiler = null;
    target.noMagazine = null;
  }
}
