/*
 * Feeds a cover-flow widget with magazine covers. setData swaps in the list that getCount, getItem
 * and getView read; until it is called the list is empty. Each row shows the cover through
 * Picasso. For magazines with a positive id, it also shows the term text and a click that opens
 * DergiDetayActivity.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Magazine;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CoverFlowAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setData is called.
     */
    private ArrayList<Magazine> mData = new ArrayList<>(0);
    private Context mContext;

    public CoverFlowAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show up in
     * getCount and getView.
     */
    public void setData(ArrayList<Magazine> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int pos) {
        return mData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position serves as the id, so ids follow positions rather than magazines.
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;


        // A new row gets a ViewHolder in its tag. Recycled rows reuse it, so findViewById runs
        // only once per row view.
        if (rowView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.item_coverflow, null);
            // configure view holder
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.month = (TextView) rowView.findViewById(R.id.tv_month);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.image);

            rowView.setTag(viewHolder);
        }

        // fill data
        final ViewHolder holder = (ViewHolder) rowView.getTag();
        // A recycled row may still carry the listener of an earlier magazine, so the other branch
        // clears it and turns clicks off.
        if (mData.get(position).getMagazineId() > 0) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DergilikLogger.logDebug(" Dergi Detay Cowerflow - " + mData.get(position).getName() + " - " + mData.get(position).getTitle() + " - " + mData.get(position).getTerm() + " dergsine tiklandi.");
                    DergiDetayActivity.newIntent(mContext, mData.get(position).getMagazineId());
                }
            });
        } else {
            holder.image.setOnClickListener(null);
            holder.image.setClickable(false);
        }
        // When the image load throws, the dark_purple color is shown instead. The placeholder and
        // the error image are both dark_purple.
        try {
            Picasso.with(mContext).load(mData.get(position).getThumbnailUrl())
                    .error(R.color.dark_purple)
                    .placeholder(R.color.dark_purple)
                    .into(holder.image);
        } catch (Exception e) {
            Picasso.with(mContext).cancelRequest(holder.image);
            holder.image.setImageResource(R.color.dark_purple);
        }

        // Same id test as for the click: for example, an item with id 0 hides the month text and
        // cannot be clicked, while an item with id 12 shows its term.
        if (mData.get(position).getMagazineId() > 0) {
            holder.month.setVisibility(View.VISIBLE);
            holder.month.setText(mData.get(position).getTerm());
        } else {
            holder.month.setVisibility(View.GONE);
        }


        return rowView;
    }

    static class ViewHolder {
        public TextView text;
        public TextView month;
        public ImageView image;
    }

}
