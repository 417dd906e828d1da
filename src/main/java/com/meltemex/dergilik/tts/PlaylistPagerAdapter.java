/*
 * RecyclerView adapter that shows one image per playlist entry and smoothly scrolls to the entry
 * that is playing. Entries are a mixed Object list: an Article supplies its getDetailMobile image
 * and an Episode supplies its getImageUrl image. The RecyclerView is captured in
 * onAttachedToRecyclerView, and checkListForPlayingItem relies on it and its layout manager to
 * scroll. So the adapter must be attached before that call.
 */
package com.meltemex.dergilik.tts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.podcast.data.Episode;
import com.meltemex.dergilik.utils.CollectionUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class PlaylistPagerAdapter extends RecyclerView.Adapter<PlaylistPagerAdapter.ViewHolder> {
    private List<Object> items;
    /**
     * -1 marks that nothing has been reported as playing yet. A call with -1 itself therefore
     * returns early.
     */
    private int playingItemId = -1;
    private RecyclerView recyclerView;
    /**
     * A single scroller is reused, and its target position is reset on each scroll.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    public PlaylistPagerAdapter(Context ctx) {
        smoothScroller = new LinearSmoothScroller(ctx);
    }

    /**
     * Does nothing if the id is unchanged. Otherwise it records the id and scrolls to the first
     * Article or Episode carrying it. Both types share one id comparison, so for items [Episode 7,
     * Article 7] an id of 7 scrolls to position 0. If nothing matches there is no scroll, but
     * every row is still rebound.
     */
    public void checkListForPlayingItem(int itemId) {
        if (playingItemId == itemId) {
            return;
        }
        playingItemId = itemId;
        for (int i = 0; i<getItems().size(); i++) {
            if (getItems().get(i) instanceof Article) {
                if (((Article) getItems().get(i)).getId() == itemId) {
                    smoothScroller.setTargetPosition(i);
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    break;
                }
            } else if (getItems().get(i) instanceof Episode) {
                if (((Episode) getItems().get(i)).getId() == itemId) {
                    smoothScroller.setTargetPosition(i);
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    break;
                }
            }
        }
        // Rebinds every row after the playing id changes, whether or not a match was found.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.nullSafeSize(items);
    }

    /**
     * When no list has been set, a new empty list is returned but not stored, so anything added to
     * it never reaches the adapter.
     */
    public List<Object> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The list is kept by reference, and the whole list is redrawn.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Items that are neither Article nor Episode are loaded with an empty URL.
        String imageUrl = "";
        if (getItems().get(position) instanceof Article) {
            imageUrl = ((Article) getItems().get(position)).getDetailMobile();
        } else if (getItems().get(position) instanceof Episode) {
            imageUrl = ((Episode) getItems().get(position)).getImageUrl();
        }
        ImageLoaderUtilsKt.loadImageSized(holder.ivPlaylistItem, imageUrl);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_pager_rv_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the single image view that onBindViewHolder fills for each entry.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlaylistItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPlaylistItem = itemView.findViewById(R.id.iv_playlist_item);
        }
    }
}
