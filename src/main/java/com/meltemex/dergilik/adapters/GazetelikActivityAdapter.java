/*
 * Lists downloaded newspapers in a grid where each cell shows the cover, issue date, file size and
 * a download-state control, and switches between an open mode and a delete-selection mode through
 * the deleteIcon flag. When a user profile exists, onBindViewHolder passes each row's detail and
 * holder to DownloadInfoHelper, with this adapter as the DownloadListener. The listener callbacks
 * receive that holder back as an Object and cast it, so they work only with this adapter's
 * ViewHolder. Downloads start through MagazineDownloader after an analytics record is stored, and
 * they are cancelled through DownloadCheckService. Finished magazine downloads are moved into the
 * offline list persisted by SharedPrefUtils.
 */
package com.meltemex.dergilik.adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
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
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.activities.PDFViewerActivity;
import com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.AllDataDeleteListener;
import com.meltemex.dergilik.listeners.DownloadListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.OfflineMagazine;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.ImageDownloadTask;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.views.progressview.CustomProgressView;
import com.meltemex.mozillaonline.providers.downloads.MagazineDownloader;

import java.util.ArrayList;
import java.util.List;

import unnamed.DergilikLogger;

public class GazetelikActivityAdapter extends RecyclerView.Adapter<GazetelikActivityAdapter.ViewHolder> implements DownloadListener {

    /**
     * Backing list of rows; setNewspapers only swaps the reference, and a null list makes
     * getItemCount report to Crashlytics and return 0.
     */
    private ArrayList<NewspaperDetail> newspapers;
    private static final int BYTE_TO_KB = 1024;

    /**
     * 1024 * 1024 = 1,048,576 bytes; used together with BYTE_TO_KB to choose the unit shown in
     * tvSize.
     */
    private final int BYTE_TO_MB = BYTE_TO_KB * BYTE_TO_KB;

    /**
     * Told of each item added to or removed from the delete selection; when null, a selection
     * change only updates the item's flag and the cell.
     */
    private AllDataDeleteListener actionListener;

    /**
     * When true the grid is in delete-selection mode: taps toggle an item's selection instead of
     * opening it, and the mask and check icons are shown. It is read during bind, so a change
     * through setDeleteIcon only reaches cells when they are rebound.
     */
    private boolean deleteIcon;

    /**
     * Notified by deleteClick before the item leaves the list; may be null.
     */
    private DeleteListener deleteListener;


    public GazetelikActivityAdapter(ArrayList<NewspaperDetail> newspapers, DeleteListener deleteListener, AllDataDeleteListener actionListener) {
        this.newspapers = newspapers;
        this.actionListener = actionListener;
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the newspaper whose delete control was clicked.
     */
    public interface DeleteListener {
        void onDeleteClicked(NewspaperDetail magazine);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gv_gazetelik_activity_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        final NewspaperDetail detail = newspapers.get(position);
        final Context context = holder.itemView.getContext();


        ImageLoaderUtilsKt.loadPurpleImageNoCache(holder.ivItemImage, detail.getThumbnail());
        holder.tvMonth.setText(AppUtils.formatDate(detail.getIssue(), false, context));


        holder.ivItemImage.setContentDescription(detail.getTitle());
        // Without a user profile only the cover, date and description are set; no download state,
        // size, delete mode or click listener is bound for the cell.
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {


            // DownloadInfoHelper is given this adapter as its listener to set the row's download
            // state; the delete-mode block below runs afterwards, so its mask and icon visibility
            // win over whatever was set here.
            DownloadInfoHelper.getInstance().updateButtonState(detail, deleteIcon, holder, this);
            // The progress view is keyed by the newspaper id combined with the profile's login
            // number, and it also gets the status icon and mask it drives.
            holder.progress.bind(detail.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), holder.ivStatus, holder.tvDeleteMask, detail.isDeleteMagazineBoolean(),
                    detail.getId(), deleteIcon);


            // Sizes under one megabyte are shown in kilobytes: 524,288 bytes divided by 1,048,576
            // is below 1, so it shows 524,288 / 1024 = 512 KB, while 3,145,728 bytes shows 3 MB.
            if (detail.getFileSize() / BYTE_TO_MB < 1)
                holder.tvSize.setText(detail.getFileSize() / BYTE_TO_KB + " KB");
            else
                holder.tvSize.setText(detail.getFileSize() / BYTE_TO_MB + " MB");

            DownloadInfoHelper.getInstance().setupClickListener(detail, deleteIcon, holder.ivStatus, holder, this);
            // In delete mode every cell gets the bordered mask, and the check icons show whether
            // this item is already selected. Outside delete mode all three views are hidden, so a
            // recycled holder does not keep delete-mode state.
            if (deleteIcon) {
                holder.tvDeleteMask.setVisibility(View.VISIBLE);
                holder.tvDeleteMask.setBackground(ContextCompat.getDrawable(context, R.drawable.border_delete));

                if (detail.isDeleteMagazineBoolean()) {
                    holder.ivAddDelete.setVisibility(View.VISIBLE);
                    holder.ivNotDelete.setVisibility(View.GONE);
                } else {
                    holder.ivAddDelete.setVisibility(View.GONE);
                    holder.ivNotDelete.setVisibility(View.VISIBLE);
                }

            } else {
                holder.ivAddDelete.setVisibility(View.GONE);
                holder.ivNotDelete.setVisibility(View.GONE);
                holder.tvDeleteMask.setVisibility(View.GONE);
            }

            // In delete mode a tap toggles the selection; otherwise it logs a product click with
            // this adapter position and then opens the item according to its download state.
            holder.ivItemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteIcon) {
                        if (!detail.isDeleteMagazineBoolean()) {
                            addDeleteList(holder, detail);
                        } else
                            removeDeleteList(holder, detail);
                    } else {
                        DergilikApplication.getContext().sendProductClick(detail,"İndirdiklerim - Gazetelerim",position, "");

                        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(detail.getId());
                        // With no download record, or a status that is neither successful, paused
                        // nor running, the detail screen opens; a successful download opens the
                        // local PDF instead.
                        if (downloadInfo == null || downloadInfo.getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                            // paused or running downloads are not opened
                            if (downloadInfo == null || (downloadInfo.getStatus() != DownloadManager.STATUS_PAUSED && downloadInfo.getStatus() != DownloadManager.STATUS_RUNNING))
                                NewspaperDetailActivity.newIntent(context, detail.getNewspaperId(), detail.getId());
                        } else {
                            openPdfDocument(view.getContext(), detail);
                        }
                    }
                }
            });


        }

    }


    public ArrayList<NewspaperDetail> getNewspapers() {
        return newspapers;
    }

    public void setNewspapers(ArrayList<NewspaperDetail> newspapers) {
        this.newspapers = newspapers;
    }

    @Override
    public int getItemCount() {
        if (newspapers != null)
            return newspapers.size();
        FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        return 0;
    }

    /**
     * Stores the analytics record in the application's download event map under the newspaper id
     * before starting, then returns whatever MagazineDownloader.startDownload reports. The
     * three-argument overload uses that result to decide whether to switch the cell to the running
     * state.
     */
    public boolean downloadStructure(Context context, NewspaperDetail detail) {

        AnalyticsList analyticsList = new AnalyticsList();
        analyticsList.addContentName(detail.getTitle());
        analyticsList.addDownloadMb(detail.getFileSize());
        analyticsList.addSourceType("İndirdiklerim - Gazetelerim");
        analyticsList.addContentType("Gazete");
        analyticsList.addPageType("Category");

        DergilikApplication.getContext().getDownloadEventHashMap().put(detail.getId(),analyticsList);
        MagazineDownloader magazineDownloader = new MagazineDownloader(detail, DergilikApplication.getContext(), context);
        return magazineDownloader.startDownload(null);

    }

    /**
     * Unselects the item: shows the not-selected icon and clears the item's flag so a rebind shows
     * the same state. It then tells actionListener and replaces the bordered mask with a plain
     * translucent colour.
     */
    private void removeDeleteList(ViewHolder holder, NewspaperDetail detail) {
        holder.ivAddDelete.setVisibility(View.GONE);
        holder.ivNotDelete.setVisibility(View.VISIBLE);

        detail.setDeleteMagazineBoolean(false);
        if (actionListener != null) {
            actionListener.removeNewspaper(detail);
        }
        holder.tvDeleteMask.setBackgroundColor(ContextCompat.getColor(holder.tvDeleteMask.getContext(), R.color.white_transparent_yirmi));
        holder.tvDeleteMask.setVisibility(View.VISIBLE);

    }

    /**
     * Reverse of removeDeleteList: sets the flag, reports the item to actionListener and restores
     * the bordered mask that onBindViewHolder uses in delete mode.
     */
    private void addDeleteList(ViewHolder holder, NewspaperDetail detail) {
        holder.ivAddDelete.setVisibility(View.VISIBLE);
        holder.ivNotDelete.setVisibility(View.GONE);

        detail.setDeleteMagazineBoolean(true);
        if (actionListener != null) {
            actionListener.addNewspaper(detail);
        }
        holder.tvDeleteMask.setVisibility(View.VISIBLE);
        holder.tvDeleteMask.setBackground(ContextCompat.getDrawable(holder.tvDeleteMask.getContext(), R.drawable.border_delete));
    }

    private void notDeleteIcon(ViewHolder holder) {
        holder.ivStatus.setVisibility(View.GONE);
        holder.ivStatus.setImageResource(R.drawable.icon_delete);
        holder.tvDeleteMask.setVisibility(View.VISIBLE);
        holder.ivAddDelete.setVisibility(View.VISIBLE);
        holder.ivNotDelete.setVisibility(View.GONE);
    }


    /**
     * The views are public because DownloadInfoHelper and the listener callbacks below change
     * them; flNewspaperQueue is the overlay that newspaperQueueUi shows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivItemImage;
        public CustomProgressView progress;
        public ImageView ivStatus;
        public TextView tvMonth, tvSize;
        public FrameLayout flNewspaperQueue;
        public TextView tvDeleteMask;
        public ImageView ivAddDelete, ivNotDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivItemImage = itemView.findViewById(R.id.iv_image);
            progress = itemView.findViewById(R.id.progress);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvDeleteMask = itemView.findViewById(R.id.tv_delete_mask);
            ivAddDelete = itemView.findViewById(R.id.iv_add_delete);
            ivNotDelete = itemView.findViewById(R.id.iv_not_delete);
            flNewspaperQueue = itemView.findViewById(R.id.fl_newspaper_queue);

        }
    }

    /**
     * Opens the downloaded file from the local URI that DownloadInfoHelper keeps for this id,
     * passing ArchiveFragment's simple class name as the source screen. The click listener calls
     * it only when the download status is successful.
     */
    public void openPdfDocument(Context context, NewspaperDetail detail) {

        DergilikLogger.logDebug(" BenimkilerActivity - " + detail.getTitle() + " -  dergisi okunma baslaniyor");

        Uri localResourcePdfUri = Uri.parse(DownloadInfoHelper.getInstance().getLocalUri(detail.getId()));
        PDFViewerActivity.showPdfDocument(localResourcePdfUri, detail.getTitle(), detail.getId(), false,
                false, ArchiveFragment.class.getSimpleName(),
                false, "1",
                context, detail.getIssue(), "", false, detail.getNewspaperId());
    }



    public boolean isDeleteIcon() {
        return deleteIcon;
    }

    public void setDeleteIcon(boolean deleteIcon) {
        this.deleteIcon = deleteIcon;
    }

    /**
     * Every listener callback casts through here, so passing any object other than this adapter's
     * ViewHolder throws ClassCastException.
     */
    private ViewHolder getViewHolder(Object object) {
        return (ViewHolder) object;
    }


    @Override
    public void notifyData() {

    }

    /**
     * Download in progress: the status icon becomes the cancel icon at full opacity, and the mask
     * and queue overlay are hidden.
     */
    @Override
    public void running(Object object) {
        getViewHolder(object).ivStatus.setVisibility(View.VISIBLE);
        getViewHolder(object).ivStatus.setImageResource(R.drawable.cancel_icon);
        getViewHolder(object).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(object).ivStatus.setAlpha(1.0f);
        getViewHolder(object).flNewspaperQueue.setVisibility(View.GONE);
    }

    public void cancelDownload(String magMagazineId) {
        DergilikLogger.logDebug(GazetelikActivityAdapter.class, " - download cancel tiklandi");
        DownloadCheckService.cancelDownload(magMagazineId);
    }

    /**
     * Starts the download with the progress view's context and sets the bar to zero; the boolean
     * result of downloadStructure is not used here.
     */
    @Override
    public void startDownloadClick(NewspaperDetail detail, Object object) {
        ViewHolder holder = ((ViewHolder) object);
        downloadStructure(holder.progress.getContext(), detail);
        holder.progress.setProgress(0.0f);
        notifyData();
    }

    /**
     * Resets the progress bar, cancels through DownloadCheckService using the id as a string, then
     * returns the cell to the ready-to-download state.
     */
    @Override
    public void cancelDownloadClick(Object object, NewspaperDetail detail) {
        ViewHolder holder = (ViewHolder) object;
        holder.progress.setProgress(0);
        cancelDownload(detail.getId() + "");
        readyToDownload(object);
    }


    @Override
    public void pending(Object object) {

    }

    @Override
    public void paused(Object object) {

    }

    /**
     * Forwards to the string version, so both cancel paths end in
     * DownloadCheckService.cancelDownload.
     */
    @Override
    public void cancelDownload(int detailId) {
        cancelDownload(detailId + "");
    }

    /**
     * Acts only on a successful download whose URI contains "/magazine/", and only if the
     * application's in-memory download list exists and DownloadCheckService reports the id as
     * downloaded. The entry is removed from that list and appended to the persisted offline list
     * unless an entry with the same id is already there, and then its cover image is fetched.
     */
    public void addOfflineMagazines(Context context, DownloadInfo info, NewspaperDetail detail) {
        try {
            if (info.getStatus() == DownloadManager.STATUS_SUCCESSFUL && info.getUri().contains("/magazine/")) {
                String magazineId = detail.getId() + "";
                if (DergilikApplication.getContext().getDownloadMagazins() != null && DownloadCheckService.isMagazineDownloaded(magazineId, DergilikApplication.getContext())) {

                    OfflineMagazine downloadedMagazin = DownloadCheckService.findMagazine(magazineId, DergilikApplication.getContext());
                    int index = DownloadCheckService.indexOfMagazine(magazineId, DergilikApplication.getContext());
                    if (index >= 0)
                        DergilikApplication.getContext().getDownloadMagazins().remove(index);

                    List<OfflineMagazine> offlineMagazines = SharedPrefUtils.getInstance().getOfflineMagazines();
                    // An empty list cannot already hold the id, so the duplicate check is skipped
                    // and the entry is added directly.
                    if (!offlineMagazines.isEmpty()) {
                        // Integer.parseInt of the id string; a NumberFormatException is caught
                        // below and reported to Crashlytics, and the remaining steps are skipped.
                        if (!DownloadCheckService.containsMagazineId(offlineMagazines, Integer.parseInt(magazineId))) {
                            offlineMagazines.add(downloadedMagazin);
                            SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazines);
                        }
                    } else {
                        offlineMagazines.add(downloadedMagazin);
                        SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazines);
                    }
                    if (downloadedMagazin != null && downloadedMagazin.getCoverUrl() != null) {
                        ImageDownloadTask coverTask = new ImageDownloadTask(context, downloadedMagazin.getCoverUrl(), downloadedMagazin.getMagazineId() + "");
                        coverTask.execute();
                    }

                }
            }
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The offline bookkeeping runs only when there is a download record and a logged-in profile;
     * the status icon and queue overlay are hidden in every case.
     */
    @Override
    public void succesfull(Object object, DownloadInfo info, NewspaperDetail detail) {
        if (info != null && SharedPrefUtils.getInstance().getUserProfile() != null) {
            addOfflineMagazines(getViewHolder(object).ivStatus.getContext(), info, detail);
        }
        getViewHolder(object).ivStatus.setVisibility(View.GONE);
        getViewHolder(object).flNewspaperQueue.setVisibility(View.GONE);

    }

    /**
     * Not yet downloaded: shows the download icon at full opacity and hides the mask, the queue
     * overlay and both selection icons.
     */
    @Override
    public void readyToDownload(Object object) {
        getViewHolder(object).ivStatus.setVisibility(View.VISIBLE);
        getViewHolder(object).ivStatus.setImageResource(R.drawable.icon_download);
        getViewHolder(object).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(object).ivStatus.setAlpha(1.0f);
        getViewHolder(object).flNewspaperQueue.setVisibility(View.GONE);
        getViewHolder(object).ivAddDelete.setVisibility(View.GONE);
        getViewHolder(object).ivNotDelete.setVisibility(View.GONE);
    }

    /**
     * Waiting in the queue: only the queue overlay is shown, and the status icon and mask are
     * hidden.
     */
    @Override
    public void newspaperQueueUi(Object object) {
        getViewHolder(object).ivStatus.setVisibility(View.GONE);
        getViewHolder(object).tvDeleteMask.setVisibility(View.GONE);
        getViewHolder(object).flNewspaperQueue.setVisibility(View.VISIBLE);
    }


    /**
     * deleteListener gets the item first; the item is then removed from the backing list by
     * equality.
     */
    @Override
    public void deleteClick(NewspaperDetail detail) {
        if (deleteListener != null) {
            deleteListener.onDeleteClicked(detail);
        }
        newspapers.remove(detail);
        notifyData();
    }

    /**
     * Downloaded cell: hides the status icon and progress bar, and shows the mask with the
     * not-selected icon.
     */
    @Override
    public void deleteIcon(Object object) {

        getViewHolder(object).ivStatus.setVisibility(View.GONE);
        getViewHolder(object).ivStatus.setImageResource(R.drawable.icon_delete);
        getViewHolder(object).progress.setVisibility(View.GONE);
        getViewHolder(object).tvDeleteMask.setVisibility(View.VISIBLE);
        getViewHolder(object).ivStatus.setAlpha(1.0f);
        getViewHolder(object).flNewspaperQueue.setVisibility(View.GONE);
        getViewHolder(object).ivAddDelete.setVisibility(View.GONE);
        getViewHolder(object).ivNotDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Only an accepted start fades the given image view to alpha 0, resets the progress and
     * switches the cell to running; a rejected start leaves the cell unchanged.
     */
    @Override
    public void downloadStructure(NewspaperDetail newspaperDetail, ImageView forDynamicUrl, Object object) {
        if (downloadStructure(forDynamicUrl.getContext(), newspaperDetail)) {
            forDynamicUrl.setAlpha(0.0f);
            ((ViewHolder) object).progress.setProgress(0);
            running(object);
        }
    }

}
