/*
 * Connects SayfalarimDetayActivity's list view and its delete toolbar button to the activity. bind
 * looks up lv_sayfalar and iv_delete_right in the source and fails if either is missing. unbind
 * clears only the list field, so the click listener stays on the view.
 */
package com.meltemex.dergilik.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltemex.dergilik.R;

public class SayfalarimDetayActivity$$ViewBinder<T extends SayfalarimDetayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_sayfalar, "field 'lvSayfalar'");
    target.lvSayfalar = finder.castView(view, R.id.lv_sayfalar, "field 'lvSayfalar'");
    view = finder.findRequiredView(source, R.id.iv_delete_right, "method 'deleteMagazines'");
    // DebouncingOnClickListener ignores rapid repeat taps before it calls deleteMagazines.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteMagazines();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvSayfalar = null;
  }
}
