/*
 * Shows a list of region codes in a RecyclerView, one row each with a country name, its English
 * name and the region code. A marker image appears only on the row whose id matches the selected
 * id given at construction. Row creation and binding go through inflateViewHolder and bindRegion.
 * Clicks resolve the row's current position at click time and pass that region to the item
 * listener. replaceRegions refills the same list object the constructor received.
 */
package com.sysabex.dssgate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sysabex.dssgate.OnItemClickListener;
import com.sysabex.dssgate.R;
import com.sysabex.dssgate.client.model.RegionCode;
import com.sysabex.dssgate.util.ViewStyler;
import com.sysabex.dssgate.view.DGTextView;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter {

    private List<RegionCode> regions;
    /**
     * Compared with each item's getId(); only the constructor sets it, so the marked row stays the
     * same for this adapter.
     */
    private int selectedRegionId;
    /**
     * One drawable shared by every row; only its visibility differs per row.
     */
    private int flagResource;

    private OnItemClickListener itemListener;


    public RegionAdapter(List<RegionCode> regions, int selectedRegionId, int flagResource) {
        this.regions = regions;
        this.selectedRegionId = selectedRegionId;
        this.flagResource = flagResource;
    }

    public RegionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dg_item_region, parent, false);
        return new RegionViewHolder(view);
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void bindRegion(final RegionViewHolder holder, int position) {

        final RegionCode item = regions.get(position);
        holder.flagImage.setImageResource(flagResource);
        // the marker image is only shown for the currently selected region
        holder.flagImage.setVisibility(item.getId() == selectedRegionId ? View.VISIBLE : View.INVISIBLE);
        holder.countryName.setText(item.getCountryName());
        holder.countryEnglishName.setText(item.getCountryNameEn());
        holder.regionCodeText.setText(item.getRegionCode());

        // The position is taken at click time, since rows can move after binding; NO_POSITION
        // means the row is leaving the list.
        holder.selectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemListener.onItemClick(regions.get(position), position);
                }
            }
        });
    }

    /**
     * Clears and refills the existing list in place, so the constructor's list object changes too.
     * A null argument empties the list. Passing that same list object leaves it empty, because
     * clear runs before addAll.
     */
    public void replaceRegions(List<RegionCode> regions) {
        if (regions == null) {
            regions = new ArrayList<>();
        }
        this.regions.clear();
        this.regions.addAll(regions);
    }

    @Override
    public int getItemCount() {
        // Unlike AccountAdapter there is no null check, so the constructor's list must not be
        // null.
        return regions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRegion((RegionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    static class RegionViewHolder extends com.sysabex.dssgate.adapter.BaseViewHolder2 {

        LinearLayout selectedLayout;
        ImageView flagImage;

        DGTextView countryName;
        DGTextView countryEnglishName;
        DGTextView regionCodeText;

        private RegionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindViews(View view) {
            countryName = (DGTextView) view.findViewById(R.id.country_name);
            countryEnglishName = (DGTextView) view.findViewById(R.id.country_english_name);
            regionCodeText = (DGTextView) view.findViewById(R.id.country_region_code);
            flagImage = (ImageView) view.findViewById(R.id.selectedImage);
            selectedLayout = (LinearLayout) view.findViewById(R.id.item_region_linear_layout);
        }

        @Override
        void applyStyle(ViewStyler styler) {
            styler.applyPrimaryTextStyle(countryName);
            styler.applyPrimaryTextStyle(regionCodeText);
            styler.applySecondaryTextStyle(countryEnglishName);
        }
    }
}
