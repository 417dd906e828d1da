/*
 * Binds a list of Category objects to RecyclerView rows, each showing a thumbnail loaded through
 * loadGrayImage and the title. Tapping a row opens CategoryDetailActivity for that category and
 * then reports a Categories event through ObsalioUserSync.
 */
package com.meltemex.dergilik.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.CategoryDetailActivity;
import com.meltemex.dergilik.events.Categories;
import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.CollectionUtils;

import java.util.ArrayList;

public class KategorilerActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied, so the caller's later changes appear
     * once the adapter is notified.
     */
    private ArrayList<Category> categoryList;

    public KategorilerActivityAdapter(ArrayList<Category> categoryList) {
        this.categoryList = categoryList;
    }

    private void sendObsalioEvent(int catId, String catTitle) {
        Categories event = new Categories();

        event.setCategoryName(catTitle);
        event.setCategoryId(catId);

        ObsalioUserSync.sendObsalioEvent(event);
    }



    /**
     * The id is the row's position, so it belongs to the slot rather than to a particular
     * category.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.nullSafeSize(categoryList);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        final Category category = categoryList.get(position);


        // A null entry is reported to Crashlytics and the holder is left untouched, so a recycled
        // row keeps the content and listener it had before.
        if (category != null) {
            ImageLoaderUtilsKt.loadGrayImage(viewHolder.ivCategoryImage, category.getThumbnailUrlNew());
            viewHolder.tvItemName.setText(category.getTitle());

            viewHolder.rlCategoryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens first. Any exception from building or sending the event
                    // is swallowed, so reporting cannot disturb the tap.
                    CategoryDetailActivity.newIntent(v.getContext(), category);
                    try {
                        sendObsalioEvent(category.getCategoryId(), category.getTitle());
                    } catch (Exception ignored) {
                    }
                }
            });

        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("Category Item"));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_activity_item, parent, false);
        return new CategoryViewHolder(v);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCategoryImage;
        public TextView tvItemName;
        public RelativeLayout rlCategoryItem;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ivCategoryImage = itemView.findViewById(R.id.iv_item_image);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            rlCategoryItem = itemView.findViewById(R.id.rl_category_item);

        }
    }

}
