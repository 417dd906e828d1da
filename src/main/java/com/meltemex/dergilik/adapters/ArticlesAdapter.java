/*
 * Shows articles as grid cards, each with an image whose height follows the article's list-image
 * aspect ratio, plus title, description, date, read count and a text-to-speech marker.
 * fillArticleItem fills a card and sets its click handler, which sends a product click and a
 * content analytics event through the application object before passing the article to the
 * optional ArticleAccessibilityListener.
 */
package com.meltemex.dergilik.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.views.DynamicHeightImageView;

import java.util.ArrayList;

public class ArticlesAdapter extends RecyclerView.Adapter {

    private ArrayList<Article> articleArrayList;
    /**
     * May be null; the click handler checks it before use, so a null listener still lets the
     * analytics calls run.
     */
    private ArticleAccessibilityListener articleAccessibilityListener;

    public ArticlesAdapter(ArrayList<Article> articleArrayList, ArticleAccessibilityListener articleAccessibilityListener) {
        this.articleArrayList = articleArrayList;
        this.articleAccessibilityListener = articleAccessibilityListener;
    }

    private class ArticleGridViewHolder extends RecyclerView.ViewHolder {
        private DynamicHeightImageView image;
        private TextView description;
        private TextView header;
        private TextView readCount;
        private TextView time;
        private View ttsIcon;
        private LinearLayout itemLayout;
        private LinearLayout articleContainer;

        private ArticleGridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            description = itemView.findViewById(R.id.tv_description);
            header = itemView.findViewById(R.id.tv_header);
            readCount = itemView.findViewById(R.id.tv_read_count);
            time = itemView.findViewById(R.id.tv_time);
            ttsIcon = itemView.findViewById(R.id.iv_tts_icon);
            articleContainer = itemView.findViewById(R.id.ll_article_container);
            itemLayout = itemView.findViewById(R.id.ll_article_item);
        }
    }

    /**
     * Binds one article into a card; position is captured by the click handler and sent with the
     * product click as the item's list position.
     */
    private void fillArticleItem(ArticleGridViewHolder articleGridViewHolder, final Article article, final int position) {
        // The height is cast to double so the division is floating-point; e.g. height 600 and
        // width 400 give 1.5, not the integer 1.
        double ratio = (double) article.getListImageHeight() / (article.getListImageWidth());
        articleGridViewHolder.image.setHeightRatio(ratio);

        articleGridViewHolder.articleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics go out before the accessibility listener runs, so every click is
                // reported even when that listener is null.
                DergilikApplication.getContext().sendProductClick(article, "Makale", position, "");
                AnalyticsList analyticsList = new AnalyticsList();
                analyticsList.addContentName(article.getDescription());
                analyticsList.addContentType("Makale");
                DergilikApplication.getContext().sendEvent("Content Analytics", "Makale", "Click", analyticsList);
                if (articleAccessibilityListener != null) {
                    articleAccessibilityListener.onCheckArticleAccessibility(article);
                }
            }
        });

        // The screen-reader description joins title and description with a comma, e.g. "Title,
        // Summary".
        articleGridViewHolder.itemLayout.setContentDescription(article.getTitle() + ", " + article.getDescription());
        articleGridViewHolder.header.setText(article.getTitle());
        articleGridViewHolder.description.setText(article.getDescription());
        articleGridViewHolder.time.setText(article.getPublishDate());
        articleGridViewHolder.readCount.setText(articleGridViewHolder.readCount.getContext().getString(R.string.views, "" + article.getReadCount()));
        // The text-to-speech icon is visible only when the audio URL is non-empty.
        articleGridViewHolder.ttsIcon.setVisibility(TextUtils.isEmpty(article.getAudioUrl()) ? View.GONE : View.VISIBLE);

        ImageLoaderUtilsKt.loadPurpleImage(articleGridViewHolder.image, article.getListImage());
    }

    @Override
    public int getItemCount() {
        return articleArrayList == null ? 0 : articleArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Article article = articleArrayList.get(position);
        // A null entry is skipped, so that holder keeps whatever it showed before.
        if (article != null) {
            fillArticleItem((ArticleGridViewHolder) holder, article, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses this one grid layout; getItemViewType is not overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_article_item, parent, false);
        return new ArticlesAdapter.ArticleGridViewHolder(view);
    }
}
