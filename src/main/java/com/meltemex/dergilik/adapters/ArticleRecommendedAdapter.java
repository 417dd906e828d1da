/*
 * Shows a list of recommended articles with banner ad slots mixed in, for the article detail
 * screen. The constructor asks AdManager, under one fixed slot key, how many banner slots to add,
 * where the first one sits and how often they repeat. getItemViewType uses the offset and period
 * to pick banner or article rows, and onBindViewHolder maps an adapter position back to an article
 * index with AdManager.countOffsets. Colours set through setStyle are applied to article rows
 * bound after that call.
 */
package com.meltemex.dergilik.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

public class ArticleRecommendedAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; banner is 0 and article is 1.
     */
    private static final int TYPE_ARTICLE_ITEM = 1;
    private static final int TYPE_BANNER_ITEM = 0;

    private ArrayList<Article> articleArrayList;
    private ArticleDetailActivity context;


    /**
     * Stays false until setStyle runs; while false, bound rows keep the text and separator colours
     * from their layout.
     */
    private boolean isStyleSet = false;
    private int headerColor;
    private int readCountColor;
    private int seperatorColor;

    private String tabName;
    private int bannerCount, bannerFirstIndex, bannerPeriod;

    public ArticleRecommendedAdapter(ArticleDetailActivity context, ArrayList<Article> articleArrayList) {
        this.articleArrayList = articleArrayList;
        this.context = context;
        this.tabName = "bannerArticleDetailRecommendedFeed";
        // The banner count, first index and period are read only here, so later changes to the
        // list size do not change the number of banner slots.
        bannerCount = AdManager.getInstance().countDisplaySlots(tabName, articleArrayList.size(), 1);
        bannerFirstIndex = AdManager.getInstance().getOffset(tabName, 1);
        bannerPeriod = AdManager.getInstance().getPeriod(tabName, 1);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise the count is the articles plus the banner slots
        // fixed in the constructor.
        return articleArrayList == null ? 0 : articleArrayList.size() + bannerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a banner when a positive period and a non-negative first index exist and
        // the position is at or past the first index and matches it modulo the period; e.g. first
        // index 7 and period 5 give banners at 7, 12 and 17, but not at 2, since 2 is below 7.
        if (bannerPeriod > 0 && bannerFirstIndex >= 0 && position >= bannerFirstIndex
                && (position == bannerFirstIndex || position % bannerPeriod == bannerFirstIndex
                || position % bannerPeriod == bannerFirstIndex % bannerPeriod))
            return TYPE_BANNER_ITEM;
        else
            return TYPE_ARTICLE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The number countOffsets returns for this position is subtracted to turn the adapter
        // position into an index in articleArrayList.
        int countOffset = AdManager.getInstance().countOffsets(tabName, holder.getAdapterPosition(), 1);

        int articleIndex = holder.getAdapterPosition() - countOffset;

        // The view type is recomputed from the holder's adapter position, so it uses the same
        // position as the index mapping above.
        switch (getItemViewType(holder.getAdapterPosition())) {
            case TYPE_BANNER_ITEM:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                AdManager.getInstance().showArticleDetailListsBanner(tabName, context, bannerViewHolder.bannerContainer, holder.getAdapterPosition(), 1);
                break;
            case TYPE_ARTICLE_ITEM:
                ArticleViewHolder categoryViewHolder = (ArticleViewHolder) holder;
                Article article = articleArrayList.get(articleIndex);
                if (article != null) {
                    // The listener captures this bind's article and articleIndex; it first reports
                    // a product click under the "Makale Detay" label and then hands the article to
                    // the activity's accessibility check.
                    categoryViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DergilikApplication.getContext().sendProductClick(article, "Makale Detay", articleIndex, "");
                            context.onCheckArticleAccessibility(article);
                        }
                    });
                    categoryViewHolder.header.setText(article.getTitle());
                    categoryViewHolder.description.setText(article.getDescription());
                    categoryViewHolder.time.setText(article.getPublishDate());
                    categoryViewHolder.readCount.setText(context.getString(R.string.views, "" + article.getReadCount()));
                    ImageLoaderUtilsKt.loadPurpleImage(categoryViewHolder.image, article.getDetailPortrait());

                    // The text-to-speech icon is shown only when the article has a non-empty audio
                    // URL.
                    if (TextUtils.isEmpty(article.getAudioUrl())) {
                        categoryViewHolder.ttsIcon.setVisibility(View.GONE);
                    } else {
                        categoryViewHolder.ttsIcon.setVisibility(View.VISIBLE);
                    }

                    // The stored values are colour resource IDs resolved through ContextCompat;
                    // the description reuses the header colour and the time reuses the read-count
                    // colour.
                    if (isStyleSet) {
                        categoryViewHolder.header.setTextColor(ContextCompat.getColor(context, headerColor));
                        categoryViewHolder.description.setTextColor(ContextCompat.getColor(context, headerColor));
                        categoryViewHolder.time.setTextColor(ContextCompat.getColor(context, readCountColor));
                        categoryViewHolder.readCount.setTextColor(ContextCompat.getColor(context, readCountColor));
                        categoryViewHolder.separator.setBackgroundColor(ContextCompat.getColor(context, seperatorColor));
                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER_ITEM:
                View vBanner = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
                return new BannerViewHolder(vBanner);
            case TYPE_ARTICLE_ITEM:
                // Tablets get a separate article row layout; banner rows use one layout on every
                // device.
                View vItem = LayoutInflater.from(context).inflate(AppUtils.isTablet(context) ? R.layout.item_article_recommended_tablet : R.layout.item_article_recommended, parent, false);
                return new ArticleViewHolder(vItem);
        }
        // Reached only for a view type other than the two codes above.
        throw new RuntimeException("There is no type that matches the type "
                + viewType + " make sure your using types correctly");
    }

    /**
     * Takes colour resource IDs rather than colour values; rows already bound keep their old
     * colours until they are bound again.
     */
    public void setStyle(int headerColor, int readCountColor, int seperatorColor) {
        this.headerColor = headerColor;
        this.readCountColor = readCountColor;
        this.seperatorColor = seperatorColor;
        isStyleSet = true;
    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView description;
        private TextView header;
        private TextView readCount;
        private TextView time;
        private LinearLayout itemLayout;
        private View separator;
        private View ttsIcon;

        private ArticleViewHolder(View itemView) {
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

    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout bannerContainer;

        public BannerViewHolder(View v) {
            super(v);
            bannerContainer = v.findViewById(R.id.fl_banner_container);
        }
    }
}
