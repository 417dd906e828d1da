/*
 * Connects a DergiSonEklenenlerFragment to its inflated layout. bind looks up the list, filter bar
 * and empty-state text by resource id and assigns them to the fragment's fields, and unbind sets
 * those same three fields back to null.
 */
package com.meltemex.dergilik.fragments.dergiTabbar;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class DergiSonEklenenlerFragment$$ViewBinder<T extends com.meltemex.dergilik.fragments.dergiTabbar.DergiSonEklenenlerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description of the target field, which ButterKnife uses in its
    // error message when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_dergiler, "field 'rvDergiler'");
    target.rvDergiler = finder.castView(view, R.id.rv_dergiler, "field 'rvDergiler'");
    view = finder.findRequiredView(source, R.id.ll_filtre, "field 'llFiltre'");
    target.llFiltre = finder.castView(view, R.id.ll_filtre, "field 'llFiltre'");
    view = finder.findRequiredView(source, R.id.tv_no_dergi, "field 'tvNoDergi'");
    target.tvNoDergi = finder.castView(view, R.id.tv_no_dergi, "field 'tvNoDergi'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the fragment's references to the views once they are no longer
    // in use.
    target.rvDergiler = null;
    target.llFiltre = null;
    target.tvNoDergi = null;
  }
}
