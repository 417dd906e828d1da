/*
 * Page thumbnails are sized from one fixed side: height for the unlabelled bar and width for the
 * labelled grid. The other side follows the page's aspect ratio, so a 600×800 page at height 96
 * gets width 72. Each bind cancels the holder's earlier bitmap load before starting a new one.
 * Clicks use the holder's current adapter position.
 */
package com.pspdfkit.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.utils.Size;

import io.reactivex.disposables.Disposable;
import unnamed.y80;

/**
 * Stand-in for the PDF SDK (not served by any registry), viewer part: page thumbnails for the thumbnail bar
 * (fixed height, no label) and the thumbnail grid (fixed width, page number below). The current
 * page is highlighted; a tap goes to the page.
 */
final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    interface OnPageClick {
        void onPageClick(int pageIndex);
    }

    private static final int HIGHLIGHT = Color.rgb(0x33, 0x99, 0xFF);

    private final y80 document;
    private final PageBitmaps bitmaps;
    private final boolean labelled;
    private final OnPageClick onPageClick;
    private int thumbnailSize;
    private int current;

    /** thumbnailSize is the height of a bar thumbnail or the width of a grid thumbnail, in px. */
    ThumbnailAdapter(y80 document, PageBitmaps bitmaps, boolean labelled, int thumbnailSize, int current,
                     OnPageClick onPageClick) {
        this.document = document;
        this.bitmaps = bitmaps;
        this.labelled = labelled;
        this.thumbnailSize = thumbnailSize;
        this.current = current;
        this.onPageClick = onPageClick;
    }

    void setThumbnailSize(int size) {
        if (size > 0 && size != thumbnailSize) {
            thumbnailSize = size;
            notifyDataSetChanged();
        }
    }

    void setCurrent(int pageIndex) {
        int old = current;
        current = pageIndex;
        notifyItemChanged(old);
        notifyItemChanged(pageIndex);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(4 * parent.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.WHITE);
        item.addView(image);
        TextView label = null;
        if (labelled) {
            label = new TextView(parent.getContext());
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            item.addView(label);
        }
        return new Holder(item, image, label);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Size size = document.getPageSize(position);
        int width;
        int height;
        if (labelled) {
            width = thumbnailSize;
            height = Math.max(1, Math.round(width * size.height / size.width));
        } else {
            height = thumbnailSize;
            width = Math.max(1, Math.round(height * size.width / size.height));
        }
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        holder.image.setImageDrawable(null);
        holder.cancel();
        holder.load = bitmaps.load(holder.image.getContext(), document, position, width, height,
                holder.image::setImageBitmap);
        if (holder.label != null) {
            holder.label.setText(String.valueOf(position + 1));
        }
        holder.itemView.setBackgroundColor(position == current ? HIGHLIGHT : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            int page = holder.getAdapterPosition();
            if (page != RecyclerView.NO_POSITION) {
                onPageClick.onPageClick(page);
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        holder.cancel();
    }

    @Override
    public int getItemCount() {
        return document.getPageCount();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        Disposable load;

        Holder(LinearLayout item, ImageView image, TextView label) {
            super(item);
            this.image = image;
            this.label = label;
        }

        void cancel() {
            if (load != null) {
                load.dispose();
                load = null;
            }
        }
    }
}
