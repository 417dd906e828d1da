/*
 * Shows article tags as a list of rows with a label and a grey-styled image, forwarding a tapped
 * tag to the ClickListener passed in. Taps are throttled by one flag shared by all rows: after a
 * tap, further taps on any row are ignored for 500 ms.
 */
package com.meltemex.dergilik.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.ArticleTag;
import com.meltemex.dergilik.podcast.common.ClickListener;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.List;

public class ArticleTagAdapter extends RecyclerView.Adapter<ArticleTagAdapter.TagViewHolder> {
    private List<ArticleTag> list;
    ClickListener<ArticleTag> itemClickListener;
    /**
     * Shared by every row's click listener, so one tap blocks taps on all tags until the delayed
     * reset runs.
     */
    boolean isTagClicked;

    public ArticleTagAdapter(ClickListener<ArticleTag> itemClickListener, List<ArticleTag> list) {
        this.list = list;
        this.isTagClicked = false;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        final ArticleTag articleTag = list.get(position);
        String tag = articleTag.getTag();
        String image = articleTag.getImage();
        holder.tag.setText(tag);
        ImageLoaderUtilsKt.loadGrayImage(holder.image, image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the listener runs, and a Handler on the current thread
                // clears it after 500 ms; e.g. a double tap within 300 ms delivers only the first
                // tap.
                if (isTagClicked) {
                    return;
                }
                isTagClicked = true;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isTagClicked = false;
                    }
                }, 500);
                // A null listener is allowed; the tap then still starts the 500 ms block but
                // reports nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClickListener(articleTag);
                }
            }
        });
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_tag, parent, false);
        return new TagViewHolder(view);
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView tag;

        public TagViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_image_tag);
            tag = v.findViewById(R.id.tv_tag);
        }
    }
}
