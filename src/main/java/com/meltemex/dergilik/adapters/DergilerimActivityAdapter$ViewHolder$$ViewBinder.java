/*
 * Copies views from an inflated item layout into the fields of a
 * DergilerimActivityAdapter.ViewHolder, and clears those fields again. bind looks up each id in
 * source through the ButterKnife finder and casts the result to the field's type. Only the main
 * image and the title text are looked up as required; the other nine fields use optional lookups.
 * The ViewHolder marks those nine @Nullable, so any of them may stay null when the layout lacks
 * that id. unbind sets all eleven fields back to null.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.views.CustomVerticalProgressView;

public class DergilerimActivityAdapter$ViewHolder$$ViewBinder<T extends DergilerimActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes the finder fail with the quoted field name when the id is absent,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_item_image, "field 'ivCategoryImage'");
    target.ivCategoryImage = finder.castView(view, R.id.iv_item_image, "field 'ivCategoryImage'");
    // Optional lookups pass no description, because a missing id is allowed here; code that uses
    // these fields has to cope with null.
    view = finder.findOptionalView(source, R.id.iv_pause, null);
    target.ivPause = finder.castView(view, R.id.iv_pause, "field 'ivPause'");
    view = finder.findOptionalView(source, R.id.iv_download, null);
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.tv_item_text, "field 'tvItemText'");
    target.tvItemText = finder.castView(view, R.id.tv_item_text, "field 'tvItemText'");
    view = finder.findOptionalView(source, R.id.tv_page, null);
    target.tvPageCount = finder.castView(view, R.id.tv_page, "field 'tvPageCount'");
    view = finder.findOptionalView(source, R.id.tv_delete_mask, null);
    target.tvDeleteMask = finder.castView(view, R.id.tv_delete_mask, "field 'tvDeleteMask'");
    view = finder.findOptionalView(source, R.id.progress, null);
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findOptionalView(source, R.id.iv_delete, null);
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findOptionalView(source, R.id.iv_resume, null);
    target.ivResume = finder.castView(view, R.id.iv_resume, "field 'ivResume'");
    view = finder.findOptionalView(source, R.id.iv_image2, null);
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view = finder.findOptionalView(source, R.id.iv_image3, null);
    target.ivImage3 = finder.castView(view, R.id.iv_image3, "field 'ivImage3'");
  }

  /**
   * Clearing every field stops the holder from keeping references to views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivCategoryImage = null;
    target.ivPause = null;
    target.ivDownload = null;
    target.tvItemText = null;
    target.tvPageCount = null;
    target.tvDeleteMask = null;
    target.progress = null;
    target.ivDelete = null;
    target.ivResume = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
  }
}
