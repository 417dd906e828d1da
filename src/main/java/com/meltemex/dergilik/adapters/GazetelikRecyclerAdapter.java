/*
 * Shows one category's newspapers in a grid, with banner ad cells mixed in at positions that
 * AdManager decides. The constructor reads the column count and picks the banner key for the
 * category. It then asks AdManager for the number of banner slots, the first banner position and
 * the period between banners. getItemViewType uses the first position and period to mark banner
 * cells, onBindViewHolder maps the other positions back to list indexes, and getItemCount adds the
 * slot count to the list size. Tapping a newspaper opens its web page if it has a URL, and
 * otherwise its detail screen.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.utils.AdManager;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.ArrayList;

public class GazetelikRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for inflating, drawables, colours and starting activities; the click handler casts its
     * application context to DergilikApplication.
     */
    private Context context;
    private ArrayList<NewspaperDetail> newspapers;
    private String categoryName;
    /**
     * Grid column count from resources, passed to every AdManager call so that banner placement
     * follows the grid width.
     */
    private int column;
    /**
     * Extra positions added to the list size by getItemCount; bannerFirstIndex and bannerPeriod
     * below are fixed once, in the constructor.
     */
    private int bannerCount;
    private int bannerFirstIndex;
    private int bannerPeriod;
    private final static int TYPE_BANNER_ITEM = 0;
    private final static int TYPE_NEWSPAPER_ITEM = 1;
    /**
     * The "Ulusal" category uses the national banner key, and every other category uses the local
     * one.
     */
    private String tabNameForBanner;


    public GazetelikRecyclerAdapter(Context context, ArrayList<NewspaperDetail> newspapers, String categoryName) {
        this.context = context;
        this.newspapers = newspapers;
        this.categoryName = categoryName;
        column = context.getResources().getInteger(R.integer.newspaper_column);
        tabNameForBanner = "Ulusal".equals(categoryName) ? "bannerNewspaperNationalFeed" : "bannerNewspaperLocalFeed";
        // Computed from the list size at construction and again whenever setNewspapers is given
        // a list. A null list here throws.
        bannerCount = AdManager.getInstance().countDisplaySlots(tabNameForBanner, newspapers.size(), column);
        bannerFirstIndex = AdManager.getInstance().getOffset(tabNameForBanner, column);
        bannerPeriod = AdManager.getInstance().getPeriod(tabNameForBanner, column);
    }


    /**
     * Newspaper cells reuse the downloads grid layout; any view type other than the two constants
     * throws.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_BANNER_ITEM: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
                holder = new BannerViewHolder(view);
                break;
            }

            case TYPE_NEWSPAPER_ITEM: {
                View view = LayoutInflater.from(context).inflate(R.layout.gv_gazetelik_activity_item, parent, false);
                holder = new NewspaperViewHolder(view);
                break;
            }

            default:
                throw new RuntimeException("There is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // position in the newspaper list, without the banners placed before it
        final int index = position - AdManager.getInstance().countOffsets(tabNameForBanner, position, column);

        // The index is used only in the newspaper branch: if banners sit at 2 and 8, position 9
        // has two banners before it and binds newspaper 7.
        switch (getItemViewType(position)) {
            // Banner cells use no list index; the ad is loaded into the container for this adapter
            // position.
            case TYPE_BANNER_ITEM: {
                ((BannerViewHolder) holder).bannerContainer.setContentDescription("Reklam");
                AdManager.getInstance().showBannerAd(tabNameForBanner, context, ((BannerViewHolder) holder).bannerContainer, position, column);
                return;
            }

            case TYPE_NEWSPAPER_ITEM: {
                NewspaperViewHolder viewHolder = (NewspaperViewHolder) holder;
                ImageLoaderUtilsKt.loadPurpleImage(viewHolder.thumbnail, newspapers.get(index).getThumbnail());
                // Records a product click with the list index. It opens the web view when the
                // newspaper has a URL, and the detail screen when the URL is null or empty.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DergilikApplication) context.getApplicationContext()).sendProductClick(newspapers.get(index), categoryName + " Gazeteler", index, categoryName);
                        if (TextUtils.isEmpty(newspapers.get(index).getUrl())) {
                            NewspaperDetailActivity.newIntent(context, newspapers.get(index).getId(), categoryName, newspapers.get(index).isUploadToday(), newspapers.get(index).getQuotaStatus());
                        } else {
                            String url = newspapers.get(index).getUrl();
                            WebViewActivity.newIntent(context, url);
                        }
                    }
                });

                viewHolder.itemLayout.setContentDescription(newspapers.get(index).getTitle());

                // Every branch sets visibility explicitly because holders are recycled, so a cell
                // that showed a footer must hide it for an item without one. "free" and
                // "inPackage" share the white style with different text, "quota_exist" uses the
                // cream style, and "no_quota", unknown types and null hide the footer.
                if (newspapers.get(index).getFooterType() != null) {
                    viewHolder.monthText.setVisibility(View.VISIBLE);
                    if (newspapers.get(index).getFooterType().equals("free")) {
                        viewHolder.monthText.setText(R.string.free_footer);
                        viewHolder.monthText.setBackground(context.getDrawable(R.drawable.background_footer));
                        viewHolder.monthText.setTextColor(context.getResources().getColor(android.R.color.white));
                    } else if (newspapers.get(index).getFooterType().equals("no_quota")) {

                        viewHolder.monthText.setVisibility(View.GONE);

                    } else if (newspapers.get(index).getFooterType().equals("quota_exist")) {
                        viewHolder.monthText.setText(R.string.limited_free_footer);
                        viewHolder.monthText.setBackground(context.getDrawable(R.drawable.background_cream_footer));
                        viewHolder.monthText.setTextColor(context.getResources().getColor(R.color.footer_text_color));
                    } else if (newspapers.get(index).getFooterType().equals("inPackage")) {
                        viewHolder.monthText.setText(R.string.in_package_footer);
                        viewHolder.monthText.setBackground(context.getDrawable(R.drawable.background_footer));
                        viewHolder.monthText.setTextColor(context.getResources().getColor(android.R.color.white));
                    } else {
                        viewHolder.monthText.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.monthText.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * A position is a banner only when the period is positive, the first index is set, and the
     * position is at or after the first index and matches it modulo the period. With first 2 and
     * period 6, positions 2, 8 and 14 are banners. With first 8 and period 6, positions 8 and 14
     * are banners (14 % 6 == 8 % 6), but 2 is not, because it comes before the first index.
     */
    @Override
    public int getItemViewType(int position) {
        if (bannerPeriod > 0 && bannerFirstIndex >= 0 && position >= bannerFirstIndex &&
                (position == bannerFirstIndex || position % bannerPeriod == bannerFirstIndex ||
                        position % bannerPeriod == bannerFirstIndex % bannerPeriod)) {
            return TYPE_BANNER_ITEM;
        } else {
            return TYPE_NEWSPAPER_ITEM;
        }
    }


    /**
     * Adds the banner slot count to the list size; a null list is reported to Crashlytics and
     * shows nothing.
     */
    @Override
    public int getItemCount() {
        if (newspapers != null)
            return newspapers.size() + bannerCount;
        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        return 0;
    }

    /**
     * Adds extra bottom padding to the RecyclerView when this adapter is attached to it.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        AppUtils.addBottomPadding(recyclerView);
    }

    public ArrayList<NewspaperDetail> getNewspapers() {
        return newspapers;
    }

    /**
     * Recomputes the banner slot count for the new list size; a null list keeps the old count, but
     * getItemCount then returns 0.
     */
    public void setNewspapers(ArrayList<NewspaperDetail> newspapers) {
        this.newspapers = newspapers;
        if (newspapers != null)
            bannerCount = AdManager.getInstance().countDisplaySlots(tabNameForBanner, newspapers.size(), column);
    }


    /**
     * Only the image, the footer text and the clickable layout of the shared item layout are used
     * here.
     */
    static class NewspaperViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView monthText;
        LinearLayout itemLayout;

        public NewspaperViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);
            monthText = itemView.findViewById(R.id.tv_month);
            itemLayout = itemView.findViewById(R.id.ll_newspaper_item);

        }
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout bannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerContainer = itemView.findViewById(R.id.fl_banner_container);
        }
    }

}
