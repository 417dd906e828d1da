/*
 * Lists magazine covers, each with a caption. Tapping a cover logs it, reports a product click to
 * the application and opens the detail screen for that magazine. An entry with id 0 stands for a
 * year: its caption is hidden and taps on it are ignored. Taps on the entry whose id matches the
 * selected id are ignored too. The list starts empty and setData swaps it out whole without
 * notifying, so callers must refresh the adapter themselves.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

import unnamed.DergilikLogger;

public class MagazineCoverFlowAdapter extends RecyclerView.Adapter<MagazineCoverFlowAdapter.MagazineCoyanveViewHolder> {


    /**
     * Binding hides the caption for any id not above this value, negative ids included. Clicks,
     * however, are ignored only for an id exactly equal to it.
     */
    private static final int YEAR_MAGAZINE_COVER_ID = 0;
    private boolean similarMagazine;
    /**
     * Stays 0 until setSelectedMagazineId is called, which is the same value as the year id.
     */
    private int selectedMagazineId;

    class MagazineCoyanveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView coverImage;
        TextView monthText;

        public MagazineCoyanveViewHolder(View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_month);
            coverImage = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION comes back while the item is removed or the data has changed before
            // layout. Indexing mData with it would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;

            if (mData.get(getAdapterPosition()).getMagazineId() == YEAR_MAGAZINE_COVER_ID)
                return;

            // A tap on the magazine that is already selected does nothing.
            if (mData.get(getAdapterPosition()).getMagazineId() == selectedMagazineId)
                return;

            DergilikLogger.logDebug(" MagazineCoverFlowAdapter - " + mData.get(getAdapterPosition()).getName() + " - " + mData.get(getAdapterPosition()).getTitle() + " - " + mData.get(getAdapterPosition()).getTerm() + " dergisine tiklandi.");

            ((DergilikApplication) mContext.getApplicationContext()).sendProductClick(mData.get(getAdapterPosition()), "Dergi Detay", getAdapterPosition(), "");
            DergiDetayActivity.newIntent(mContext, mData.get(getAdapterPosition()).getMagazineId());
        }
    }

    private ArrayList<Magazine> mData = new ArrayList<>(0);
    private Context mContext;

    public MagazineCoverFlowAdapter(Context context, boolean similarMagazine) {
        this.mContext = context;
        this.similarMagazine = similarMagazine;
    }


    @NonNull
    @Override
    public MagazineCoyanveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.item_magazine_recycler, viewGroup, false);
        return new MagazineCoyanveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MagazineCoyanveViewHolder holder, int position) {

        // position değerine göre capakları tut
        if(mData != null && mData.get(position) != null) {

            Magazine magazine = mData.get(position);

            // yılı temsil eden capak icin farkli gosterim
            if (magazine.getMagazineId() > YEAR_MAGAZINE_COVER_ID) {
                holder.monthText.setVisibility(View.VISIBLE);
                // Similar-magazine lists caption with the title. Other lists use the term, and a
                // null term gives an empty caption.
                String text = similarMagazine ? magazine.getTitle() : magazine.getTerm() != null ? magazine.getTerm() : "";
                holder.monthText.setText(text);
            } else {
                holder.monthText.setVisibility(View.INVISIBLE);
            }

            // A null url still goes to Glide, which cancels the row's earlier load and shows the
            // placeholder.
            ImageLoaderUtilsKt.loadPurpleImage(holder.coverImage, magazine.getThumbnailUrl());
        }
    }

    @Override
    public int getItemCount() {
        if(mData != null)
            return mData.size();
        else{
            // After setData(null), the count is 0 and an NPE is recorded instead of thrown.
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    public void setData(ArrayList<Magazine> data) {
        // Keeps the caller's list itself, so later changes to it show up on the next bind.
        mData = data;
    }

    public void setSelectedMagazineId(int magazineId) {
        this.selectedMagazineId = magazineId;
    }
}
