/*
 * Shows news items as rows with a cover image, a title and a relative publish time; tapping a row
 * opens its URL in a web view. The list starts as null and reads as empty through
 * getYaaniNewsItems until setYaaniNewsItems or resetList gives it a list. addResults then appends
 * pages to that list and notifies only the inserted range.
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
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.models.YaaniNewsItem;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class YaaniNewsAdapter extends RecyclerView.Adapter<YaaniNewsAdapter.ViewHolder> {

    /**
     * setYaaniNewsItems stores the caller's list by reference, so addResults appends into that
     * same list.
     */
    private List<YaaniNewsItem> yaaniNewsItems;

    public void addResults(List<YaaniNewsItem> yaaniNewsItems) {
        this.yaaniNewsItems.addAll(yaaniNewsItems);
        // The inserted range starts at the old size: 10 existing items plus 5 new ones give start
        // 10 and count 5. addResults uses the field directly, so setYaaniNewsItems or resetList
        // has to run first.
        notifyItemRangeInserted(this.yaaniNewsItems.size() - yaaniNewsItems.size(), yaaniNewsItems.size());
    }

    @Override
    public int getItemCount() {
        List<YaaniNewsItem> yaaniNewsItems = getYaaniNewsItems();
        return yaaniNewsItems.size();
    }

    public List<YaaniNewsItem> getYaaniNewsItems() {
        return yaaniNewsItems == null ? new ArrayList<YaaniNewsItem>() : yaaniNewsItems;
    }

    public void resetList() {
        this.yaaniNewsItems = new ArrayList<YaaniNewsItem>();
        notifyDataSetChanged();
    }

    public void setYaaniNewsItems(List<YaaniNewsItem> yaaniNewsItems) {
        this.yaaniNewsItems = yaaniNewsItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YaaniNewsItem currentItem = getYaaniNewsItems().get(position);
        
        // AppUtils.buildImageUrl turns the cover path into a full URL before loading, and
        // AppUtils.getTimeAgo formats the publish date relative to now.
        ImageLoaderUtilsKt.loadGrayImage(holder.ivNewsItem, AppUtils.buildImageUrl(currentItem.getCoverImage()));
        holder.tvNewsItemTitle.setText(currentItem.getTitle());
        holder.tvNewsItemDate.setText(AppUtils.getTimeAgo(holder.tvNewsItemDate.getContext(), currentItem.getPubDate()));
        holder.itemView.setOnClickListener(view ->
                WebViewActivity.newIntent(holder.itemView.getContext(), currentItem.getUrl()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yaani_news, parent, false);
        return new ViewHolder(viewItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNewsItem;
        TextView tvNewsItemTitle;
        TextView tvNewsItemDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNewsItem = itemView.findViewById(R.id.iv_news_item);
            tvNewsItemTitle = itemView.findViewById(R.id.tv_news_item_title);
            tvNewsItemDate = itemView.findViewById(R.id.tv_news_item_date);
        }
    }
}
