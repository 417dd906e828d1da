/*
 * List adapter that shows one thumbnail per Category through Glide. getView inflates or reuses a
 * row, binds the adapter's own ivCategoryImage field to that row and then loads the category
 * thumbnail into it.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Category;

import java.util.List;

public class KampanyalarAdapter extends BaseAdapter {

    /**
     * A single field shared by all rows. It points at whichever row getView bound last, so it is
     * only valid right after the bind call.
     */
    @Bind(R.id.iv_item_image)
    ImageView ivCategoryImage;

    private Activity activity;
    private LayoutInflater mInflater;
    private List<Category> kampanyalarList;
    private DergilikApplication dergilikApplication;

    public KampanyalarAdapter(Activity act, List<Category> kampanyalarList,
                              DergilikApplication dergilikApplication) {
        mInflater = (LayoutInflater) act
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.kampanyalarList = kampanyalarList;
        this.dergilikApplication = dergilikApplication;
        activity = act;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return (this.kampanyalarList == null ? 0 : this.kampanyalarList.size());
    }

    @Override
    public Category getItem(int i) {
        return kampanyalarList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View tourView = convertView;

        if (tourView == null) {

            tourView = mInflater.inflate(R.layout.category_activity_item, parent, false);

        }

        // Has to run before the Glide call, since it points ivCategoryImage at this row's image
        // view.
        ButterKnife.bind(this, tourView);

        Category c = kampanyalarList.get(position);

        // A null category skips the load, so a recycled row keeps the image it showed before.
        if (c != null) {
            // Thumbnail image
            Glide.with(activity).load(c.getThumbnailUrl())
                    .into(ivCategoryImage);

        }
        return tourView;
    }
}
