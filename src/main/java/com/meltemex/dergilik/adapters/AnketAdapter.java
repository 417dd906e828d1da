/*
 * Feeds a list of categories into a list-style view, inflating or reusing one item layout per row
 * and filling it with the category's thumbnail, title and selection state. The row's views are
 * bound into the adapter's own fields on every getView call, so those fields point at whichever
 * row was filled last. A null list or null category is reported to Crashlytics as a non-fatal
 * instead of throwing.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Category;

import java.util.ArrayList;

public class AnketAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater mInflater;
    private ArrayList<Category> categoryList;

    @Bind(R.id.iv_image)
    ImageView ivImage;

    @Bind(R.id.iv_selected)
    ImageView ivSelected;

    @Bind(R.id.tv_bg)
    TextView tvBg;

    @Bind(R.id.tv_item_name)
    TextView tvItemName;


    public AnketAdapter(Activity activity, ArrayList<Category> categories) {
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categoryList = categories;
        this.activity = activity;
    }

    /**
     * A null list gives a count of zero and logs a non-fatal report, so the list shows nothing
     * instead of crashing.
     */
    @Override
    public int getCount() {
        int count = 0;
        if(categoryList!=null) {
            count = categoryList.size();
        }else{
            Crashlytics.logException(new NullPointerException());
        }
        return count;
    }

    @Override
    public Category getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View v = view;

        if (v == null) {
            v = mInflater.inflate(R.layout.activity_anket_item,parent,false);
        }

        // The fields live on the adapter, not on the row, so they must be rebound each time.
        // Without this, a recycled view would be filled through the views of a different row.
        ButterKnife.bind(this, v);

        Category category = categoryList.get(position);

        if(category!=null) {

            Glide.with(activity).load(category.getThumbnailUrl()).into(ivImage);

            tvItemName.setText(category.getTitle());

            // Selected rows show the check image and get a fully transparent background (alpha
            // 0x00). Unselected rows hide the check and get white at alpha 0xAA, roughly two
            // thirds opaque. INVISIBLE keeps the check's layout space, so both states have the
            // same size.
            if (category.isSelectedRow()) {
                ivSelected.setVisibility(View.VISIBLE);
                tvBg.setBackgroundColor(0x00FFFFFF);

            } else {
                ivSelected.setVisibility(View.INVISIBLE);
                tvBg.setBackgroundColor(0xAAFFFFFF);
            }

        }else{
            Crashlytics.logException(new NullPointerException());
        }

        return v;
    }
}
