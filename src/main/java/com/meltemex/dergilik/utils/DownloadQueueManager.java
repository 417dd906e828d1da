/*
 * Keeps two in-memory lists of magazine downloads: a waiting queue and an active list. It decides
 * which entries start, which wait and which are restarted. processQueue fills up to five active
 * slots, taking manual entries before automatic ones. startDownload hands an automatic entry to a
 * MagazineDownloader built from the user profile's auto-download list, and a manual entry to
 * DownloadCheckService. Entries are matched by their download id string throughout, and
 * cleanupDownloadById also scans DownloadInfoHelper's map for failed downloads and schedules them
 * again. getInstance must run before the methods that read the static application field, because
 * only it assigns that field.
 */
package com.meltemex.dergilik.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.AutoDownload;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.DownloadQueue;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.mozillaonline.providers.downloads.MagazineDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DergilikLogger;

public class DownloadQueueManager {

    /**
     * Lazily created singleton; getInstance also fills application, which startAutoDownloads,
     * startDownload and processQueue read.
     */
    private static DownloadQueueManager instance = null;
    private static DergilikApplication application = null;

    /**
     * Waiting entries in insertion order; processQueue takes the first manual entry, and only when
     * there is none, the first automatic one.
     */
    private List<DownloadQueue> queuedDownloads = new ArrayList<>();
    /**
     * Entries treated as running; its size compared with five decides whether processQueue starts
     * more or prunes this list.
     */
    private List<DownloadQueue> activeDownloads = new ArrayList<>();

    /**
     * Cancels through DownloadCheckService using the id as a string, then calls
     * cleanupDownloadById, which drops the entry from the active list and also reruns the
     * failed-download scan.
     */
    private void stopDownload(DownloadQueue downloadQueue) {
        log("indirme durduruldu = " + downloadQueue.toString());
        DownloadCheckService.cancelDownload(downloadQueue.getDownlaodId() + "");
        cleanupDownloadById(downloadQueue.getDownlaodId());
    }

    /**
     * Takes the last path segment of the local URI after removing ".pdf", e.g. "/files/1234.pdf"
     * gives "1234"; any exception, such as a null URI, is logged and an empty string returned.
     */
    private String extractDownloadId(DownloadInfo downloadInfo) {
        try {
            String[] pathSegments = downloadInfo.getLocalUri().replace(".pdf", "").split("/");
            String downloadId = pathSegments[pathSegments.length - 1];
            log("DOWNLOAD ID = " + downloadId);
            return downloadId;
        } catch (Exception e) {
            log("HATAAAAAA -> " + e.getMessage());
            return "";
        }
    }

    /**
     * Not synchronized; the application context is fetched once and kept for later calls.
     */
    public static DownloadQueueManager getInstance() {
        if (instance == null) {
            instance = new DownloadQueueManager();
        }
        if (application == null) {
            application = DergilikApplication.getContext();
        }
        return instance;
    }

    private void log(String s) {
        DergilikLogger.logDebug(s);
    }

    /**
     * The first pass removes every active entry with this id, using the iterator's remove so the
     * list can change while it is being walked.
     */
    private void cleanupDownloadById(String id) {
        for (Iterator<DownloadQueue> iterator = getDownloadingList().iterator(); iterator.hasNext(); ) {
            DownloadQueue downloadQueue = iterator.next();
            if (downloadQueue.getDownlaodId().equals(id)) {
                iterator.remove();
                log("İndirilenlerden siliniyor; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName() + " - auto = " + isAutoDownloadId(downloadQueue.getDownlaodId()));
            }
        }

        // Failed downloads are dropped, their file deleted and restarted after a short delay
        for (Map.Entry<String, DownloadInfo> entry : DownloadInfoHelper.getInstance().getDownloadInfoMap().entrySet()) {
            DownloadInfo downloadInfo = entry.getValue();

            if (downloadInfo == null || downloadInfo.getLocalUri() == null) {
                continue;
            }
            // A download counts as failed when it has made progress but its total size is
            // negative.
            if (downloadInfo.getCurrentProgress() > 0
                    && downloadInfo.getTotalProgress() < 0) {

                log("FAIL OLAN = " + downloadInfo.toString());
                // The break below means at most one active entry is restarted for each failed
                // DownloadInfo.
                for (Iterator<DownloadQueue> iterator = getDownloadingList().iterator(); iterator.hasNext(); ) {
                    DownloadQueue downloadQueue = iterator.next();
                    // Matching is by equality with the extracted id.
                    if (extractDownloadId(downloadInfo).equals(downloadQueue.getDownlaodId())
                    ) {
                        iterator.remove();
                        try {
                            // Integer.parseInt throws for a non-numeric id; the catch below only
                            // logs it, so the stop and the delayed restart still happen.
                            File file = new File(DownloadInfoHelper.getInstance().getLocalUri(Integer.parseInt(downloadQueue.getDownlaodId())));
                            if (file.exists() && file.delete()) {
                                log("Dosya silindi...... id = " + downloadQueue.getDownlaodId());
                            } else {
                                log("Dosya silinmedi...... id = " + downloadQueue.getDownlaodId());
                            }
                        } catch (Exception e) {
                            log("Dosya silme HATASIIIIII...... id = " + downloadQueue.getDownlaodId() + " error message = " + e.getMessage());
                        }
                        // The entry is already off the list here, so this mainly cancels the
                        // download and triggers another cleanup pass.
                        stopDownload(downloadQueue);
                        log("İnenler listesinden siliniyor. Tekrar indirilecek = " + downloadQueue.toString());
                        // new Handler() uses the calling thread's looper; after 1200 ms the entry
                        // is started again, but startDownload does not put it back on the active
                        // list.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                log("İndirme başlayacak= " + downloadQueue.toString());
                                startDownload(downloadQueue);
                            }
                        }, 1200);
                        break;
                    }
                }
            }

        }
    }


    /**
     * Removes every queued entry whose download id matches, not just the first.
     */
    private void removeFromQueue(String id) {
        for (Iterator<DownloadQueue> iterator = getQueue().iterator(); iterator.hasNext(); ) {
            DownloadQueue downloadQueue = iterator.next();
            if (downloadQueue.getDownlaodId().equals(id)) {
                iterator.remove();
                log("Kuyruktan siliniyor; id = " + downloadQueue.getDownlaodId() +
                        " - title = " + downloadQueue.getName()
                        + " - auto = " + isAutoDownloadId(downloadQueue.getDownlaodId()));
            }
        }
    }

    /**
     * Skips the add when an entry with the same download id is already queued; otherwise appends
     * at the end, so entries of one kind are taken in arrival order.
     */
    public void addToQueue(DownloadQueue downloadQueue) {
        for (DownloadQueue q : getQueue()) {
            if (q != null) {
                if (q.getDownlaodId().equals(downloadQueue.getDownlaodId())) {
                    log("Kuyrukta var zaten; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    return;
                }
            }
        }
        if (getQueue().add(downloadQueue)) {
            log("Kuyruğa eklendi; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
        } else {
            log("Kuyruğa eklenmedi; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
        }
    }


    /**
     * Both the isDownloading call and the loop after it reject a download id already on the active
     * list; a new entry is built with createDownloadQueue and appended.
     */
    public void addToDownloading(String id,
                                 String url,
                                 String name,
                                 Context context,
                                 String downloadId,
                                 boolean showMessage,
                                 boolean newspaper) {
        if (isDownloading(downloadId)) {
            log("İnenler listesinde zaten var; id = " + downloadId + " - title = " + name);
            return;
        }
        for (DownloadQueue q : getDownloadingList()) {
            if (q != null) {
                if (q.getDownlaodId().equals(downloadId)) {
                    log("İnenler listesinde zaten var; id = " + downloadId + " - title = " + name);
                    return;
                }
            }
        }
        if (getDownloadingList().add(createDownloadQueue(
                id,
                url,
                name,
                context,
                downloadId,
                showMessage,
                newspaper
        ))) {
            log("İnenler listesine eklendi; id = " + downloadId + " - title = " + name);
        } else {
            log("İnenler listesine EKLENMEDİİİ; id = " + downloadId + " - title = " + name);
        }
        log("inenler size = " + getDownloadingList().size());
    }

    public void clearQueue() {
        getQueue().clear();
        getQueue().clear();
    }

    /**
     * Returns a new list of the automatic entries from the queue (isQueue true) or the active
     * list, in their original order; removing from the result leaves the source unchanged.
     */
    public List<DownloadQueue> getAutoDownloads(boolean isQueue) {
        List<DownloadQueue> autoDownloadsQueue = new ArrayList<>();
        List<DownloadQueue> list = isQueue ? getQueue() : getDownloadingList();
        for (DownloadQueue downloadQueue : list) {
            if (downloadQueue.isAutoDownload()) {
                autoDownloadsQueue.add(downloadQueue);
            }
        }
        return autoDownloadsQueue;
    }

    public List<DownloadQueue> getQueue() {
        return queuedDownloads;
    }

    public List<DownloadQueue> getDownloadingList() {
        return activeDownloads;
    }

    /**
     * Same as getAutoDownloads but keeps the entries whose auto flag is false.
     */
    public List<DownloadQueue> getManualDownloads(boolean isQueue) {
        List<DownloadQueue> manualDownloadsQueue = new ArrayList<>();
        List<DownloadQueue> list = isQueue ? getQueue() : getDownloadingList();
        for (DownloadQueue downloadQueue : list) {
            if (!downloadQueue.isAutoDownload()) {
                manualDownloadsQueue.add(downloadQueue);
            }
        }
        return manualDownloadsQueue;
    }

    /**
     * True only when the stored profile's auto-download list has a non-null item whose magazine
     * id, as a string, equals the argument; false when there is no profile or list.
     */
    public boolean isAutoDownloadId(String downloadId) {
        Profile profile = SharedPrefUtils.getInstance().getUserProfile();
        if (profile != null && profile.getAutoDownloadList() != null) {
            for (AutoDownload autoDownload : profile.getAutoDownloadList()) {
                if (autoDownload != null) {
                    if (String.valueOf(autoDownload.getMagazineId()).equals(downloadId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isDownloading(String downloadId) {
        for (DownloadQueue q : getDownloadingList()) {
            if (q != null) {
                if (q.getDownlaodId().equals(downloadId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the other lookups, this matches on getId rather than the download id.
     */
    public boolean isQueued(String id) {
        boolean isQueued = false;
        for (DownloadQueue downloadQueue : getQueue()) {
            if (downloadQueue.getId().equals(id)) {
                isQueued = true;
                break;
            }
        }
        return isQueued;
    }

    /**
     * The auto flag is taken from isAutoDownloadId applied to id, the first argument.
     */
    public DownloadQueue createDownloadQueue(String id,
                                             String url,
                                             String name,
                                             Context context,
                                             String downloadId,
                                             boolean showMessage,
                                             boolean newspaper) {
        return new DownloadQueue(
                id,
                url,
                name,
                context,
                downloadId,
                showMessage,
                newspaper,
                isAutoDownloadId(id));
    }

    /**
     * Clears the active list first, including the failed-download scan, then the waiting queue.
     */
    public void removeFromAllLists(String downloadId) {
        cleanupDownloadById(downloadId);
        removeFromQueue(downloadId);
    }

    /**
     * Items at indices 0 to 4 start at once with an analytics entry keyed by magazine id, and
     * later items are queued as automatic entries; for 8 items, 0 to 4 start and 5 to 7 wait.
     */
    public void startAutoDownloads(Context context, List<AutoDownload> autoDownloadList) {
        if (autoDownloadList == null) {
            log("autoDownloadList = null");
            return;
        }
        for (int i = 0; i < autoDownloadList.size(); i++) {
            AutoDownload autoDownload = autoDownloadList.get(i);
            if (autoDownload != null) {
                // The limit counts list positions, so a null at index 2 leaves only four downloads
                // started.
                if (i < 5) {
                    AnalyticsList analyticsList = new AnalyticsList();
                    analyticsList.addContentName(autoDownload.getTitle());
                    analyticsList.addContentType("Dergi");
                    application.getDownloadEventHashMap().put(autoDownload.getMagazineId(), analyticsList);
                    new MagazineDownloader(
                            context,
                            application,
                            autoDownload.getMagazineId(),
                            autoDownload.getTitle(),
                            autoDownload.getImageUrl(),
                            autoDownload.getTerm(),
                            autoDownload.isEncrypted()
                    ).start();
                    DergilikLogger.logDebug("AutoDownload basliyor = " + autoDownload.toString());
                    log("AUTODOWNLOAD basliyor id = " + autoDownload.toString());
                } else {
                    DergilikLogger.logDebug("AutoDownload kuyruga aliniyor = " + autoDownload.toString());
                    log("autoDownload sınırı gecildi kuyruga eklenecek" + autoDownload.toString());
                    // The magazine id fills both id and download id, the image URL goes in the url
                    // slot, and the entry is marked auto, showMessage true and newspaper false.
                    addToQueue(new DownloadQueue(
                            String.valueOf(autoDownload.getMagazineId()),
                            autoDownload.getImageUrl(),
                            autoDownload.getTitle(),
                            context,
                            String.valueOf(autoDownload.getMagazineId()),
                            true,
                            false,
                            true
                    ));
                }
            } else {
                log("autoDownload = null");
            }
        }
    }

    /**
     * An automatic entry starts only if the current profile still lists its magazine; otherwise
     * nothing starts, and the entry, already taken off the queue by processQueue, is in neither
     * list.
     */
    public void startDownload(DownloadQueue downloadQueue) {
        log("startDownload; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
        if (downloadQueue.isAutoDownload()) {
            Profile profile = SharedPrefUtils.getInstance().getUserProfile();
            if (profile == null || profile.getAutoDownloadList() == null) {
                return;
            }
            for (AutoDownload autoDownload : profile.getAutoDownloadList()) {
                if (autoDownload != null && String.valueOf(autoDownload.getMagazineId()).equals(downloadQueue.getDownlaodId())) {
                    new MagazineDownloader(
                            downloadQueue.getContext(),
                            application,
                            autoDownload.getMagazineId(),
                            autoDownload.getTitle(),
                            autoDownload.getImageUrl(),
                            autoDownload.getTerm(),
                            autoDownload.isEncrypted()).start();
                    log("AUTO----startDownload; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    break;
                }
            }
        } else {
            log("MANUELLLL----startDownload; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
            DownloadCheckService.startMagazineDownload(downloadQueue.getContext(),
                    downloadQueue.getId(),
                    downloadQueue.getDownlaodId(),
                    downloadQueue.getName(),
                    downloadQueue.isShowMessage(),
                    downloadQueue.isNewspaper(),
                    downloadQueue.getUrl(),
                    null
            );
        }
    }

    /**
     * With fewer than five active entries it starts queued ones up to the number of free slots,
     * e.g. 3 active allows 2. When full, it prunes stale active entries and calls itself once more
     * if that freed a slot and the queue is not empty.
     */
    public void processQueue() {
        log("Kuyruk doluysa indirme yapılacak");
        if (getDownloadingList().size() < 5) {
            for (int j = 0; j < 5 - getDownloadingList().size(); j++) {
                DownloadQueue downloadQueue = null;
                List<DownloadQueue> manualQueue = getManualDownloads(true);
                if (manualQueue.size() > 0) {
                    downloadQueue = manualQueue.get(0);
                    log("Kuyruk MANUEL id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                } else {
                    List<DownloadQueue> autoQueue = getAutoDownloads(true);
                    if (autoQueue.size() > 0) {
                        downloadQueue = autoQueue.get(0);
                        // Before an automatic entry is retried, any earlier attempt is cancelled
                        // and a zero-length PDF left behind is deleted.
                        stopDownload(downloadQueue);
                        File file = AppUtils.getPdfFile(downloadQueue.getDownlaodId());
                        if (file.exists()) {
                            if (file.length() == 0) {
                                log("AUTO DOSYA VAR!! SİLİNİYOR = " + downloadQueue.toString());
                                file.delete();
                            }
                        }
                        log("Kuyruk AUTO id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    }
                }
                if (downloadQueue != null) {
                    log("Kuyruk dolu id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    // Removed from the queue before it starts, so a later pass of this loop cannot
                    // pick it again.
                    removeFromQueue(downloadQueue.getDownlaodId());
                    startDownload(downloadQueue);
                } else {
                    log("Kuyruk boş");
                }
            }
        } else {
            log("İNENLER SINIRI AŞTI !! " + getDownloadingList().size() + " - applicationDownloadSize = " + application.getDownloadMagazine().size());
            log("getDownloadingList = " + getDownloadingList().toString());
            log("dergilikApplication.getDownloadMagazine() = " + application.getDownloadMagazine().toString());
            for (Iterator<DownloadQueue> iterator = getDownloadingList().iterator(); iterator.hasNext(); ) {
                DownloadQueue downloadQueue = iterator.next();
                // Active entries whose download id the application no longer tracks are dropped.
                if (!application.getDownloadMagazine().contains(downloadQueue.getDownlaodId())) {
                    log("SİLİNİYOR = " + downloadQueue.toString());
                    iterator.remove();
                }
            }
            log("downloadInfo running kontrolu yapiliyor.");
            for (Map.Entry<String, DownloadInfo> entry : DownloadInfoHelper.getInstance().getDownloadInfoMap().entrySet()) {
                DownloadInfo downloadInfo = entry.getValue();
                if (downloadInfo != null && downloadInfo.getLocalUri() != null) {
                    if (downloadInfo.getStatus() == DownloadManager.STATUS_RUNNING) {
                        log("downloadInfo = " + downloadInfo.toString());
                    } else {
                        // Any download not in the running state is cleaned up by the id taken from
                        // its file path.
                        cleanupDownloadById(extractDownloadId(downloadInfo));
                    }
                } else {
                    if (downloadInfo == null) {
                        log("downloadInfo null");
                    } else {
                        log("downloadInfo = " + downloadInfo.toString());
                    }
                }
            }
            log("getDownloadingList().size() = " + getDownloadingList().size());
            log("getDownloadQueueList().size() = " + getQueue().size());
            // The second call takes the first branch, because it runs only when the active list is
            // below five.
            if (getDownloadingList().size() < 5
                    && getQueue().size() > 0) {
                log("Tekrar kuyruga bakilacak");
                processQueue();
            }
        }
    }

    /**
     * Only the first automatic active entry is swapped: it is stopped, its empty file deleted, it
     * is removed from both lists and queued at the end, then the manual entry starts; with no
     * automatic entry active, the manual one is not started here.
     */
    public void replaceAutoWithManual(final DownloadQueue downloadQueue) {
        for (DownloadQueue q : getDownloadingList()) {
            if (q.isAutoDownload()) {
                log("DEGISEN AUTO = " + q.toString());
                log("DEGISEN MANUEL = " + downloadQueue.toString());
                stopDownload(q);
                File file = AppUtils.getPdfFile(q.getDownlaodId());
                if (file.exists()) {
                    if (file.length() == 0) {
                        file.delete();
                    }
                }
                removeFromAllLists(q.getDownlaodId());
                addToQueue(q);
                startDownload(downloadQueue);
                break;
            }
        }
    }

}
