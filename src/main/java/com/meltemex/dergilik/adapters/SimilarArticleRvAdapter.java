/*
 * Lists recommended articles below an article detail screen, choosing a tablet or phone row
 * layout. A tap sends a product-click event labelled "Makale Detay" and asks the
 * ArticleDetailActivity to check access to the chosen article. setStyle stores colour resource ids
 * that later binds apply to the texts and separator; until it is called, rows keep their layout
 * colours. setStyle does not notify, so rows already bound keep their colours until they are bound
 * again.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.CollectionUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

public class SimilarArticleRvAdapter extends RecyclerView.Adapter {

    private ArticleDetailActivity articleDetailActivity;
    private ArrayList<Article> articles;
    /**
     * These three hold colour resource ids, resolved with ContextCompat.getColor at bind time, not
     * ARGB values.
     */
    private int headerColor;
    private int readCountColor;
    private int separatorColor;
    /**
     * Stays false until setStyle runs, so binds leave the layout's colours in place.
     */
    private boolean isStyleSet = false;

    public SimilarArticleRvAdapter(ArticleDetailActivity articleDetailActivity,
                                   ArrayList<Article> articles) {
        this.articleDetailActivity = articleDetailActivity;
        this.articles = articles;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.nullSafeSize(articles);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final SimilarArticleViewHolder similarArticleViewHolder = (SimilarArticleViewHolder) viewHolder;
        Context context = similarArticleViewHolder.itemLayout.getContext();
        final Article article = articles.get(position);
        // A null article leaves the row's views as they were.
        if (article != null) {
            similarArticleViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bind-time position and an empty string as the last argument.
                    DergilikApplication.getContext().sendProductClick(article, "Makale Detay", position, "");
                    articleDetailActivity.onCheckArticleAccessibility(article);
                }
            });
            similarArticleViewHolder.header.setText(article.getTitle());
            similarArticleViewHolder.description.setText(article.getDescription());
            similarArticleViewHolder.time.setText(article.getPublishDate());
            // The read count is turned into text and placed in the views format string.
            similarArticleViewHolder.readCount.setText(context.getResources().getString(R.string.views, "" + article.getReadCount()));
            ImageLoaderUtilsKt.loadPurpleImage(similarArticleViewHolder.image, article.getDetailPortrait());

            // TextUtils.isEmpty treats null as empty, so the audio icon appears only for a
            // non-empty audio URL.
            if (TextUtils.isEmpty(article.getAudioUrl())) {
                similarArticleViewHolder.ttsIcon.setVisibility(View.GONE);
            } else {
                similarArticleViewHolder.ttsIcon.setVisibility(View.VISIBLE);
            }

            if (isStyleSet) {
                similarArticleViewHolder.header.setTextColor(ContextCompat.getColor(context, headerColor));
                // The description uses the header colour as well, not a colour of its own.
                similarArticleViewHolder.description.setTextColor(ContextCompat.getColor(context, headerColor));
                similarArticleViewHolder.time.setTextColor(ContextCompat.getColor(context, readCountColor));
                similarArticleViewHolder.readCount.setTextColor(ContextCompat.getColor(context, readCountColor));
                similarArticleViewHolder.separator.setBackgroundColor(ContextCompat.getColor(context, separatorColor));
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int layoutResourceId = AppUtils.isTablet(viewGroup.getContext()) ? R.layout.item_article_recommended_tablet : R.layout.item_article_recommended;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResourceId, viewGroup, false);
        return new SimilarArticleViewHolder(view);
    }

    /**
     * Takes colour resource ids; the flag makes onBindViewHolder apply them from then on.
     */
    public void setStyle(int headerColor, int readCountColor, int separatorColor) {
        this.headerColor = headerColor;
        this.readCountColor = readCountColor;
        this.separatorColor = separatorColor;
        this.isStyleSet = true;
    }

    private class SimilarArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView description;
        private TextView header;
        private TextView time;
        private TextView readCount;
        private LinearLayout itemLayout;
        private View separator;
        private View ttsIcon;

        public SimilarArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            description = itemView.findViewById(R.id.tv_description);
            header = itemView.findViewById(R.id.tv_header);
            readCount = itemView.findViewById(R.id.tv_read_count);
            time = itemView.findViewById(R.id.tv_time);
            itemLayout = itemView.findViewById(R.id.ll_item);
            separator = itemView.findViewById(R.id.view_separator);
            ttsIcon = itemView.findViewById(R.id.iv_tts_icon);
        }
    }
}
