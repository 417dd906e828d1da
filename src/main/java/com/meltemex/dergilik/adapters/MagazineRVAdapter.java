/*
 * Shows a grid of magazines with ad banners placed between them. AdManager decides the ad layout
 * for the category: the constructor asks it for the placement name, the number of banner slots,
 * the first banner position and the period, all tied to the column count. getItemCount adds the
 * banners to the magazines, getItemViewType marks the banner positions, and onBindViewHolder maps
 * an adapter position to a magazine index by subtracting the banners AdManager counts before it.
 * refreshList recomputes only the banner count and redraws every row.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

public class MagazineRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MAGAZINE_ITEM = 1;
    private static final int TYPE_BANNER_ITEM = 0;

    private int column;
    private int bannerFirstIndex;
    private int bannerPeriod;
    private int bannerCount;
    private String tabNameForBanner;

    private ArrayList<Magazine> userMagazines;
    private String categoryName;
    private Activity activity;
    private DergilikApplication dergilikApplication;

    public MagazineRVAdapter(Activity activity, ArrayList<Magazine> userMagazines, String categoryName) {
        this.categoryName = categoryName;
        this.userMagazines = userMagazines;
        this.activity = activity;
        this.dergilikApplication = (DergilikApplication) activity.getApplication();

        column = activity.getResources().getInteger(R.integer.magazine_column);
        tabNameForBanner = AdManager.getInstance().getFeedPlacement(categoryName);

        // Uses the list size at construction. If the list changes size, refreshList must run, or
        // the count goes stale.
        bannerCount = AdManager.getInstance().countDisplaySlots(tabNameForBanner, userMagazines.size(), column);
        bannerFirstIndex = AdManager.getInstance().getOffset(tabNameForBanner, column);
        bannerPeriod = AdManager.getInstance().getPeriod(tabNameForBanner, column);

    }

    @Override
    public int getItemCount() {
        if(userMagazines != null)
            return userMagazines.size()  + bannerCount;
        else{
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Banners are off when the period is 0 or less or the first position is negative. With
        // first 2 and period 6, positions 2, 8 and 14 match, since 8%6 and 14%6 both give 2. With
        // first 7 and period 6, position 7 matches by equality and 13 matches because 13%6 = 7%6 =
        // 1.
        if (bannerPeriod > 0 && bannerFirstIndex >= 0 ) {
            if (position >= bannerFirstIndex && ( position == bannerFirstIndex ||
                    position % bannerPeriod == bannerFirstIndex || position % bannerPeriod ==  bannerFirstIndex % bannerPeriod   ) )
                return TYPE_BANNER_ITEM;
        }
        return TYPE_MAGAZINE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        AppUtils.addBottomPadding(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The magazine index is the adapter position minus the banner slots before it. If
        // countOffsets reports two banners before position 9, the magazine index is 7.
        final int i = holder.getAdapterPosition() - AdManager.getInstance().countOffsets(tabNameForBanner, holder.getAdapterPosition(),  column );
        switch (getItemViewType(holder.getAdapterPosition()) ) {
            case TYPE_BANNER_ITEM:
                BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
                AdManager.getInstance().showBannerAd(tabNameForBanner, activity, bannerViewHolder.flBannerContainer,
                        holder.getAdapterPosition(), column);

                break;
            case TYPE_MAGAZINE_ITEM:
                MagazineViewHolder magazineViewHolder = (MagazineViewHolder) holder;

                // An empty list gives a null magazine, which takes the recording branch below.
                final Magazine clickedMagazine = userMagazines.size() > 0 ? userMagazines.get(i) : null;

                // Magazine null. Avoid crash!!!
                if (clickedMagazine != null && activity != null && !activity.isFinishing() ) {
                    String imageURL;
                    // Without a single thumbnail URL, the first entry of the URL list is used. With
                    // that list empty too, the null URL shows the placeholder.
                    if ( clickedMagazine.getThumbnailUrl() == null && !clickedMagazine.getThumbnailUrls().isEmpty() ){
                        imageURL = clickedMagazine.getThumbnailUrls().get(0);
                    } else {
                        imageURL = clickedMagazine.getThumbnailUrl();
                    }
                    ImageLoaderUtilsKt.loadPurpleImage(magazineViewHolder.ivCategoryImage, imageURL);
                    magazineViewHolder.ivCategoryImage.setContentDescription(clickedMagazine.getTitle());

                    // Only "free" and "inPackage" show a footer label on the footer background. A
                    // null or any other value hides the footer, so a recycled row never keeps an
                    // old label.
                    if (clickedMagazine.getFooterType() != null) {
                        if (clickedMagazine.getFooterType().equals("free")) {
                            magazineViewHolder.tvItemText.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_footer));
                            magazineViewHolder.tvItemText.setText(activity.getString(R.string.free_footer));
                            magazineViewHolder.tvItemText.setVisibility(View.VISIBLE);
                        } else if (clickedMagazine.getFooterType().equals("inPackage")) {
                            magazineViewHolder.tvItemText.setBackground(ContextCompat.getDrawable(activity, R.drawable.background_footer));
                            magazineViewHolder.tvItemText.setText(activity.getString(R.string.in_package_footer));
                            magazineViewHolder.tvItemText.setVisibility(View.VISIBLE);
                        } else {
                            magazineViewHolder.tvItemText.setVisibility(View.GONE);
                        }
                    } else
                        magazineViewHolder.tvItemText.setVisibility(View.GONE);

                    // This adapter always hides the delete mask and delete button.
                    magazineViewHolder.tvDeleteMask.setVisibility(View.GONE);
                    magazineViewHolder.ivDelete.setVisibility(View.GONE);

                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null or empty category, taps do nothing. Otherwise the click is
                        // reported with magazine index i, and the detail screen opens with the
                        // category in a one-element array.
                        if ( ! TextUtils.isEmpty(categoryName)){

                            dergilikApplication.sendProductClick(clickedMagazine, categoryName , i, categoryName );

                            DergiDetayActivity.newIntent(activity, clickedMagazine.getMagazineId(), new String[]{categoryName});
                        }
                    }
                });

                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType){
            case TYPE_BANNER_ITEM:
                view = LayoutInflater.from(activity).inflate(R.layout.item_banner, viewGroup, false);
                return new BannerViewHolder(view);
            case TYPE_MAGAZINE_ITEM:
                view = LayoutInflater.from(activity).inflate(R.layout.dergilerim_favorilerim_adapter, viewGroup, false);
                return new MagazineViewHolder(view);
        }
        // Only the banner and magazine types exist. Any other view type throws.
        throw new RuntimeException("There is no type that matches the type "+ viewType + " + make sure your using types correctly");
    }

    public void refreshList() {
        // The first position and the period stay as computed in the constructor; only the slot
        // count follows the new list size.
        bannerCount = AdManager.getInstance().countDisplaySlots(tabNameForBanner, userMagazines.size(), column);

        // Notify change in all list
        notifyDataSetChanged();
    }

    public static class MagazineViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCategoryImage;
        TextView tvItemText, tvDeleteMask;
        ImageView ivDelete;

        public MagazineViewHolder(View itemView) {
            super(itemView);
            ivCategoryImage = (ImageView) itemView.findViewById(R.id.iv_item_image);
            tvItemText = (TextView) itemView.findViewById(R.id.tv_item_text);
            tvDeleteMask = (TextView) itemView.findViewById(R.id.tv_delete_mask);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        FrameLayout flBannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            flBannerContainer = (FrameLayout) itemView.findViewById(R.id.fl_banner_container);
        }
    }


}
