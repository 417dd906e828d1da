/*
 * RecyclerView adapter that lists queue entries with an image, title and subtitle, plus a duration
 * for episodes only. The row whose Article or Episode id equals the playing id shows an indicator.
 * Tapping a row passes the raw item to PlaylistItemClickListener. When the playing item changes,
 * only the old and new rows are rebound, not the whole list.
 */
package com.meltemex.dergilik.tts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.podcast.data.Episode;
import com.meltemex.dergilik.utils.CollectionUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class PlaylistQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> items;
    private PlaylistItemClickListener playListItemClickListener;
    /**
     * -1 means nothing is playing. Because notifyArticleChanged compares ids, -1 only matches an
     * item whose id is -1.
     */
    private int playingItemId = -1;

    public PlaylistQueueAdapter(PlaylistItemClickListener listener) {
        this.playListItemClickListener = listener;
    }

    /**
     * Declared as an inner (non-static) class so it can reach the adapter's listener and items.
     */
    class QueueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView queueImage;
        ImageView playingIndicator;
        TextView titleText;
        TextView magazineName;
        TextView durationText;

        public QueueViewHolder(@NonNull View itemView) {
            super(itemView);
            queueImage = itemView.findViewById(R.id.iv_queue_item);
            playingIndicator = itemView.findViewById(R.id.iv_playing_queue_item);
            titleText = itemView.findViewById(R.id.tv_queue_title);
            magazineName = itemView.findViewById(R.id.tv_queue_magazine_name);
            durationText = itemView.findViewById(R.id.tv_episode_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Skips the click when there is no listener, when the holder has no adapter position
            // (for example during a layout change), or when the list is empty.
            if (playListItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION && CollectionUtils.isNotEmpty(getItems())) {
                playListItemClickListener.onPlayListItemClicked(getItems().get(getBindingAdapterPosition()));
            }
        }
    }

    /**
     * Redraws the row of the old playing id before overwriting it, then the row of the new one.
     * Going from 5 to 9, the row for 5 rebinds and hides its indicator, and the row for 9 shows
     * it, because binding reads playingItemId at bind time.
     */
    public void checkListForPlayingItem(int itemId) {
        if (playingItemId == itemId) {
            return;
        }

        notifyArticleChanged(playingItemId);
        playingItemId = itemId;
        notifyArticleChanged(playingItemId);
    }

    /**
     * Only the first item with a matching id is refreshed. Items of any other type get id 0, so an
     * articleId of 0 matches the first such item.
     */
    private void notifyArticleChanged(int articleId) {
        for (int i = 0; i<getItems().size(); i++) {
            int id = 0;
            if (getItems().get(i) instanceof Episode) {
                id = ((Episode) getItems().get(i)).getId();
            } else if (getItems().get(i) instanceof Article) {
                id = ((Article) getItems().get(i)).getId();
            }

            if (id == articleId) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.nullSafeSize(items);
    }

    public List<Object> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates QueueViewHolder instances.
        QueueViewHolder qvHolder = (QueueViewHolder) holder;
        if (getItems().get(position) instanceof Episode) {
            Episode episode = (Episode) getItems().get(position);
            ImageLoaderUtilsKt.loadImageSized(qvHolder.queueImage, episode.getImageUrl());
            qvHolder.titleText.setText(episode.getName());
            qvHolder.magazineName.setText(episode.getPodcast() != null ? episode.getPodcast().getName() : "");
            // Set to visible explicitly because a recycled row may still be hidden from an earlier
            // Article bind.
            qvHolder.durationText.setVisibility(View.VISIBLE);
            qvHolder.durationText.setText(episode.getDuration());
            qvHolder.playingIndicator.setVisibility(episode.getId() == playingItemId ? View.VISIBLE : View.GONE);
        } else if (getItems().get(position) instanceof Article) {
            Article article = (Article) getItems().get(position);
            ImageLoaderUtilsKt.loadImageSized(qvHolder.queueImage, article.getDetailMobile());
            // For articles, the description fills the title slot and the article title fills the
            // magazine-name slot.
            qvHolder.titleText.setText(article.getDescription());
            qvHolder.magazineName.setText(article.getTitle());
            qvHolder.durationText.setVisibility(View.GONE);
            qvHolder.playingIndicator.setVisibility(article.getId() == playingItemId ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_queue_rv_item, parent, false);
        return new QueueViewHolder(view);
    }

    /**
     * The list is stored as given, and the whole list is redrawn.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Receives the Article or Episode object of the tapped row, unchanged.
     */
    public interface PlaylistItemClickListener {
        void onPlayListItemClicked(Object item);
    }
}
