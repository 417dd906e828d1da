/*
 * Keeps two in-memory lists of magazine downloads, a waiting queue and a list of active downloads,
 * shared through one lazily created instance, with at most five active at a time.
 * startQueueDownload fills free slots by taking the first manual queue entry and, only if none is
 * waiting, the first auto entry; it removes that entry from the queue and hands it to
 * startDownload. startDownload sends auto entries to StartDownload using the matching profile data
 * and manual entries to DownloadCheckService. When the active list looks full, startQueueDownload
 * drops entries the application no longer lists or that DownloadInfoHelper reports as not running,
 * then tries again. toggleAutoToManuel moves an active auto download back to the queue to free a
 * slot for a manual one, and removeDownloadingList also cancels and, after a short delay, restarts
 * downloads that stopped partway.
 */
package com.meltemex.dergilik.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;

import com.meltemex.dergilik.DergilikApplication;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.AutoDownload;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.DownloadQueue;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.meltemex.mozillaonline.providers.downloads.StartDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadQueueHelper {
    /**
     * Created in getInstance, so every caller shares this instance and the two lists below.
     */
    private static DownloadQueueHelper downloadQueue;
    /**
     * Filled from DergilikApplication.getContext on the first getInstance call that finds it null;
     * used for the downloaded-magazine list, the analytics map and StartDownload.
     */
    private static DergilikApplication dergilikApplication;
    /**
     * Order matters here: startQueueDownload always takes the first manual entry, and the first
     * auto entry only when no manual one is waiting.
     */
    private List<DownloadQueue> downloadQueueList = new ArrayList<>();
    /**
     * Its size is compared with the limit of five in startQueueDownload.
     */
    private List<DownloadQueue> downloadingList = new ArrayList<>();

    /**
     * Each static is checked separately, so the context is fetched again later if it was still
     * null on an earlier call.
     */
    public static DownloadQueueHelper getInstance() {
        if (downloadQueue == null)
            downloadQueue = new DownloadQueueHelper();
        if (dergilikApplication == null)
            dergilikApplication = DergilikApplication.getContext();
        return downloadQueue;
    }

    /**
     * Returns the list itself, so changes made by callers change the helper's state.
     */
    public List<DownloadQueue> getDownloadQueueList() {
        return downloadQueueList;
    }

    public List<DownloadQueue> getDownloadingList() {
        return downloadingList;
    }

    /**
     * Matches the magazine id turned into a string, so a magazine id of 42 matches "42"; returns
     * false when the profile or its list is null.
     */
    public boolean isAutoDownload(String downloadId) {
        if (SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getAutoDownloadList() != null) {
            for (AutoDownload autoDownload : SharedPrefUtils.getInstance().getUserProfile().getAutoDownloadList()) {
                if (autoDownload != null && String.valueOf(autoDownload.getMagazineId()).equals(downloadId))
                    return true;
            }
        }
        return false;
    }

    /**
     * Picks the queue when isQueueList is true and the active list otherwise, keeping entries
     * whose own auto flag is set, in their original order.
     */
    public List<DownloadQueue> getAutoDownloadList(boolean isQueueList) {
        List<DownloadQueue> autoDownloads = new ArrayList<>();
        for (DownloadQueue downloadQueue : isQueueList ? getDownloadQueueList() : getDownloadingList()) {
            if (downloadQueue.isAutoDownload())
                autoDownloads.add(downloadQueue);
        }
        return autoDownloads;
    }

    public List<DownloadQueue> getManuelDownloadList(boolean isQueueList) {
        List<DownloadQueue> manualDownloads = new ArrayList<>();
        for (DownloadQueue downloadQueue : isQueueList ? getDownloadQueueList() : getDownloadingList()) {
            if (!downloadQueue.isAutoDownload())
                manualDownloads.add(downloadQueue);
        }
        return manualDownloads;
    }

    // Auto indirmenin önüne manuel indirme ekleniyorsa çalışıyor
    public void toggleAutoToManuel(DownloadQueue newDownloadQueue) {
        // Only the first active auto entry is swapped out because of the break below; if no auto
        // download is active, nothing is cancelled and newDownloadQueue is not started here.
        for (DownloadQueue d : getDownloadingList()) {
            if (d.isAutoDownload()) {
                log("DEGISEN AUTO = " + d.toString());
                log("DEGISEN MANUEL = " + newDownloadQueue.toString());
                // Cancelling also removes d from the active list through removeDownloadingList.
                cancelDownload(d);

                // İndirme durdurulduktan sonra dosya boyutu 0 ise dosyayı siliyor
                File file = Utils.getPdfFile(d.getDownlaodId());
                // Only a zero-length file is deleted; a file with any content stays on disk.
                if (file.exists() && file.length() == 0) {
                    file.delete();
                }

                // Clears any entry with this id left in either list, so the auto entry ends up in
                // the queue only and not in the active list.
                removeAllList(d.getDownlaodId());
                // The displaced auto download waits in the queue until startQueueDownload takes it
                // again; it is not added if the queue already holds the same id.
                addDownloadQueueList(d);

                // The manual download is started directly in the slot freed above.
                startDownload(newDownloadQueue);
                break;
            }
        }
    }

    /**
     * The active list is cleaned first, and that step can also cancel and restart stalled
     * downloads found in DownloadInfoHelper.
     */
    public void removeAllList(String id) {
        removeDownloadingList(id);
        removeQueueList(id);
    }

    private void removeDownloadingList(String id) {
        // Removes every active entry with this id, not only the first.
        Iterator<DownloadQueue> i = getDownloadingList().iterator();
        while (i.hasNext()) {
            DownloadQueue dq = i.next(); // must be called before you can call i.remove()
            if (dq.getDownlaodId().equals(id)) {
                i.remove();
                log("İndirilenlerden siliniyor; id = " + dq.getDownlaodId() + " - title = " + dq.getName() + " - auto = " + isAutoDownload(dq.getDownlaodId()));
            }
        }

        // Yarım kalmış indirmeler: localUri varsa, currentProgress 0'dan büyük ve totalProgress 0'dan küçükse
        // dosya siliniyor, indirme iptal edilip tekrar başlatılıyor.
        for (Map.Entry<String, DownloadInfo> stringDownloadInfoEntry : DownloadInfoHelper.getInstance().getDownloadInfoMap().entrySet()) {
            DownloadInfo downloadInfo = stringDownloadInfoEntry.getValue();
            // A stalled download has a local file, some recorded progress and a negative total
            // size.
            if (downloadInfo != null && downloadInfo.getLocalUri() != null && downloadInfo.getCurrentProgress() > 0 && downloadInfo.getTotalProgress() < 0) {
                log("FAIL OLAN = " + downloadInfo.toString());
                // The same iterator variable is reused for a fresh pass over the active list.
                i = getDownloadingList().iterator();
                while (i.hasNext()) {
                    DownloadQueue dq = i.next(); // must be called before you can call i.remove()
                    // Matching is by equality with the id taken from the file name.
                    if (getDownloadId(downloadInfo).equals(dq.getDownlaodId())) {
                        i.remove();

                        try {
                            // parseInt throws for a non-numeric id; the catch only logs, so the
                            // cancel and restart below still happen.
                            File file = new File(DownloadInfoHelper.getInstance().getLocalUri(Integer.parseInt(dq.getDownlaodId())));
                            if (file.exists() && file.delete()) {
                                log("Dosya silindi...... id = " + dq.getDownlaodId());
                            } else {
                                log("Dosya silinmedi...... id = " + dq.getDownlaodId());
                            }
                        } catch (Exception e) {
                            log("Dosya silme HATASIIIIII...... id = " + dq.getDownlaodId() + " error message = " + e.getMessage());
                        }

                        // İndirme işlemleri yarım kaldığı için iptal ediliyor
                        cancelDownload(dq);

                        log("İnenler listesinden siliniyor. Tekrar indirilecek = " + dq.toString());
                        // İndirme biraz bekletilerek yeniden başlatılıyor
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                log("İndirme başlayacak= " + dq.toString());
                                startDownload(dq);
                            }
                        }, 1200);
                        // At most one active entry is restarted for each stalled info entry.
                        break;
                    }
                }
            }
        }

    }

    /**
     * Removes every queued entry with this id.
     */
    private void removeQueueList(String id) {
        Iterator<DownloadQueue> i = getDownloadQueueList().iterator();
        while (i.hasNext()) {
            DownloadQueue dq = i.next(); // must be called before you can call i.remove()
            if (dq.getDownlaodId().equals(id)) {
                i.remove();
                log("Kuyruktan siliniyor; id = " + dq.getDownlaodId() + " - title = " + dq.getName() + " - auto = " + isAutoDownload(dq.getDownlaodId()));
            }
        }
    }

    public void startQueueDownload() {
        DownloadQueue downloadQueue = null;
        log("Kuyruk doluysa indirme yapılacak");
        // Five is the limit on active downloads used throughout this method.
        if (getDownloadingList().size() < 5) {
            // The bound is read again before each pass, so if the active list grows during the
            // loop, fewer passes run; with 2 active and no change, up to 3 entries start.
            for (int a = 0; a < 5 - getDownloadingList().size(); a++) {
                downloadQueue = null;

                // Öncelikle manuel eklenenleri alıyor
                List<DownloadQueue> manuelDownloadList = getManuelDownloadList(true);
                if (manuelDownloadList.size() > 0) {
                    downloadQueue = manuelDownloadList.get(0);
                    log("Kuyruk MANUEL id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                } else {
                    // Sırada manuel yoksa otomatikleri alıyor
                    List<DownloadQueue> autoDownloadList = getAutoDownloadList(true);
                    if (autoDownloadList.size() > 0) {
                        downloadQueue = autoDownloadList.get(0);

                        // Cancels any earlier attempt for this auto id and drops its active entry
                        // before it is started again.
                        cancelDownload(downloadQueue);
                        // İndirme durdurulduktan sonra dosya boyutu 0 ise dosyayı siliyor
                        File file = Utils.getPdfFile(downloadQueue.getDownlaodId());
                        if (file.exists() && file.length() == 0) {
                            log("AUTO DOSYA VAR!! SİLİNİYOR = " + downloadQueue.toString());
                            file.delete();
                        }

                        log("Kuyruk AUTO id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    }
                }

                if (downloadQueue != null) {
                    log("Kuyruk dolu id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    // Taking it out of the queue before starting keeps the next pass from choosing
                    // the same entry.
                    removeQueueList(downloadQueue.getDownlaodId());
                    startDownload(downloadQueue);
                } else
                    log("Kuyruk boş");
            }
        } else {
            // Limit reached: the active list is checked against the application's downloaded
            // magazines and the states in DownloadInfoHelper to free slots.
            log("İNENLER SINIRI AŞTI !! " + getDownloadingList().size() + " - applicationDownloadSize = " + dergilikApplication.getDownloadMagazine().size());
            log("getDownloadingList = " + getDownloadingList().toString());
            log("dergilikApplication.getDownloadMagazine() = " + dergilikApplication.getDownloadMagazine().toString());

            Iterator<DownloadQueue> i = getDownloadingList().iterator();
            while (i.hasNext()) {
                DownloadQueue dq = i.next(); // must be called before you can call i.remove()
                // Active entries whose id the application no longer lists are dropped.
                if (!dergilikApplication.getDownloadMagazine().contains(dq.getDownlaodId())) {
                    log("SİLİNİYOR = " + dq.toString());
                    i.remove();
                }
            }

            log("downloadInfo running kontrolu yapiliyor.");
            for (Map.Entry<String, DownloadInfo> stringDownloadInfoEntry : DownloadInfoHelper.getInstance().getDownloadInfoMap().entrySet()) {
                DownloadInfo downloadInfo = stringDownloadInfoEntry.getValue();
                // Downloads with a local file whose status is anything other than running are
                // removed from the active list, which can also start the stalled-download restart
                // in removeDownloadingList.
                if (downloadInfo != null && downloadInfo.getLocalUri() != null && downloadInfo.getStatus() != DownloadManager.STATUS_RUNNING) {
                    removeDownloadingList(getDownloadId(downloadInfo));
                } else if (downloadInfo == null)
                    log("downloadInfo null");
                else
                    log("downloadInfo = " + downloadInfo.toString());
            }

            log("getDownloadingList().size() = " + getDownloadingList().size());
            log("getDownloadQueueList().size() = " + getDownloadQueueList().size());

            // The method calls itself only when pruning freed a slot and entries are waiting;
            // otherwise it ends without starting anything.
            if (getDownloadingList().size() < 5 && getDownloadQueueList().size() > 0) {
                log("Tekrar kuyruga bakilacak");
                startQueueDownload();
            }
        }
    }

    /**
     * Any failure while splitting the URI, such as a null local URI, is logged and the initial
     * value is returned.
     */
    private String getDownloadId(DownloadInfo downloadInfo) {
        String downloadId = "";
        try {
            String[] splittedUrl = downloadInfo.getLocalUri().replace(".pdf", "").split("/");
            downloadId = splittedUrl[splittedUrl.length - 1]; // Get last item id
            log("DOWNLOAD ID = " + downloadId);
        } catch (Exception e) {
            log("HATAAAAAA -> " + e.getMessage());
        }
        return downloadId;
    }

    /**
     * The active list is searched before the queue, and the first match wins; returns null when
     * neither has the id.
     */
    public DownloadQueue getDownloadQueue(String id) {
        for (DownloadQueue downloadQueue : getDownloadingList()) {
            if (id.equals(downloadQueue.getDownlaodId()))
                return downloadQueue;
        }

        for (DownloadQueue downloadQueue : getDownloadQueueList()) {
            if (id.equals(downloadQueue.getDownlaodId()))
                return downloadQueue;
        }

        return null;
    }

    /**
     * The auto flag comes from isAutoDownload(id), using the id argument rather than downlaodId.
     */
    public DownloadQueue newDownloadQueue(String id, String url, String name, Context context, String downlaodId, boolean isShowMessage, boolean isNewspaper) {
        return new DownloadQueue(id, url, name, context, downlaodId, isShowMessage, isNewspaper, isAutoDownload(id));
    }

    public boolean isQueueDownload(String id) {
        for (DownloadQueue downloadQueue : getDownloadQueueList()) {
            if (downloadQueue.getDownlaodId().equals(id))
                return true;
        }

        return false;
    }

    /**
     * Null entries are skipped instead of causing an error.
     */
    public boolean isDownloadingList(String id) {
        for (DownloadQueue downloadQueue : getDownloadingList()) {
            if (downloadQueue != null && downloadQueue.getDownlaodId().equals(id))
                return true;
        }

        return false;
    }

    /**
     * Duplicates are found by downlaodId; the entry already queued is kept and dq is dropped.
     */
    public void addDownloadQueueList(DownloadQueue dq) {
        for (DownloadQueue downloadQueue : getDownloadQueueList()) {
            if (downloadQueue != null && downloadQueue.getDownlaodId().equals(dq.getDownlaodId())) {
                log("Kuyrukta var zaten; id = " + dq.getDownlaodId() + " - title = " + dq.getName());
                return;
            }
        }

        if (getDownloadQueueList().add(dq))
            log("Kuyruğa eklendi; id = " + dq.getDownlaodId() + " - title = " + dq.getName());
        else
            log("Kuyruğa eklenmedi; id = " + dq.getDownlaodId() + " - title = " + dq.getName());
    }

    /**
     * The new entry's auto flag is set through newDownloadQueue; the loop below checks again for
     * the same id.
     */
    public void addDownloadingList(String id, String url, String name, Context context, String downlaodId, boolean isShowMessage, boolean isNewspaper) {
        if (!isDownloadingList(downlaodId)) {
            for (DownloadQueue downloadQueue : getDownloadingList()) {
                if (downloadQueue != null && downloadQueue.getDownlaodId().equals(downlaodId)) {
                    log("İnenler listesinde zaten var; id = " + downlaodId + " - title = " + name);
                    return;
                }
            }

            if (getDownloadingList().add(newDownloadQueue(id, url, name, context, downlaodId, isShowMessage, isNewspaper)))
                log("İnenler listesine eklendi; id = " + downlaodId + " - title = " + name);
            else
                log("İnenler listesine EKLENMEDİİİ; id = " + downlaodId + " - title = " + name);

            log("inenler size = " + getDownloadingList().size());
        } else
            log("İnenler listesinde zaten var; id = " + downlaodId + " - title = " + name);
    }

    /**
     * Entries at positions 0 to 4 start at once and later ones are queued as auto entries; with
     * seven entries, 0–4 start and 5 and 6 wait, and a null entry still uses up a position.
     */
    public void startAutoDownloads(Context context, List<AutoDownload> profileList) {
        if (profileList == null)
            log("autoDownloadList = null");
        else
            for (int i = 0; i < profileList.size(); i++) {
                AutoDownload autoDownload = profileList.get(i);

                if (autoDownload != null) {
                    if (i < 5) {
                        AnalyticsList analyticsList = new AnalyticsList();
                        analyticsList.addContentName(autoDownload.getTitle());
                        analyticsList.addContentType("Dergi");
                        // The analytics record is stored under the magazine id before the download
                        // starts.
                        dergilikApplication.getDownloadEventHashMap().put(autoDownload.getMagazineId(), analyticsList);

                        new StartDownload(context,
                                dergilikApplication,
                                autoDownload.getMagazineId(),
                                autoDownload.getTitle(),
                                autoDownload.getImageUrl(),
                                autoDownload.getTerm(),
                                autoDownload.isEncrypted()
                        ).startDownload();

                        DergilikLogger.logDebug("AutoDownload basliyor = " + autoDownload.toString());
                        log("AUTODOWNLOAD basliyor id = " + autoDownload.toString());
                    } else {
                        DergilikLogger.logDebug("AutoDownload kuyruga aliniyor = " + autoDownload.toString());
                        log("autoDownload sınırı gecildi kuyruga eklenecek" + autoDownload.toString());
                        // Both ids are the magazine id as a string; the flags set isShowMessage
                        // true, isNewspaper false and auto true.
                        addDownloadQueueList(
                                new DownloadQueue(
                                        String.valueOf(autoDownload.getMagazineId()),
                                        autoDownload.getImageUrl(),
                                        autoDownload.getTitle(),
                                        context,
                                        String.valueOf(autoDownload.getMagazineId()),
                                        true,
                                        false, true)
                        );
                    }
                } else {
                    log("autoDownload = null");
                }
            }
    }

    /**
     * An auto entry starts only if the stored profile still lists its magazine id, and otherwise
     * nothing starts; a manual entry starts from its own fields through DownloadCheckService.
     */
    public void startDownload(DownloadQueue downloadQueue) {
        log("startDownload; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
        if (downloadQueue.isAutoDownload()) {
            if (SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getAutoDownloadList() != null)
            for (AutoDownload autoDownload : SharedPrefUtils.getInstance().getUserProfile().getAutoDownloadList()) {
                if (autoDownload != null && String.valueOf(autoDownload.getMagazineId()).equals(downloadQueue.getDownlaodId())) {
                    new StartDownload(
                            downloadQueue.getContext(),
                            dergilikApplication,
                            autoDownload.getMagazineId(),
                            autoDownload.getTitle(),
                            autoDownload.getImageUrl(),
                            autoDownload.getTerm(),
                            autoDownload.isEncrypted()
                    ).startDownload();
                    log("AUTO----startDownload; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
                    break;
                }
            }
        } else {
            log("MANUELLLL----startDownload; id = " + downloadQueue.getDownlaodId() + " - title = " + downloadQueue.getName());
            DownloadCheckService.startMagazineDownload(
                    downloadQueue.getContext(),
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
     * The active-list removal also runs the stalled-download check in removeDownloadingList.
     */
    private void cancelDownload(DownloadQueue downloadQueue) {
        log("indirme durduruldu = " + downloadQueue.toString());
        DownloadCheckService.cancelDownload(downloadQueue.getDownlaodId() + "");
        removeDownloadingList(downloadQueue.getDownlaodId());
    }

    private void log(String log) {
        DergilikLogger.logDebug(log);
    }

    /**
     * Only empties both lists; downloads already running are not cancelled here.
     */
    public void clearAllList() {
        getDownloadQueueList().clear();
        getDownloadingList().clear();
    }
}
