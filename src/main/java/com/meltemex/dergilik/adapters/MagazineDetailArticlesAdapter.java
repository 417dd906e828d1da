/*
 * Lists a magazine's articles, each with an image and a description of up to three lines. A tapped
 * row passes its article id to the accessibility-check listener, which decides what happens next.
 * The caller's list is held directly, so the count and contents follow it.
 */
package com.meltemex.dergilik.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.listeners.ArticleIdAccessibilityListener;
import com.meltemex.dergilik.models.responses.MagazineArticles;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.List;

public class MagazineDetailArticlesAdapter extends RecyclerView.Adapter<MagazineDetailArticlesAdapter.ArticleViewHolder> {

    /**
     * Used only as the context for inflating rows.
     */
    private DergiDetayActivity context;
    private List<MagazineArticles> list;
    private ArticleIdAccessibilityListener articleAccessibilityListenerById;

    public MagazineDetailArticlesAdapter(DergiDetayActivity context, List<MagazineArticles> list, ArticleIdAccessibilityListener onArticleCheckAccessibilityListener) {
        this.context = context;
        this.list = list;
        this.articleAccessibilityListenerById = onArticleCheckAccessibilityListener;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_magazine_articles, viewGroup, false);
        return new ArticleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int i) {

        MagazineArticles article = list.get(i);
        // A null entry is skipped, so a recycled row keeps its earlier image, text and click
        // listener.
        if (article != null) {
            // A lone article's name may take fewer than three lines. With several articles, every
            // row is exactly three lines high, whatever the text length.
            if (list.size() == 1)
                holder.articleName.setMaxLines(3);
            else
                holder.articleName.setLines(3);

            // A null url still goes to Glide, which cancels the row's earlier load and shows the
            // placeholder.
            ImageLoaderUtilsKt.loadGrayImage(holder.articleImage, article.getDetailMobile());
            // A null description becomes empty text, so a recycled row doesn't keep the previous
            // article's text.
            holder.articleName.setText(article.getDescription() == null ? "" : article.getDescription());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps do nothing.
                    if(articleAccessibilityListenerById != null) {
                        articleAccessibilityListenerById.onCheckArticleAccessibility(article.getId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }


    class ArticleViewHolder extends RecyclerView.ViewHolder {


        ImageView articleImage;
        TextView articleName;


        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            articleImage = itemView.findViewById(R.id.iv_item_article);
            articleName = itemView.findViewById(R.id.tv_article_name);
        }
    }
}
