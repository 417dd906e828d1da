/*
 * Lays out a magazine grid with banner ad cells mixed in among the magazine cells. AdManager
 * supplies the slot count, first slot and repeat period for the all-magazines feed.
 * getItemViewType decides from the adapter position whether a cell is a banner. onBindViewHolder
 * maps every other position back to an index in magazineList, then binds the cover, the footer
 * label and, in all-magazines mode, two earlier issue thumbnails. The constructor computes all the
 * banner numbers from the column count, and refreshList recomputes only the slot count.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class TumunuGorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BANNER_ITEM = 0;
    private static final int TYPE_MAGAZINE_ITEM = 1;
    private List<Magazine> magazineList;
    private Context context;
    private boolean isAllMagazine;
    /**
     * Number of banner cells added to getItemCount. It depends on the list size, so refreshList
     * has to run after the list changes size.
     */
    private int bannerCount = 0;
    /**
     * Grid column count from resources, passed to every AdManager call for this feed.
     */
    private int column;
    private int bannerPeriod;
    private int bannerFirstIndex;

    public TumunuGorAdapter(Context context, ArrayList<Magazine> magazineList, boolean isAllMagazine) {
        this.magazineList = magazineList;
        this.context = context;
        this.isAllMagazine = isAllMagazine;
        column = context.getResources().getInteger(R.integer.magazine_column);
        bannerCount = AdManager.getInstance().countDisplaySlots("bannerMagazineAllMagazinesFeed", this.magazineList.size(), column);
        bannerFirstIndex = AdManager.getInstance().getOffset("bannerMagazineAllMagazinesFeed", column);
        bannerPeriod = AdManager.getInstance().getPeriod("bannerMagazineAllMagazinesFeed", column);
    }

    @Override
    public int getItemViewType(int position) {
        // banners sit at the first index and then repeat every bannerPeriod positions
        if (bannerPeriod > 0 && bannerFirstIndex >= 0 && position >= bannerFirstIndex) {
            // With bannerFirstIndex 4 and bannerPeriod 10, positions 4, 14 and 24 are banners.
            // With bannerFirstIndex 12 and period 10, position 12 passes the first test, and 22
            // and 32 pass the third (22 % 10 == 12 % 10). Position 2 has the same remainder but is
            // excluded by the position >= bannerFirstIndex check. The middle test can hold only
            // when bannerFirstIndex is below bannerPeriod, and there the third test gives the same
            // answer.
            return ((position == bannerFirstIndex)
                    || (position % bannerPeriod == bannerFirstIndex)
                    || (position % bannerPeriod == (bannerFirstIndex % bannerPeriod)))
                    ? TYPE_BANNER_ITEM : TYPE_MAGAZINE_ITEM;
        } else {
            return TYPE_MAGAZINE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;

        switch (viewType) {
            case TYPE_BANNER_ITEM:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
                return new BannerViewHolder(itemView);
            case TYPE_MAGAZINE_ITEM:
                itemView = LayoutInflater.from(context).inflate(R.layout.activity_tumunu_gor_item, parent, false);
                return new MagazineViewHolder(itemView);
            default:
                throw new RuntimeException("There is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int orgPosition) {
        // index into magazineList, skipping the banner slots before this position
        int position = orgPosition - AdManager.getInstance().countOffsets("bannerMagazineAllMagazinesFeed", orgPosition, column);
        // The type is recomputed from the adapter position, not read from the holder, so it must
        // agree with the type used when the holder was created.
        int type = getItemViewType(orgPosition);
        switch (type) {
            case TYPE_BANNER_ITEM:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

                AdManager.getInstance().showBannerAd("bannerMagazineAllMagazinesFeed", context, bannerViewHolder.bannerContainer, orgPosition, column);
                break;
            case TYPE_MAGAZINE_ITEM:
                MagazineViewHolder magazineViewHolder = (MagazineViewHolder) holder;

                Magazine selectedMagazine = null;

                // An empty list leaves selectedMagazine null, and that case is only reported to
                // Crashlytics below.
                if (magazineList.size() > 0) {
                    selectedMagazine = magazineList.get(position);
                }


                if (selectedMagazine != null) {
                    final Magazine clickedMagazine = selectedMagazine;
                    final int clickedPosition = position;
                    ImageLoaderUtilsKt.loadPurpleImage(magazineViewHolder.image, selectedMagazine.getThumbnailUrl());
                    
                    // The cover images are hidden from accessibility services. The whole cell is
                    // announced instead through its content description: the title, with the
                    // footer label added when one applies.
                    ViewUtilsKt.hideFromAccessibility(magazineViewHolder.image);
                    ViewUtilsKt.hideFromAccessibility(magazineViewHolder.image2);
                    ViewUtilsKt.hideFromAccessibility(magazineViewHolder.image3);
                    
                    magazineViewHolder.itemView.setContentDescription(selectedMagazine.getTitle());

                    // Only the footer values "free" and "inPackage" show a label; any other value,
                    // or null, hides it.
                    if (selectedMagazine.getFooterType() != null) {
                        if (selectedMagazine.getFooterType().equals("free")) {
                            magazineViewHolder.text.setText(context.getString(R.string.free_footer));
                            magazineViewHolder.text.setVisibility(View.VISIBLE);
                            magazineViewHolder.itemView.setContentDescription(selectedMagazine.getTitle() + context.getString(R.string.free_footer));
                        } else if (selectedMagazine.getFooterType().equals("inPackage")) {
                            magazineViewHolder.itemView.setContentDescription(selectedMagazine.getTitle() + context.getString(R.string.in_package_footer));
                            magazineViewHolder.text.setText(context.getString(R.string.in_package_footer));
                            magazineViewHolder.text.setVisibility(View.VISIBLE);
                        } else {
                            magazineViewHolder.text.setVisibility(View.GONE);
                        }
                    } else {
                        magazineViewHolder.text.setVisibility(View.GONE);
                    }

                    // All-magazines mode shows two earlier issue thumbnails. A slot without a
                    // thumbnail gets the bottom_mask drawable, so a recycled cell never keeps
                    // another magazine's image.
                    if (isAllMagazine) {
                        magazineViewHolder.layoutImage2.setVisibility(View.VISIBLE);
                        magazineViewHolder.layoutImage3.setVisibility(View.VISIBLE);
                        if (selectedMagazine.getPreviousMagazineThumbs() != null) {
                            // Zero thumbnails mask both slots. One fills image2 and masks image3.
                            // Two or more fill both slots from the first two entries and ignore
                            // the rest.
                            if (selectedMagazine.getPreviousMagazineThumbs().size() == 0) {
                                magazineViewHolder.image2.setImageResource(R.drawable.bottom_mask);
                                magazineViewHolder.image3.setImageResource(R.drawable.bottom_mask);
                            } else if (selectedMagazine.getPreviousMagazineThumbs().size() == 1) {
                                ImageLoaderUtilsKt.loadPurpleImage(magazineViewHolder.image2, selectedMagazine.getPreviousMagazineThumbs().get(0));
                                magazineViewHolder.image3.setImageResource(R.drawable.bottom_mask);
                            } else if (selectedMagazine.getPreviousMagazineThumbs().size() >= 2) {
                                ImageLoaderUtilsKt.loadPurpleImage(magazineViewHolder.image2, selectedMagazine.getPreviousMagazineThumbs().get(0));
                                ImageLoaderUtilsKt.loadPurpleImage(magazineViewHolder.image3, selectedMagazine.getPreviousMagazineThumbs().get(1));
                            }
                        } else {
                            magazineViewHolder.image2.setImageResource(R.drawable.bottom_mask);
                            magazineViewHolder.image3.setImageResource(R.drawable.bottom_mask);
                        }
                    } else {
                        magazineViewHolder.layoutImage2.setVisibility(View.GONE);
                        magazineViewHolder.layoutImage3.setVisibility(View.GONE);
                        // Outside all-magazines mode, the label text becomes the magazine's term
                        // and replaces any footer text. The visibility set by the footer check
                        // above stays as it was.
                        magazineViewHolder.text.setText(selectedMagazine.getTerm());
                    }

                    // All four click targets do the same thing. Each reports a product click with
                    // the list name and the magazine's index in magazineList, not the adapter
                    // position, and then passes the magazine id to DergiDetayActivity.newIntent.
                    magazineViewHolder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DergilikApplication)context.getApplicationContext()).sendProductClick(clickedMagazine, "T\u00fcm Dergiler", clickedPosition, "T\u00fcm Dergiler");
                            DergiDetayActivity.newIntent(context, clickedMagazine.getMagazineId(), new String[]{"T\u00fcm Dergiler"});
                        }
                    });
                    magazineViewHolder.image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DergilikApplication)context.getApplicationContext()).sendProductClick(clickedMagazine, "T\u00fcm Dergiler", clickedPosition, "T\u00fcm Dergiler");
                            DergiDetayActivity.newIntent(context, clickedMagazine.getMagazineId(), new String[]{"T\u00fcm Dergiler"});
                        }
                    });
                    magazineViewHolder.image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DergilikApplication)context.getApplicationContext()).sendProductClick(clickedMagazine, "T\u00fcm Dergiler", clickedPosition, "T\u00fcm Dergiler");
                            DergiDetayActivity.newIntent(context, clickedMagazine.getMagazineId(), new String[]{"T\u00fcm Dergiler"});
                        }
                    });
                    magazineViewHolder.firstLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DergilikApplication)context.getApplicationContext()).sendProductClick(clickedMagazine, "T\u00fcm Dergiler", clickedPosition, "T\u00fcm Dergiler");
                            DergiDetayActivity.newIntent(context, clickedMagazine.getMagazineId(), new String[]{"T\u00fcm Dergiler"});
                        }
                    });
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }

        }
    }

    @Override
    public int getItemCount() {
        // Total cells are the magazines plus the banner slots counted for the list size at
        // construction or at the last refreshList call.
        return magazineList == null ? 0 : magazineList.size() + bannerCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the cover, the label, the two earlier-issue images and their containers, looked up
     * once for each inflated cell.
     */
    static class MagazineViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        RelativeLayout firstLayout;
        ImageView image2;
        ImageView image3;
        RelativeLayout layoutImage2;
        RelativeLayout layoutImage3;

        public MagazineViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_image);
            text = itemView.findViewById(R.id.tv_item_text);
            image3 = itemView.findViewById(R.id.iv_item_image3);
            image2 = itemView.findViewById(R.id.iv_item_image2);
            layoutImage3 = itemView.findViewById(R.id.rl_image3);
            layoutImage2 = itemView.findViewById(R.id.rl_image2);
            firstLayout = itemView.findViewById(R.id.ll_first);
        }
    }

    /**
     * Holds the container that AdManager fills with the banner for the bound position.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout bannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerContainer = itemView.findViewById(R.id.fl_banner_container);
        }
    }

    public void refreshList() {
        // Only the slot count is recomputed. The first index and period stay as the constructor
        // computed them from the column count.
        bannerCount = AdManager.getInstance().countDisplaySlots("bannerMagazineAllMagazinesFeed", this.magazineList.size(), column);
        notifyDataSetChanged();
    }

}
