/*
 * Binds the user's downloaded magazines to grid rows and drives each row's download, read and
 * delete behaviour. onBindViewHolder loads the cover, term and size and asks DownloadInfoHelper
 * for the magazine's DownloadInfo. dergilerimFillView then picks a row state (ready, running,
 * finished or delete), which the small private helpers apply to the holder's views. Tapping the
 * status icon starts, restarts or cancels a download through MagazineDownloader and
 * DownloadCheckService, or in delete mode removes the file and the item. Tapping the row opens the
 * PDF or the detail page, or toggles the row's delete selection. The deleteIcon flag, set through
 * setUserMagazinesAndDeleteIcon, switches every row between normal and delete mode.
 */
package com.meltemex.dergilik.adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.PDFViewerActivity;
import com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment;
import com.meltemex.dergilik.fragments.bottomnavbar.archive.ArchiveActionListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Magazine;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DergilikLogger;

public class DergilerimActivityDergilerimAdapter extends RecyclerView.Adapter<DergilerimActivityDergilerimAdapter.ViewHolder> {
    /**
     * Divisors that turn the magazine size in bytes into the KB or MB label built in
     * onBindViewHolder.
     */
    private static final int BYTE_TO_KB = 1024;
    private final int BYTE_TO_MB = 1024 * 1024;
    /**
     * Receives each item removed through the status icon while the adapter is in delete mode.
     */
    private DeleteClickListener actionListener;// aksiyon icin
    private ArchiveActionListener deleteListListener; // silme islemi icin
    private ArrayList<Magazine> userMagazines;
    /**
     * When true, every row is in delete mode: status icon taps delete the download and row taps
     * toggle the delete selection.
     */
    private boolean deleteIcon;
    /**
     * Static, so the 1700 ms tap throttle is shared by all instances and all rows; because it
     * starts at class load, a tap within 1700 ms of that moment is also ignored.
     */
    private static long lastActionButtonTapTime = System.currentTimeMillis();

    public DergilerimActivityDergilerimAdapter(ArrayList<Magazine> userMagazines, DeleteClickListener

                                                       actionListener, ArchiveActionListener deleteListListener) {
        this.userMagazines = userMagazines;
        this.deleteListListener = deleteListListener;
        this.actionListener = actionListener;

    }

    /**
     * Marks the magazine as selected for deletion in two places: the model flag read at bind time
     * and the listener's delete list. It then shows the selected marker and the delete border.
     */
    private void addDeleteList(ViewHolder holder, Magazine magazine) {
        holder.ivAddDelete.setVisibility(View.VISIBLE);
        holder.ivNotDelete.setVisibility(View.GONE);
        magazine.setDeleteMagazineBoolean(true);
        if (deleteListListener != null) {
            deleteListListener.addMagazine(magazine);
        }
        holder.tvDeleteMask.setVisibility(View.VISIBLE);
        holder.tvDeleteMask.setBackground(ContextCompat.getDrawable(holder.tvDeleteMask.getContext(), R.drawable.border_delete));
    }

    /**
     * Delete-mode look for an unselected row: the status icon and progress are hidden and the
     * unselected marker is shown; the icon image is swapped even though the icon stays hidden.
     */
    private void deleteIcon(ViewHolder holder) {
        holder.ivStatus.setVisibility(View.GONE);
        holder.ivStatus.setImageResource(R.drawable.icon_delete);
        holder.tvDeleteMask.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.ivAddDelete.setVisibility(View.GONE);
        holder.ivNotDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the row state. Delete mode takes precedence; otherwise a missing DownloadInfo or a
     * missing PDF on disk means ready to download. A successful status counts as finished only
     * when the last and current progress values match; otherwise the row still shows as running.
     * Failed or paused downloads are cancelled and reset to ready, and any other status leaves the
     * views as they were.
     */
    private void dergilerimFillView(Magazine magazine, DownloadInfo downloadInfo, ViewHolder holder) {
        if (deleteIcon) {
            deleteIcon(holder);
        } else {
            // Holds true when the magazine's PDF does not exist on disk.
            boolean pdfFile = !AppUtils.getPdfFile(magazine.getMagazineId()).exists();
            if (downloadInfo == null || pdfFile) {
                readyToDownload(holder);
            } else {
                if (downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    if (downloadInfo.getLastProgress() == downloadInfo.getCurrentProgress()) {
                        successful(holder, downloadInfo, magazine);
                    } else {
                        running(holder);
                    }
                } else if (downloadInfo.getStatus() == DownloadManager.STATUS_RUNNING || downloadInfo.getStatus() == DownloadManager.STATUS_PENDING) {
                    running(holder);
                } else if (downloadInfo.getStatus() == DownloadManager.STATUS_FAILED || downloadInfo.getStatus() == DownloadManager.STATUS_PAUSED) {
                    cancelDownload("" + magazine.getMagazineId());
                    readyToDownload(holder);
                }
            }
        }
    }

    /**
     * Delete-mode look for a selected row: the mask and the selected marker are shown and the
     * status icon is hidden.
     */
    private void notDeleteIcon(ViewHolder holder) {
        holder.ivStatus.setVisibility(View.GONE);
        holder.ivStatus.setImageResource(R.drawable.icon_delete);
        holder.tvDeleteMask.setVisibility(View.VISIBLE);
        holder.ivAddDelete.setVisibility(View.VISIBLE);
        holder.ivNotDelete.setVisibility(View.GONE);
    }

    /**
     * Resets a row to its idle look: all overlays are hidden and the progress view is cleared to 0
     * and hidden.
     */
    private void readyToDownload(ViewHolder holder) {
        holder.ivStatus.setVisibility(View.GONE);
        holder.ivStatus.setImageResource(R.drawable.icon_download);
        holder.tvDeleteMask.setVisibility(View.GONE);
        holder.ivAddDelete.setVisibility(View.GONE);
        holder.ivNotDelete.setVisibility(View.GONE);
        holder.progress.setProgress(0);
        holder.progress.setVisibility(View.GONE);
    }

    /**
     * Reverse of addDeleteList: clears the model flag, drops the magazine from the listener's list
     * and shows the unselected marker; the delete border stays visible because the row is still in
     * delete mode.
     */
    private void removeDeleteList(ViewHolder holder, Magazine magazine) {
        holder.ivAddDelete.setVisibility(View.GONE);
        holder.ivNotDelete.setVisibility(View.VISIBLE);
        magazine.setDeleteMagazineBoolean(false);
        if (deleteListListener != null) {
            deleteListListener.removeMagazine(magazine);
        }
        holder.tvDeleteMask.setBackground(ContextCompat.getDrawable(holder.tvDeleteMask.getContext(), R.drawable.border_delete));
        holder.tvDeleteMask.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the cancel icon at full opacity; alpha is restored here because starting a download
     * with no earlier info sets it to 0.
     */
    private void running(ViewHolder holder) {
        holder.ivStatus.setVisibility(View.VISIBLE);
        holder.ivStatus.setImageResource(R.drawable.cancel_icon);
        holder.ivAddDelete.setVisibility(View.GONE);
        holder.ivNotDelete.setVisibility(View.GONE);
        holder.tvDeleteMask.setVisibility(View.GONE);
        holder.ivStatus.setAlpha(1f);
    }

    /**
     * Records the finished download as an offline magazine when a user is logged in, then returns
     * the row to its idle look.
     */
    private void successful(ViewHolder holder, DownloadInfo downloadInfo, Magazine magazine) {
        if (downloadInfo != null) {
            if (SharedPrefUtils.getInstance().getUserProfile() != null) {
                addOfflineMagazines(holder.tvDeleteMask.getContext(), downloadInfo, magazine);
            }
        }
        readyToDownload(holder);
    }

    /**
     * Moves a finished magazine from the application's in-memory download list into the offline
     * list saved through SharedPrefUtils. It acts only for a successful download whose URI
     * contains /magazine/ and which DownloadCheckService reports as downloaded. An id already in
     * the saved list is not added again, while an empty list always takes the new entry. A cover
     * image download starts afterwards when a cover URL exists.
     */
    public void addOfflineMagazines(Context appContext, DownloadInfo downloadInfo, Magazine magazine) {
        try {
            if (downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL && downloadInfo.getUri().contains("/magazine/")) {
                String magazineId = "" + magazine.getMagazineId();
                if (DergilikApplication.getContext().getDownloadMagazins() != null && DownloadCheckService.isMagazineDownloaded(magazineId, DergilikApplication.getContext())) {
                    OfflineMagazine offlineMagazine = DownloadCheckService.findMagazine(magazineId, DergilikApplication.getContext());
                    int indexMagazine = DownloadCheckService.indexOfMagazine(magazineId, DergilikApplication.getContext());
                    if (indexMagazine >= 0) {
                        // The index is negative when the magazine is not in the list, and then
                        // nothing is removed.
                        DergilikApplication.getContext().getDownloadMagazins().remove(indexMagazine);
                    }
                    List<OfflineMagazine> offlineMagazines = SharedPrefUtils.getInstance().getOfflineMagazines();
                    if (!offlineMagazines.isEmpty()) {
                        if (!DownloadCheckService.containsMagazineId(offlineMagazines, Integer.parseInt(magazineId))) {
                            offlineMagazines.add(offlineMagazine);
                            SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazines);
                        }
                    } else {
                        offlineMagazines.add(offlineMagazine);
                        SharedPrefUtils.getInstance().setOfflineMagazines(offlineMagazines);
                    }
                    if (offlineMagazine != null && offlineMagazine.getCoverUrl() != null) {
                        new ImageDownloadTask(appContext, offlineMagazine.getCoverUrl(), offlineMagazine.getMagazineId() + "").execute();
                    }
                }
            }
        } catch (NumberFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Delegates to DownloadCheckService with the magazine id as text.
     */
    public void cancelDownload(String id) {
        DergilikLogger.logDebug(DergilerimActivityDergilerimAdapter.class, "Download cancel tiklandi");
        DownloadCheckService.cancelDownload(id);
    }

    /**
     * Stores analytics data for the download under the magazine id in the application's event map,
     * then starts a MagazineDownloader with both the application context and the given context.
     */
    public void downloadStructure(Context context, Magazine magazine) {
        AnalyticsList contentProductData = new AnalyticsList();
        String name = magazine.getTitle();
        contentProductData.addLanguage(magazine.getLanguage());
        contentProductData.addContentName(name);
        contentProductData.addDownloadMb(magazine.getSize());
        contentProductData.addSourceType("İndirdiklerim - Dergilerim");
        contentProductData.addContentType("Dergi");
        DergilikApplication.getContext().getDownloadEventHashMap().put(magazine.getMagazineId(), contentProductData);
        new MagazineDownloader(magazine, DergilikApplication.getContext(), context).start();
    }

    @Override
    public int getItemCount() {
        // A null list is reported to Crashlytics and treated as empty, so the list shows no rows
        // instead of failing.
        if (userMagazines != null) {
            return userMagazines.size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    /**
     * Opens the viewer on the local URI that DownloadInfoHelper holds for this magazine, passing
     * ArchiveFragment's simple name as the source; String.valueOf keeps the log line working when
     * a field is null by printing null.
     */
    public void openPdfDocument(Context context, Magazine magazine) {
        String name = String.valueOf(magazine.getName());
        String title = String.valueOf(magazine.getTitle());
        String term = String.valueOf(magazine.getTerm());
        DergilikLogger.logDebug(DergilerimActivityDergilerimAdapter.class, " - " + name + " - " + title + " - " + term + " dergisi okunma baslaniyor");
        PDFViewerActivity.showPdfDocument(Uri.parse(DownloadInfoHelper.getInstance().getLocalUri(magazine.getMagazineId())), magazine.getTitle(), magazine.getMagazineId(), false, false, ArchiveFragment.class.getSimpleName(), true, context, null);
    }

    /**
     * Replaces the data and the mode together and rebinds every row, since a mode change alters
     * the look of all rows.
     */
    public void setUserMagazinesAndDeleteIcon(ArrayList<Magazine> userMagazines, boolean showDelete) {
        this.userMagazines = userMagazines;
        this.deleteIcon = showDelete;
        notifyDataSetChanged();
    }

    /**
     * Dergilerim sayfasındaki adapter
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Magazine magazine = userMagazines.get(position);
        Context context = holder.itemView.getContext();
        String urlImage;
        // Falls back to the first entry of the thumbnail list when no single thumbnail URL is set,
        // and to the placeholder when that list is empty too.
        if (magazine.getThumbnailUrl() == null && !magazine.getThumbnailUrls().isEmpty()) {
            urlImage = magazine.getThumbnailUrls().get(0);
        } else {
            urlImage = magazine.getThumbnailUrl();
        }
        ImageLoaderUtilsKt.loadPurpleImage(holder.ivItemImage, urlImage);
        holder.ivItemImage.setContentDescription(magazine.getTitle());
        holder.tvItemText.setText(magazine.getTerm());
        // Download state, size and tap handling are set only when a profile is logged in; without
        // one the row shows just the cover and term.
        if (SharedPrefUtils.getInstance().getUserProfile() != null) {
            DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
            dergilerimFillView(magazine, downloadInfo, holder);
            // The progress view is keyed by the magazine id combined with the login number, the
            // same expression used below when the download map is updated, so both refer to one
            // entry.
            holder.progress.bind(magazine.getMagazineId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), holder.ivStatus, holder.tvDeleteMask, magazine.isDeleteMagazineBoolean(), magazine.getMagazineId(), deleteIcon);
            String size;
            // A size below one megabyte is shown in kilobytes: 512000 bytes falls under 1 in the
            // MB test and is shown as KB, while 5242880 bytes is shown as MB.
            if (magazine.getSize() / (BYTE_TO_MB) < 1) {
                size = magazine.getSize() / (BYTE_TO_KB) + " KB";
            } else {
                size = magazine.getSize() / (BYTE_TO_MB) + " MB";
            }
            holder.tvSize.setText(size);
            // Reacts only on ACTION_UP but consumes every event, so taps on the status icon do not
            // reach the row's click listener.
            holder.ivStatus.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        long currentTapTime = System.currentTimeMillis();

                        // Taps closer than 1700 ms to the last accepted one are swallowed: after
                        // an accepted tap at 1000 ms, a tap at 2500 ms differs by 1500 and is
                        // ignored.
                        if (currentTapTime - lastActionButtonTapTime < 1700) {
                            return true;
                        }

                        lastActionButtonTapTime = currentTapTime;
                        // Shows a progress indicator on the icon and hides it 1500 ms later
                        // through a Handler on the current thread's looper.
                        AppUtils.showProgress(v);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.hideProgress(v);
                            }
                        }, 1500);

                        // Download info is read again at tap time rather than taken from bind
                        // time, since the state may have changed since then.
                        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                        if (!deleteIcon) {
                            if (downloadInfo != null) {
                                int status = downloadInfo.getStatus();
                                // A zero status or STATUS_FAILED falls through to a new download;
                                // a running download is cancelled and the row reset; any other
                                // status ignores the tap.
                                if (status != 0) {
                                    if (status == DownloadManager.STATUS_RUNNING) {
                                        cancelDownload("" + magazine.getMagazineId());
                                        readyToDownload(holder);
                                        return true;
                                    }
                                    if (status != DownloadManager.STATUS_FAILED) {
                                        return true;
                                    }
                                }
                                downloadStructure(v.getContext(), magazine);
                                // Read again after starting, so the entry stored under the
                                // user-specific key is marked running right away and later lookups
                                // see it as running.
                                downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                                if (downloadInfo != null) {
                                    downloadInfo.setStatus(DownloadManager.STATUS_RUNNING);
                                    DergilikApplication.getContext().getDownloadInfoHashMap().put(magazine.getMagazineId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), downloadInfo);
                                }
                            } else {
                                downloadStructure(v.getContext(), magazine);
                                // With no earlier info the icon is made invisible; a later bind in
                                // the running state sets alpha back to 1.
                                holder.ivStatus.setAlpha(0f);
                            }
                        } else {
                            if (downloadInfo != null) {
                                // Deletes the downloaded file at the local path, when one is
                                // recorded.
                                if (downloadInfo.getLocalUri() != null) {
                                    File file = new File(downloadInfo.getLocalUri());
                                    file.delete();
                                }
                            }
                            if (actionListener != null) {
                                actionListener.onDeleteClicked(magazine);
                            }
                            // Removes the item at the position captured when this row was bound.
                            userMagazines.remove(position);
                        }
                    }
                    return true;
                }
            });

            // Applies the selection markers from the model flag, so a recycled row matches this
            // magazine's selection.
            if (deleteIcon) {
                holder.tvDeleteMask.setVisibility(View.VISIBLE);
                holder.tvDeleteMask.setBackground(ContextCompat.getDrawable(context, R.drawable.border_delete));
                if (magazine.isDeleteMagazineBoolean()) {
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
            // In delete mode a row tap toggles the selection. Otherwise it sends a product click,
            // then opens the PDF when the download succeeded. It opens the detail page when there
            // is no info or the download is neither paused nor running. A paused or running
            // download gets only the analytics event.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteIcon) {
                        if (!magazine.isDeleteMagazineBoolean()) {
                            addDeleteList(holder, magazine);
                        } else {
                            removeDeleteList(holder, magazine);
                        }
                    } else {
                        DergilikApplication.getContext().sendProductClick(magazine, "İndirdiklerim - Dergilerim", position, "");
                        DownloadInfo downloadInfo = DownloadInfoHelper.getInstance().getDownloadInfo(magazine.getMagazineId());
                        if (downloadInfo != null && downloadInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                            openPdfDocument(v.getContext(), magazine);
                        } else if (downloadInfo == null || (downloadInfo.getStatus() != DownloadManager.STATUS_PAUSED && downloadInfo.getStatus() != DownloadManager.STATUS_RUNNING)) {
                            DergiDetayActivity.newIntent(v.getContext(), magazine.getMagazineId());
                        }
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public DergilerimActivityDergilerimAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates each row without attaching it to the parent, because RecyclerView adds the row
        // itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dergilerim_item, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Gerdilerim ekranındaki custom recyclerview’ın custom adapter’ımıza bağlanabilmesi için ViewHolder sınıfı implement etmemiz gerekiyor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivItemImage;
        public ImageView ivAddDelete;
        public ImageView ivNotDelete;
        public ImageView ivStatus;
        public TextView tvSize;
        public TextView tvDeleteMask;
        public CustomProgressView progress;
        public TextView tvItemText;

        /**
         * Looks up every row view once, so binding does not repeat findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            ivItemImage = view.findViewById(R.id.iv_item_image);
            tvDeleteMask = view.findViewById(R.id.tv_delete_mask);
            progress = view.findViewById(R.id.progress);
            ivStatus = view.findViewById(R.id.iv_status);
            tvItemText = view.findViewById(R.id.tv_item_text);
            tvSize = view.findViewById(R.id.tv_size);
            ivAddDelete = view.findViewById(R.id.iv_add_delete);
            ivNotDelete = view.findViewById(R.id.iv_not_delete);
        }
    }

    /**
     * Implemented by the host to handle a magazine deleted through the status icon in delete mode.
     */
    public interface DeleteClickListener {
        void onDeleteClicked(Magazine magazine);
    }
}
