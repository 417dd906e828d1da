/*
 * Copies NewspaperFragment's two required views out of an inflated layout into its fields on bind,
 * failing with the quoted field name if an id is absent, and clears both fields again on unbind.
 */
package com.meltemex.dergilik.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class NewspaperFragment$$ViewBinder<T extends com.meltemex.dergilik.fragments.NewspaperFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_dergiler, "field 'rvDergiler'");
    target.rvDergiler = finder.castView(view, R.id.rv_dergiler, "field 'rvDergiler'");
    // headerView is typed as a plain View, so no cast follows this lookup.
    view = finder.findRequiredView(source, R.id.newspaper_header, "field 'headerView'");
    target.headerView = view;
  }

  @Override
  public void unbind(T target) {
    target.rvDergiler = null;
    target.headerView = null;
  }
}
