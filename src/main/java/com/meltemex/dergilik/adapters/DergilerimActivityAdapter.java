/*
 * Shows a list of Magazine items in a RecyclerView, in one of several tab modes chosen by
 * tabPosition. Tab 0 shows download controls driven by DownloadManager status, tab 2 shows
 * favourites and tab 3 shows saved pages with its own layout. onBindViewHolder loads the thumbnail
 * and title, looks up the item's DownloadInfo, calls the fill method for the tab and sets the item
 * click. Button handlers call back into the hosting activity, then post notifyDataSetChanged on
 * the RecyclerView that onAttachedToRecyclerView stored. Because of that, those handlers and
 * complete need the adapter to be attached first. deleteIcon puts every tab into a delete mode, in
 * which delete buttons show and item clicks do nothing.
 */
package com.meltemex.dergilik.adapters;

import android.app.Activity;
import android.app.DownloadManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BenimkilerActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.DergilerimActivity;
import com.meltemex.dergilik.activities.PagesDetailActivity;
import com.meltemex.dergilik.fragments.benimkilerTabbar.DergilerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.FavorilerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.GazetelerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.KliplerimFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.MyBookFragment;
import com.meltemex.dergilik.fragments.benimkilerTabbar.SayfalarimFragment;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.Utils;
import com.meltemex.dergilik.views.CustomVerticalProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import com.meltemex.dergilik.utils.SharedPrefUtils;

public class DergilerimActivityAdapter extends RecyclerView.Adapter<DergilerimActivityAdapter.ViewHolder>
{

    /**
     * Held by reference, not copied. The favourites and pages delete handlers remove entries from
     * this same list.
     */
    private ArrayList<Magazine> userMagazines;
    private Activity activity;

    /**
     * True puts the adapter in delete mode: delete buttons and masks are shown, download controls
     * are hidden and item clicks are ignored.
     */
    private boolean deleteIcon;
    private DergilikApplication dergilikApplication;
    private String categoryName;

    /**
     * Chooses both the item layout and the fill method. Only 0, 2 and 3 get tab-specific binding;
     * any other value gets only the thumbnail, title and click wiring.
     */
    private int tabPosition;
    /**
     * Null until onAttachedToRecyclerView runs. Every refresh is posted through it.
     */
    RecyclerView recyclerView;

    public DergilerimActivityAdapter(Activity authActivity, ArrayList<Magazine> userMagazines, boolean deleteIcon, int tabPosition)
    {
        this.userMagazines = userMagazines;
        this.activity = authActivity;
        // The activity's application must be a DergilikApplication, or this cast throws.
        dergilikApplication = (DergilikApplication) authActivity.getApplication();
        this.deleteIcon = deleteIcon;
        this.tabPosition = tabPosition;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Tab 3 inflates the page-grid item; every other tab shares the magazine item layout.
        return tabPosition == 3 ?
                new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.gv_sayfalarim_item, parent, false))
                : new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.dergilerim_favorilerim_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        final Magazine magazine = userMagazines.get(position);

        // A null magazine or a finishing activity skips all view filling and only reports to
        // Crashlytics. The item click below is still attached.
        if (magazine != null && activity != null && !activity.isFinishing())
        {
            // A single thumbnail URL takes precedence over the first entry of the URL list. When
            // neither is present, the recycled image view is left as it was.
            if (magazine.getThumbnailUrl() != null)
            {
                Ion.with(activity).load(magazine.getThumbnailUrl()).withBitmap().placeholder(R.color.dark_purple).error(R.color.dark_purple).intoImageView(holder.ivCategoryImage);
            }
            else if (magazine.getThumbnailUrls() != null && !magazine.getThumbnailUrls().isEmpty() && magazine.getThumbnailUrls().get(0) != null)
            {
                Ion.with(activity).load(magazine.getThumbnailUrls().get(0)).withBitmap().placeholder(R.color.dark_purple).error(R.color.dark_purple).intoImageView(holder.ivCategoryImage);
            }
            if (magazine.getTitle() != null)
            {

                holder.tvItemText.setVisibility(View.VISIBLE);
                holder.tvItemText.setText(magazine.getTitle());
            }
            else
            {
                holder.tvItemText.setVisibility(View.GONE);
            }

            // The application map is keyed by the magazine id as a string; for example, id 42 is
            // looked up as "42".
            HashMap<String, DownloadInfo> downloadInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
            DownloadInfo downloadInfo = downloadInfoHashMap.get("" + magazine.getMagazineId());

            // With a user profile present, the helper's record replaces the map entry, even when
            // the helper has none.
            if (SharedPrefUtils.getInstance().getUserProfile() != null)
            {
                downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
            }

            if (tabPosition == 2)
            {
                // Favourites delete: the magazine is passed to the activity, removed from the
                // local list and the list is redrawn. pageRefresh then lets the tab fragments
                // update their empty-state views.
                favorilerFillView(magazine, holder);
                holder.ivDelete.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ((BenimkilerActivity) activity).favMagazine(magazine);
                        userMagazines.remove(magazine);
                        // Posting defers notifyDataSetChanged until after the current click has
                        // been handled, instead of running it in the middle of the event.
                        recyclerView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                notifyDataSetChanged();
                            }
                        });

                        pageRefresh();
                    }
                });
            }
            else if (tabPosition == 0)
            {

                dergilerimFillView(magazine, downloadInfo, holder);
            }
            else if (tabPosition == 3)
            {
                // Pages delete follows the same steps as favourites but asks the activity to
                // remove all of the item's pages.
                sayfalarimFillView(magazine, holder);
                holder.ivDelete.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        ((BenimkilerActivity) activity).removeAllPagesRequest(magazine);
                        userMagazines.remove(magazine);
                        recyclerView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                notifyDataSetChanged();
                            }
                        });
                        pageRefresh();
                    }
                });
            }
            // ivPause is optional in the layout, so it is null-checked. A visible pause button
            // means a download is active, so the download button is hidden alongside it.
            if (holder.ivPause != null)
            {
                if (holder.ivPause.getVisibility() == View.VISIBLE)
                {
                    holder.ivDownload.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            Crashlytics.logException(new NullPointerException());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // In delete mode a tap on the item does nothing; only the delete button reacts.
                if (!deleteIcon)
                {

                    // The product click is sent only when categoryName holds text.
                    if (!TextUtils.isEmpty(categoryName))
                    {
                        dergilikApplication.sendProductClick(magazine, categoryName, position, categoryName);
                    }

                    if (tabPosition == 2)
                    {
                        DergiDetayActivity.newIntent(activity, magazine.getMagazineId(), new String[]{categoryName});
                    }
                    else if (tabPosition == 0)
                    {
                        // Download info is read again at click time instead of using the bound
                        // value, so a download that finished after binding still opens.
                        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                        if (downloadInfo != null && downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL)
                        {
                            ((BenimkilerActivity) activity).openPdfDocument(magazine);
                        }
                    }
                    else if (tabPosition == 3)
                    {
                        PagesDetailActivity.newIntent(activity, magazine);
                    }
                }
            }
        });
    }


    /**
     * Walks every page of the BenimkilerActivity pager. Only favourites and pages fragments are
     * told to refresh their no-image view; magazines, newspapers, books and clips fragments are
     * left alone.
     */
    private void pageRefresh()
    {
        BenimkilerActivity benimkilerActivity = (BenimkilerActivity) activity;
        for (int j = 0; j < benimkilerActivity.getAdapter().getCount(); j++)
        {
            Fragment fragment = benimkilerActivity.getAdapter().getPage(j);

            if (!(fragment instanceof DergilerimFragment) && !(fragment instanceof GazetelerimFragment) && !(fragment instanceof MyBookFragment))
            {

                if (fragment instanceof FavorilerimFragment)
                {
                    ((FavorilerimFragment) fragment).noImageVisibilty();
                }
                else if (fragment instanceof SayfalarimFragment)
                {
                    ((SayfalarimFragment) fragment).noImageVisibilty();
                }
                else if (fragment instanceof KliplerimFragment)
                {
                }
            }
        }
    }

    /**
     * A null list counts as zero items and is reported to Crashlytics instead of throwing.
     */
    @Override
    public int getItemCount()
    {
        int count = 0;

        if (userMagazines != null)
            count = userMagazines.size();
        else
            Crashlytics.logException(new NullPointerException());

        return count;
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {

        @Bind(R.id.iv_item_image)
        public ImageView ivCategoryImage;
        @Nullable
        @Bind(R.id.iv_pause)
        public ImageView ivPause;
        @Nullable
        @Bind(R.id.iv_download)
        public ImageView ivDownload;
        @Bind(R.id.tv_item_text)
        public TextView tvItemText;
        @Nullable
        @Bind(R.id.tv_page)
        public TextView tvPageCount;
        @Nullable
        @Bind(R.id.tv_delete_mask)
        public TextView tvDeleteMask;
        @Nullable
        @Bind(R.id.progress)
        public CustomVerticalProgressView progress;
        @Nullable
        @Bind(R.id.iv_delete)
        public ImageView ivDelete;
        @Nullable
        @Bind(R.id.iv_resume)
        public ImageView ivResume;
        @Nullable
        @Bind(R.id.iv_image2)
        public ImageView ivImage2;
        @Nullable
        @Bind(R.id.iv_image3)
        public ImageView ivImage3;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills a saved-pages item: the magazine name and its page count, delete controls by mode, and
     * how many stacked page images show.
     */
    private void sayfalarimFillView(Magazine magazine, ViewHolder holder)
    {
        holder.ivCategoryImage.setVisibility(View.VISIBLE);
        // Counts above 1 use the plural string; 1, 0 and negatives use the singular one.
        if (magazine.getCount() > 1)
            holder.tvPageCount.setText(magazine.getName() + "\n" + activity.getResources().getString(R.string.page_plural, magazine.getCount()));
        else
            holder.tvPageCount.setText(magazine.getName() + "\n" + activity.getResources().getString(R.string.page_num, magazine.getCount()));
        if (deleteIcon)
        {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.tvDeleteMask.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvDeleteMask.setVisibility(View.GONE);
        }


        // Stacked images follow the count. For example, 1 shows only the main image, 2 adds the
        // second and 3 or more adds the third. A count of 0 or less hides all three, the main
        // image included.
        if (magazine.getCount() == 1)
        {
            holder.ivImage2.setVisibility(View.INVISIBLE);
            holder.ivImage3.setVisibility(View.INVISIBLE);
        }
        else if (magazine.getCount() == 2)
        {
            holder.ivImage2.setVisibility(View.VISIBLE);
            holder.ivImage3.setVisibility(View.INVISIBLE);
        }
        else if (magazine.getCount() > 2)
        {
            holder.ivImage2.setVisibility(View.VISIBLE);
            holder.ivImage3.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.ivImage2.setVisibility(View.INVISIBLE);
            holder.ivImage3.setVisibility(View.INVISIBLE);
            holder.ivCategoryImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets pause, resume, download and delete visibility from the download status, attaches the
     * button handlers, then applies final overrides. Later steps overwrite earlier ones, so the
     * result depends on the order of these blocks. For example, with deleteIcon true and status
     * RUNNING, the first delete block shows delete, the download block hides it and the last block
     * shows it again with the mask.
     */
    private void dergilerimFillView(final Magazine magazine, DownloadInfo downlodInfo, ViewHolder holder)
    {
        if (downlodInfo != null)
        {
            // A finished download needs no controls.
            if (downlodInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL)
            {
                holder.ivPause.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.GONE);
                holder.ivResume.setVisibility(View.GONE);
            }
            else if (downlodInfo.getStatus() == DownloadManager.STATUS_RUNNING || downlodInfo.getStatus() == DownloadManager.STATUS_PAUSED)
            {
                holder.ivDownload.setVisibility(View.GONE);
                // RUNNING offers pause; PAUSED offers resume instead.
                if (downlodInfo.getStatus() == DownloadManager.STATUS_RUNNING)
                {
                    holder.ivPause.setVisibility(View.VISIBLE);
                    holder.ivResume.setVisibility(View.GONE);
                }
                else
                {
                    holder.ivPause.setVisibility(View.GONE);
                    holder.ivResume.setVisibility(View.VISIBLE);
                }
            }
            else if (downlodInfo.getStatus() == DownloadManager.STATUS_PENDING)
            {
                // A pending download shows pause, just like a running one.
                holder.ivPause.setVisibility(View.VISIBLE);
                holder.ivDownload.setVisibility(View.GONE);
                holder.ivResume.setVisibility(View.GONE);
            }
            else if (downlodInfo.getStatus() == DownloadManager.STATUS_FAILED)
            {
                //error durumunda yapilmasi gereken islemler


                ((DergilerimActivity) activity).cancelDownload(activity, "" + magazine.getMagazineId());
                // The activity is asked to cancel the failed download on every bind while its
                // status stays FAILED, and the download button is offered again.
                holder.ivPause.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.ivResume.setVisibility(View.GONE);
            }

            if (deleteIcon)
            {
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivPause.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.GONE);
                holder.ivResume.setVisibility(View.GONE);
            }
            else
            {
                // Outside delete mode, download is shown here for every status except paused. The
                // block after the listeners hides it for a successful download.
                if (downlodInfo.getStatus() != DownloadManager.STATUS_PAUSED)
                    holder.ivDownload.setVisibility(View.VISIBLE);
            }

        }
        else
        {
            // With no download record, the magazine has not been downloaded, so only download or
            // delete can be offered.
            holder.ivResume.setVisibility(View.GONE);
            holder.ivPause.setVisibility(View.GONE);
            if (deleteIcon)
            {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.ivDownload.setVisibility(View.VISIBLE);
            }
        }

        // Each control passes the magazine id as a string to the activity, then posts a redraw so
        // the new status shows.
        holder.ivPause.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((DergilerimActivity) activity).pauseDownload(activity, "" + magazine.getMagazineId());
                recyclerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // The deletion is wrapped in a runnable handed to the yes/no dialog. It removes the local
        // file when one is recorded, asks the activity to delete the magazine, then redraws.
        holder.ivDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Runnable runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                        if (downloadInfo != null)
                        {
                            if (downloadInfo.getLocalUri() != null)
                            {
                                // The stored local URI is used directly as a file path.
                                File tmpFile = new File(downloadInfo.getLocalUri());
                                tmpFile.delete();

                            }
                        }
                        ((DergilerimActivity) activity).deleteUserMagazine(magazine.getMagazineId());
                        recyclerView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                notifyDataSetChanged();
                            }
                        });

                    }
                };

                Utils.yesNoDialog(activity, activity.getString(R.string.silme), "UYARI", R.drawable.icon_modal_warning, runnable);
            }
        });
        holder.ivResume.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((DergilerimActivity) activity).downloadResume(activity, "" + magazine.getMagazineId());
                recyclerView.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // Recycled holders can still carry an earlier item's download handler, so it is cleared
        // first. Only the branch for no record or a failed download attaches a new one.
        holder.ivDownload.setOnClickListener(null);
        // A finished download always hides the download button, whatever the blocks above set.
        if (downlodInfo != null && downlodInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL)
        {
            holder.ivDownload.setVisibility(View.GONE);
        }
        else
        {
            if (deleteIcon)
            {
                holder.ivDelete.setVisibility(View.GONE);
                holder.ivDownload.setVisibility(View.GONE);
            }
            else if (downlodInfo == null || downlodInfo.getStatus() == DownloadManager.STATUS_FAILED)
            {
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.ivDownload.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        ((DergilerimActivity) activity).downloadStructure(magazine);
                        recyclerView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                notifyDataSetChanged();
                            }
                        });

                    }
                });
            }
        }
        // This final pass decides delete mode: it shows delete and the mask and hides every
        // download control, overriding all earlier steps.
        if (deleteIcon)
        {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPause.setVisibility(View.GONE);
            holder.ivDownload.setVisibility(View.GONE);
            holder.ivResume.setVisibility(View.GONE);
            holder.tvDeleteMask.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tvDeleteMask.setVisibility(View.GONE);
        }
    }

    /**
     * Favourites never show download controls; only the delete button and mask change, with the
     * mode.
     */
    private void favorilerFillView(Magazine magazine, ViewHolder holder)
    {
        holder.ivPause.setVisibility(View.GONE);
        holder.ivDownload.setVisibility(View.GONE);

        if (deleteIcon)
        {
            holder.tvDeleteMask.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivPause.setVisibility(View.GONE);
            holder.ivDownload.setVisibility(View.GONE);

        }
        else
        {
            holder.tvDeleteMask.setVisibility(View.GONE);
            holder.ivPause.setVisibility(View.GONE);
            holder.ivDownload.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        }

    }

    /**
     * Lets callers request a redraw, for example when a download finishes. It fails if the adapter
     * was never attached to a RecyclerView.
     */
    public void complete()
    {
        recyclerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        // Stored so click handlers and complete can post refreshes onto this view.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }
}
