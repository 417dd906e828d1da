/*
 * Wires the views of one pager page into the fields of GazetelikViewPagerAdapter.ViewHolder
 * through ButterKnife's ViewBinder contract. bind looks up each view id inside the source and
 * stores it in a field, and unbind clears the same ten fields. ButterKnife.bind(this, view) in the
 * holder's constructor is what reaches bind.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.meltemex.dergilik.R;

/**
 * T only needs to be a ViewHolder or a subclass of it, so subclasses are bound with the same
 * lookups.
 */
public class GazetelikViewPagerAdapter$ViewHolder$$ViewBinder<T extends GazetelikViewPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when an id is missing from the
        // inflated layout, and the quoted field text goes into that failure message. castView then
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'");
        target.ivPreview = finder.castView(view, R.id.iv_preview, "field 'ivPreview'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
        target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
        view = finder.findRequiredView(source, R.id.tvSize, "field 'tvSize'");
        target.tvSize = finder.castView(view, R.id.tvSize, "field 'tvSize'");
        view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
        target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_delete_mask, "field 'tvDeleteMask'");
        target.tvDeleteMask = finder.castView(view, R.id.tv_delete_mask, "field 'tvDeleteMask'");
        view = finder.findRequiredView(source, R.id.iv_download_image, "field 'ivDownloadImage'");
        target.ivDownloadImage = finder.castView(view, R.id.iv_download_image, "field 'ivDownloadImage'");
        view = finder.findRequiredView(source, R.id.fl_newspaper_queue, "field 'flNewspaperQueue'");
        target.flNewspaperQueue = finder.castView(view, R.id.fl_newspaper_queue, "field 'flNewspaperQueue'");
    }

    /**
     * Nulls every field that bind set, so the holder no longer references the page's views.
     * Listeners already attached to those views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.progress = null;
        target.ivPreview = null;
        target.ivStatus = null;
        target.tvMonth = null;
        target.tvSize = null;
        target.ivDownload = null;
        target.ivImage = null;
        target.tvDeleteMask = null;
        target.ivDownloadImage = null;
        target.flNewspaperQueue = null;
    }
}
