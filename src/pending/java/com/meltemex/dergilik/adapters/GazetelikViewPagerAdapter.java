/*
 * Backs a ViewPager of newspaper parts. Each page is inflated from a layout and shows a cropped
 * thumbnail, the title, the file size and the part's download state. DownloadInfoHelper receives
 * the page's ViewHolder together with this adapter as DownloadNewspaperUIListener, and the
 * listener methods switch which of the holder's views are visible. Image and download clicks pass
 * the part's index to the hosting activity, which is cast to NewspaperDetailActivity. Each page's
 * Glide request is stored as a view tag so destroyItem can clear it.
 */
package com.meltemex.dergilik.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.listeners.DownloadNewspaperUIListener;
import com.meltemex.dergilik.listeners.PreviewListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.GazetelikCustomVerticalProgressView;

import java.util.List;
import com.meltemex.dergilik.utils.SharedPrefUtils;

public class GazetelikViewPagerAdapter extends PagerAdapter implements GazetelikCustomVerticalProgressView.ProgressCompleteListener, DownloadNewspaperUIListener {

    /**
     * Bytes per megabyte (1024 * 1024). Used with BYTE_TO_KB to choose the unit of the size label
     * in instantiateItem.
     */
    private final int BYTE_TO_MB = 1048576;
    private final int BYTE_TO_KB = 1024;
    /**
     * One page per part. Index 0 is treated as the main newspaper, and its title prefixes the
     * other parts' titles.
     */
    private List<Items> gazeteler;
    private Activity activity;
    private String title;
    private boolean deleteIcon;
    /**
     * Its items are read at the same position as gazeteler to get file sizes. Its price,
     * subscription and download flags decide whether setUi runs.
     */
    private ResponseGazeteDetay gazeteDetay;

    private DergilikApplication dergilikApplication;

    /**
     * Click handlers cast the activity to PreviewListener, BaseActivity and
     * NewspaperDetailActivity, so it must be all three. Its Application must be a
     * DergilikApplication.
     */
    public GazetelikViewPagerAdapter(Activity activity, List<Items> gazeteParcalar, String title, boolean deleteIcon, ResponseGazeteDetay gazeteDetay) {
        this.activity = activity;
        gazeteler = gazeteParcalar;
        dergilikApplication = (DergilikApplication) activity.getApplication();
        this.deleteIcon = deleteIcon;
        this.title = title;
        this.gazeteDetay = gazeteDetay;
    }

    /**
     * Reporting every page as gone makes ViewPager destroy and rebuild all pages on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {

        final ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.cowerflow_gazete, collection, false);
        final ViewHolder holder = new ViewHolder(layout);
        final Items item = gazeteler.get(position);

        // With a logged-in profile, the progress view is registered with the holder, the item and
        // this adapter. Its key is built from the item id and the user's login number.
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            DownloadInfoHelper.getInstance().getNewspaperDownloadUi(item, deleteIcon, holder, this);
            holder.progress.setHashMapId(holder, item.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), item, this, deleteIcon);
            holder.progress.getMessage("");
            holder.ivStatus.setAlpha(1f);
        }
        // The preview tap passes the page position, not an item id, to the activity's
        // PreviewListener.
        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewListener previewListener = (PreviewListener) activity;
                previewListener.onPreviewClicked(position);
            }
        });


        holder.tvMonth.setText(title);

        // Sizes under one megabyte are shown in KB. For example, 524288 bytes is below 1 MB and
        // shows as 512 KB, while 3145728 bytes shows as 3 MB. The size comes from gazeteDetay's
        // items at this position, so that list must be at least as long as gazeteler.
        if ((gazeteDetay.getItems().get(position).getFileSize() / BYTE_TO_MB) < 1) {
            String message = activity.getString(R.string.kb, gazeteDetay.getItems().get(position).getFileSize() / BYTE_TO_KB);
            holder.tvSize.setText(message);
        } else {
            String message = activity.getString(R.string.mb, gazeteDetay.getItems().get(position).getFileSize() / BYTE_TO_MB);
            holder.tvSize.setText(message);
        }
        // The request is submitted as a FutureTarget rather than loaded into the ImageView, and
        // results are applied in the listener. The target is stored as the layout's tag under the
        // iv_image key so that destroyItem can clear it.
        layout.setTag(R.id.iv_image, Glide.with(activity).asBitmap().load(item.getThumbnail()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Glide may call the listener off the main thread, so view changes are posted with
                // runOnUiThread. Returning false keeps Glide's normal handling.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.ivImage.setImageResource(R.color.dark_purple);
                    }
                });
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (resource.getWidth() >= resource.getHeight()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.ivImage.setImageBitmap(resource);
                        }
                    });
                } else {
                    // portrait thumbnails are scaled to a fixed width and cropped to their top part
                    double rate = 0;
                    double cropValue = 180;
                    double scale = 273.0 / resource.getWidth();
                    // Both sides are ints, and this branch only runs when the width is below the
                    // height, so the quotient is 0. That means oran is not above rate and
                    // cropValue stays 180. Example: a 546x800 bitmap scales by 273/546 = 0.5 to
                    // 273x400, and its top 180 rows are kept.
                    double oran = resource.getWidth() / resource.getHeight();
                    if (oran > rate) {
                        double dif = oran - rate;
                        cropValue += (cropValue * dif);
                    }
                    int newWidth = (int) (resource.getWidth() * scale);
                    int newHeight = (int) (resource.getHeight() * scale);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, newWidth, newHeight, false);
                    Bitmap finalBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), (int) cropValue);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            holder.ivImage.setImageBitmap(finalBitmap);
                        }
                    });
                }


                return false;
            }
        }).submit());
        // The helper attaches touch handling to the status and download icons, with this adapter
        // as the callback target.
        DownloadInfoHelper.getInstance().setOnTouchListener(item, deleteIcon, (BaseActivity) activity, holder.ivStatus, holder.ivDownloadImage, holder, this);

        // A cover tap only acts while the download button is visible. It starts reading the part,
        // hides the button and records the hidden state on the item.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.ivDownloadImage.isShown()) {
                    // Parts other than the first get the first part's title prepended; for
                    // example, "Daily" and "Sports" become "Daily - Sports". The startsWith check
                    // stops repeated taps from adding the prefix twice. String.valueOf turns a
                    // null title into "null" instead of throwing.
                    if (gazeteler.get(0).getId() != item.getId() && !String.valueOf(item.getTitle()).startsWith(gazeteler.get(0).getTitle() + " - ")) {
                        item.setTitle(gazeteler.get(0).getTitle() + " - " + item.getTitle());
                    }
                    ((NewspaperDetailActivity) activity).hemenOku(gazeteler.indexOf(item));
                    ((NewspaperDetailActivity) activity).visibileHemenOkuButton();
                    holder.ivDownloadImage.setVisibility(View.GONE);
                    item.setIvDownloadImageVisibility(false);
                }
            }
        });

        holder.ivDownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsList analyticsList = new AnalyticsList();
                analyticsList.addContentType("Gazete");
                analyticsList.addPageType("Detail");
                analyticsList.addContentName(gazeteler.get(0).getTitle());
                analyticsList.addDownloadMb(gazeteler.get(0).getFileSize());

                if (gazeteler.get(0).getId() != item.getId() && !String.valueOf(item.getTitle()).startsWith(gazeteler.get(0).getTitle() + " - ")) {
                    item.setTitle(gazeteler.get(0).getTitle() + " - " + item.getTitle());
                }
                // A network of "UNKNOWN" shows a connection warning. If the profile has mobile
                // downloads disabled and the network is not "WIFI", a mobile-data warning appears
                // whose action does nothing. Only otherwise does reading start and the download UI
                // refresh.
                String network = Utils.get_network(activity);
                if (network.equals("UNKNOWN")) {
                    Utils.warningDialog(activity, activity.getString(R.string.check_connection), "", R.drawable.icon_modal_warning, null);
                } else if (SharedPrefUtils.getInstance().getUserProfile() != null && !SharedPrefUtils.getInstance().getUserProfile().getIsMobileEnabled() && !network.equals("WIFI")) {
                    Utils.warningDialog(activity, activity.getString(R.string.mobil_data_newspaper), activity.getString(R.string.warning_upper), R.drawable.icon_modal_warning, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    ((NewspaperDetailActivity) activity).hemenOku(gazeteler.indexOf(item));
                    ((NewspaperDetailActivity) activity).visibileHemenOkuButton();
                    holder.ivDownloadImage.setVisibility(View.GONE);
                    item.setIvDownloadImageVisibility(false);
                    DownloadInfoHelper.getInstance().getNewspaperDownloadUi(item, deleteIcon, holder, GazetelikViewPagerAdapter.this);
                }
            }
        });

        // Runs whether or not a profile exists, so a logged-in user's page goes through the helper
        // again here.
        DownloadInfoHelper.getInstance().getNewspaperDownloadUi(item, deleteIcon, holder, this);

        // setUi runs when the price bar is shown with a non-empty Google id, and again when
        // subscription details exist. A null Google id, or having neither a price nor subscription
        // details, is only logged to Crashlytics.
        if (gazeteDetay.getPrice() != null || gazeteDetay.getSubscriptionDetail() != null) {
            if (gazeteDetay.getPrice() != null) {
                if (gazeteDetay.getGoogleId() != null && gazeteDetay.getPrice().isShowPriceBar() && !gazeteDetay.getGoogleId().equals("")) {
                    setUi(item, holder);
                } else if (gazeteDetay.getGoogleId() == null) {
                    Crashlytics.logException(new NullPointerException());
                }
            }
            if (gazeteDetay.getSubscriptionDetail() != null && gazeteDetay.getSubscriptionDetail().size() > 0) {
                setUi(item, holder);
            }
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        // Runs after setUi, so without a profile the download button ends hidden even if
        // readyToDownload showed it.
        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
            holder.ivDownloadImage.setVisibility(View.GONE);
        }
        collection.addView(layout);
        return layout;
    }

    /**
     * Hides the download button first. When downloads are available, it lets the helper choose the
     * state for a logged-in user, or falls back to readyToDownload, which shows the button again.
     */
    private void setUi(Items item, ViewHolder holder) {

        holder.ivDownloadImage.setVisibility(View.GONE);
        if (gazeteDetay.isDownloadAvailable()) {
            if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                DownloadInfoHelper.getInstance().getNewspaperDownloadUi(item, deleteIcon, holder, this);
            } else {
                readyToDownload(holder);
            }
        } else {
            holder.ivDownloadImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete(int id) {
    }

    /**
     * Removes the page, then clears its thumbnail request through the application context using
     * the FutureTarget tag set in instantiateItem. The instanceof check skips views without that
     * tag.
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
        Object thumbnailTarget = ((View) view).getTag(R.id.iv_image);
        if (thumbnailTarget instanceof FutureTarget) {
            Glide.with(activity.getApplicationContext()).clear((FutureTarget<?>) thumbnailTarget);
        }
    }

    /**
     * A null list counts as zero pages and is logged to Crashlytics instead of throwing.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (gazeteler != null) {
            count = gazeteler.size();
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        return count;
    }

    /**
     * instantiateItem returns the inflated layout itself as the page key, so an identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Items items = gazeteler.get(position);
        return activity.getString(Integer.parseInt(items.getThumbnail()));
    }

    public List<Items> getGazeteler() {
        return gazeteler;
    }

    public void setGazeteler(List<Items> gazeteler) {
        this.gazeteler = gazeteler;
    }

    /**
     * Listener callbacks receive the holder as an Object. This cast throws ClassCastException for
     * anything that is not this adapter's ViewHolder.
     */
    private ViewHolder getViewHolder(final Object holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        return viewHolder;
    }

    /**
     * Each state callback below sets the visibility of the page's status views so that one state
     * is shown. Running and paused both show the progress view with a cancel icon and hide the
     * download button, preview, delete mask and queue frame.
     */
    @Override
    public void running(final Object holder) {
        getViewHolder(holder).progress.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivStatus.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivStatus.setImageResource(R.drawable.cancel_icon);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.GONE);
        getViewHolder(holder).ivPreview.setVisibility(View.GONE);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.GONE);
    }

    @Override
    public void paused(final Object holder) {
        getViewHolder(holder).progress.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivStatus.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivStatus.setImageResource(R.drawable.cancel_icon);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.GONE);
        getViewHolder(holder).ivPreview.setVisibility(View.GONE);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.GONE);
    }

    /**
     * Only the download button is visible. The status icon is switched to the download icon while
     * it is hidden.
     */
    @Override
    public void readyToDownload(final Object holder) {
        getViewHolder(holder).progress.setVisibility(View.GONE);
        getViewHolder(holder).ivStatus.setVisibility(View.GONE);
        getViewHolder(holder).ivStatus.setImageResource(R.drawable.icon_download);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.VISIBLE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.GONE);
        getViewHolder(holder).ivPreview.setVisibility(View.GONE);
    }

    /**
     * Shows the delete icon and the delete mask. The preview's visibility is left as it was.
     */
    @Override
    public void deleteIcon(Object holder) {
        getViewHolder(holder).ivStatus.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivStatus.setImageResource(R.drawable.icon_delete);
        getViewHolder(holder).progress.setVisibility(View.GONE);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.GONE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.GONE);
    }

    /**
     * Shows only the progress view, without a status icon.
     */
    @Override
    public void pending(Object holder) {
        getViewHolder(holder).progress.setVisibility(View.VISIBLE);

        getViewHolder(holder).ivStatus.setVisibility(View.GONE);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.GONE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.GONE);
        getViewHolder(holder).ivPreview.setVisibility(View.GONE);
    }

    /**
     * Shows the preview button and hides everything else. The download info and item arguments are
     * not read.
     */
    @Override
    public void succesfull(final Object holder, DownloadInfo downlodInfo, Items newspaper) {
        getViewHolder(holder).ivStatus.setVisibility(View.GONE);
        getViewHolder(holder).progress.setVisibility(View.GONE);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(holder).ivPreview.setVisibility(View.VISIBLE);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.GONE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.GONE);
    }

    @Override
    public void newspaperQueueUi(final Object holder) {
        getViewHolder(holder).ivStatus.setVisibility(View.GONE);
        getViewHolder(holder).progress.setVisibility(View.GONE);
        getViewHolder(holder).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(holder).ivPreview.setVisibility(View.GONE);
        getViewHolder(holder).ivDownloadImage.setVisibility(View.GONE);
        getViewHolder(holder).flNewspaperQueue.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the download through the activity and hides the button that was tapped.
     */
    @Override
    public void startDownloadClick(ImageView ivDownloadImage, Items newspaper) {
        ((NewspaperDetailActivity) activity).downloadStructure(newspaper);
        ivDownloadImage.setVisibility(View.GONE);
    }

    @Override
    public void downloadStructure(Items newspapers, ImageView ivStatus) {
        ((NewspaperDetailActivity) activity).downloadStructure(newspapers);
    }

    /**
     * Cancels through the activity, passing the item id as a string. It then restores the
     * activity's read button and returns this page to the ready state.
     */
    @Override
    public void cancelDownloadClick(final Object holder, Items newspaper) {
        ((NewspaperDetailActivity) activity).cancelDownload(activity, "" + newspaper.getId());
        ((NewspaperDetailActivity) activity).visibileHemenOkuButton();
        readyToDownload(holder);
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this rebuilds every page.
     */
    @Override
    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public void cancelDownload(int id) {
        ((NewspaperDetailActivity) activity).cancelDownloadGazetelik(activity, "" + id);
    }

    @Override
    public void deleteClick(Items newspaper) {

    }

    /**
     * Holds the views of one page. The constructor binds the fields by their ids through
     * ButterKnife, so the layout must contain every one of them.
     */
    public static class ViewHolder {

        @Bind(R.id.progress)
        public GazetelikCustomVerticalProgressView progress;
        @Bind(R.id.iv_preview)
        public ImageView ivPreview;
        @Bind(R.id.iv_status)
        public ImageView ivStatus;
        @Bind(R.id.tv_month)
        public TextView tvMonth;
        @Bind(R.id.tvSize)
        public TextView tvSize;
        @Bind(R.id.iv_download)
        public ImageView ivDownload;
        @Bind(R.id.iv_image)
        public ImageView ivImage;
        @Bind(R.id.tv_delete_mask)
        public TextView tvDeleteMask;
        @Bind(R.id.iv_download_image)
        public ImageView ivDownloadImage;
        @Bind(R.id.fl_newspaper_queue)
        public FrameLayout flNewspaperQueue;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
