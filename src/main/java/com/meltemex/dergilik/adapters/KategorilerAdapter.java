/*
 * Fills a RecyclerView of category tiles from a list of Category items, loading each thumbnail
 * with Glide into the holder's image view. The final position is treated as a "show all" tile: it
 * shows the tumunuGor label and a fixed drawable, and its label opens KategorilerActivity with the
 * whole list. Tapping any other tile's image opens KategoriDetayActivity for that tile's category.
 * Every holder is built with type 1, so only the category fields of ViewHolder are set.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.KategoriDetayActivity;
import com.meltemex.dergilik.activities.KategorilerActivity;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Category;

import java.util.ArrayList;

public class KategorilerAdapter extends RecyclerView.Adapter<ViewHolder> {


    private Activity activity;
    ArrayList<Category> categories = new ArrayList<>();

    public KategorilerAdapter(Activity activity, ArrayList<Category> categories) {
        this.activity = activity;
        this.categories = categories;

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so no binding is ever requested for it.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never hands a holder bound for one
        // position to another position; onCreateViewHolder does not look at the type.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_layout, parent, false);

        // Type 1 makes ViewHolder look up text2, tumunuGor and image2 only; its other fields stay
        // null.
        return new ViewHolder(v, activity, 1);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (position < categories.size()) {

            // With 5 categories, positions 0 to 3 load their own thumbnails and position 4 becomes
            // the show-all tile, so the last category's thumbnail is not loaded.
            if (position != categories.size() - 1) {

                String imageUrl = categories.get(position).getThumbnailUrl();

                // Hiding the label here keeps it off on every tile except the last.
                holder.tumunuGor.setVisibility(View.GONE);

                Glide.with(activity).load(imageUrl).centerCrop().into(holder.image2);


            } else {
                // the last cell is the "show all" tile
                holder.tumunuGor.setVisibility(View.VISIBLE);

                Glide.with(activity).load(R.drawable.icon_tumunugor).centerCrop().into(holder.image2);

                holder.tumunuGor.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        DergilikLogger.logDebug("Anasayfa - kategori tumunu gor tıklandı.");

                        KategorilerActivity.newIntent(activity, categories);

                    }
                });
            }


            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Whether the full list or a single category is opened depends on text2's
                    // visibility at click time, not on the position.
                    if (holder.text2.getVisibility() == View.VISIBLE) {

                        DergilikLogger.logDebug("Anasayfa - kategori tumunu gor tıklandı.");

                        KategorilerActivity.newIntent(activity, categories);
                    } else {
                        DergilikLogger.logDebug("Anasayfa - kategori " + categories.get(position).getTitle() + " tiklandi.");

                        KategoriDetayActivity.newIntent(activity, categories.get(position));

                    }

                }
            });

        }


    }

    /**
     * Computes pixels as dp × densityDpi / 160, cut toward zero by the int cast; 8 dp at 480 dpi
     * gives 8 × 3 = 24, and 1 dp at 213 dpi gives 1.33, returned as 1.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }


}
