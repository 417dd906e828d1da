/*
 * Binds the views of a SubsFragment layout to its fields and clears them again. bind looks up the
 * six single-packet views as optional, so a layout without them leaves those fields null. The list
 * view under R.id.recycler is required. unbind sets all seven fields back to null so the fragment
 * no longer holds views from a destroyed layout.
 */
package com.meltemex.dergilik.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

public class SubsFragment$$ViewBinder<T extends SubsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.ll_tekli_abone, null);
    target.llTekliAbone = (LinearLayout) finder.castView(view, R.id.ll_tekli_abone, "field 'llTekliAbone'");
    view = finder.findOptionalView(source, R.id.iv_tekli_image, null);
    target.ivTekliImage = (ImageView) finder.castView(view, R.id.iv_tekli_image, "field 'ivTekliImage'");
    view = finder.findOptionalView(source, R.id.tv_tekli_abone, null);
    target.tvTekliAbone = (TextView) finder.castView(view, R.id.tv_tekli_abone, "field 'tvTekliAbone'");
    view = finder.findOptionalView(source, R.id.tv_tekli_aciklama, null);
    target.tvTekliAciklama = (TextView) finder.castView(view, R.id.tv_tekli_aciklama, "field 'tvTekliAciklama'");
    view = finder.findOptionalView(source, R.id.tv_tekli_fiyat, null);
    target.tvTekliFiyat = (TextView) finder.castView(view, R.id.tv_tekli_fiyat, "field 'tvTekliFiyat'");
    view = finder.findOptionalView(source, R.id.tv_tekli_header, null);
    target.tvTekliHeader = (TextView) finder.castView(view, R.id.tv_tekli_header, "field 'tvTekliHeader'");
    // findRequiredView makes binding fail with an exception naming field 'listView' if the layout
    // has no R.id.recycler, unlike the optional lookups above.
    view = finder.findRequiredView(source, R.id.recycler, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.recycler, "field 'listView'");
  }

  /**
   * Must cover every field set in bind, so a new binding needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.llTekliAbone = null;
    target.ivTekliImage = null;
    target.tvTekliAbone = null;
    target.tvTekliAciklama = null;
    target.tvTekliFiyat = null;
    target.tvTekliHeader = null;
    target.listView = null;
  }
}
