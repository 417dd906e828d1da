/*
 * Downloads podcast episode audio with PRDownloader and keeps three records of each download in
 * step: an in-memory map of status, percent and download id per episode, posted through
 * downloadProgressLiveData; a persisted list of in-flight downloads; and a persisted list of
 * offline episodes. startDownload sends analytics and a sync event, records QUEUED, starts the
 * request and stores its id. Its listeners then move the episode through RUNNING to COMPLETED or
 * CANCELLED and, on success, into the offline list. removeEpisode and cancelDownloadIfRunning undo
 * those records. Every file location is built from the storage path, login number and episode id,
 * so download, lookup and deletion agree only while these stay the same.
 */
package com.meltemex.dergilik.podcast.common

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.events.DownloadEpisode
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.data.DownloadingEpisode
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.CoverImageStore
import com.meltemex.dergilik.utils.ImageDownloadTask
import com.meltemex.dergilik.utils.SharedPrefUtils
import java.io.File
import unnamed.DergilikLogger

/**
 * EpisodeDownloadManager
 * Episode indirme işlemleri manager üzerinden halledilecek
 * Manger içerisine asenkron indirme işlemleri ve indirmelere ait liveda sahip olacaktır
 */
object EpisodeDownloadManager {

    /**
     * Bu liste geçmiş olan indirme durumlarını içerir indirme durumunu farklı yerlerde kullandıgımız için
     * indirme durumu manger'da geçişi anlamlı hale getirir.
     */
    val downloadProgress = HashMap<Int, Triple<Status, Float, Int>>()

    /**
     * postValue hands observers the same downloadProgress instance every time and may be called
     * from any thread; each Triple holds status, percent and download id.
     */
    val downloadProgressLiveData = MutableLiveData<HashMap<Int, Triple<Status, Float, Int>>>()

    /**
     * Sık sık indirme progress'i çalışacağı için hashmap içerisinde bu bilgiyi tutuyoruz.
     */
    private val lastReportedProgress = HashMap<Int, Long>()

    /**
     * Runs after a completed download and passes the episode image URL and the name "episode_"
     * plus the id to ImageDownloadTask.
     */
    private fun startEpisodeSaveTask(context: Context, episode: Episode) {
        ImageDownloadTask(context, episode.imageUrl, "episode_" + episode.id).execute()
    }

    /**
     * indirme bilgisini gönderir.
     */
    private fun sendDownloadAnalytics(episode: Episode) {
        val application = DergilikApplication.getContext()
        val contentId = episode.name
        val analyticsList = AnalyticsList()
        // With no podcast, Kotlin string concatenation writes "null" before the separator.
        analyticsList.addContentName(episode.podcast?.name + " | " + episode.name)
        application.sendEvent("Podcast Analytics", "Download", contentId, analyticsList)
    }

    private fun postDownloadEvent(episode: Episode) {
        val pastDownloadEpisodeEvent = DownloadEpisode()
        pastDownloadEpisodeEvent.setEpisodeId(episode.id)
        // The podcast id is passed as null when the episode has no podcast.
        pastDownloadEpisodeEvent.setPodcastId(episode.podcast?.id)
        ObsalioUserSync.sendObsalioEvent(pastDownloadEpisodeEvent)
    }


    /**
     * Called on completion; any context that is not a BaseActivity, such as the application
     * context, shows nothing.
     */
    private fun showAlreadyDownloadedToast(context: Context, episode: Episode) {
        if (context is BaseActivity) {
            context.showPodcastDownloadToast(context.getString(R.string.is_downloaded, episode.name))
        }
    }

    fun startDownload(context: Context, episode: Episode) {
        // Analytics and the Obsalio event are sent before the download is queued, so they fire
        // even if it later fails.
        sendDownloadAnalytics(episode)
        postDownloadEvent(episode)
        // Dinleyiciler çağrıldığında güncel indirme id'sini okur
        var downloadId = 0
        val dirPath: String = AppUtils.getStoragePath(context)
        // Must match the name that buildEpisodePath builds, or isDownloaded and removeEpisode miss
        // the file; for example, login number 42 and id 7 give episode_42_7.mp3.
        val fileName = "episode_" + AppUtils.getLoginNumber() + "_" + episode.id + ".mp3"
        // QUEUED is recorded with id 0 because request.start has not returned yet.
        putDownloadState(episode, downloadId, Status.QUEUED, 0F)
        val requestBuilder = PRDownloader.download(episode.audioUrl, dirPath, fileName)
        val request = requestBuilder.build()
        request.setOnStartOrResumeListener {
            // Başladığında yapılacak işlemler
            putDownloadState(episode, downloadId, Status.RUNNING, 0F)
        }
        request.setOnCancelListener {
            // İptal edildiğinde yapılacak işlemler
            putDownloadState(episode, downloadId, Status.CANCELLED, 0F)
        }
        request.setOnProgressListener { progress ->
            val status = PRDownloader.getStatus(downloadId)
            if (status == Status.RUNNING) {
                // Integer division truncates, so currentBytes = 37 and totalBytes = 200 gives 18.
                val progressPercent = progress.currentBytes * 100 / progress.totalBytes
                val prevDownloadProgress = lastReportedProgress[episode.id]
                // lastReportedProgress is updated only for even values, so a repeated odd percent
                // passes this check and is then dropped by the even test below.
                if (prevDownloadProgress == null || prevDownloadProgress != progressPercent) {
                    val progressValue = progressPercent.toFloat()
                    // Keeps only even percents, so observers get at most one update per two
                    // percent; for example, 18 is posted and 19 is dropped.
                    if (progressValue % 2F == 0F) {
                        lastReportedProgress[episode.id] = progressPercent
                        // İndirme işlemine devam ederken yapılacak işlemler
                        putDownloadState(episode, downloadId, Status.RUNNING, progressValue)
                    }
                }
            }
        }
        // Listeners are set before start; start returns the id that the captured downloadId then
        // holds for all later callbacks.
        downloadId = request.start(object : OnDownloadListener {
            // The episode leaves the downloading list and joins the offline list with its file
            // path before COMPLETED is posted; progress is reset to 0, so the status alone marks
            // completion.
            override fun onDownloadComplete() {
                removeEpisodeDownloadingList(episode)
                addEpisodeToOfflineList(context, episode)
                putDownloadState(episode, downloadId, Status.COMPLETED, 0F)
                startEpisodeSaveTask(context, episode)
                showAlreadyDownloadedToast(context, episode)
                removeLastReportedProgress(episode.id)
            }

            // A failed download is recorded as CANCELLED, the same status a user cancel produces,
            // and no offline entry is added.
            override fun onError(error: Error) {
                // İndirme hata ile bittiğinde
                removeEpisodeDownloadingList(episode)
                putDownloadState(episode, downloadId, Status.CANCELLED, 0F)
                removeLastReportedProgress(episode.id)
            }
        })
        // Persisted only after start, so the entry carries the real id that
        // cancelDownloadIfRunning later checks and cancels.
        downloadId.let { addToDownloadingList(episode, it) }
    }

    /**
     * Arka planda devam eden indirme işlemleri listesini tutuyoruz.
     */
    private fun addToDownloadingList(episode: Episode, downloadId: Int) {
        val downloadingEpisodes: MutableList<DownloadingEpisode> =
            SharedPrefUtils.getInstance().downloadingEpisodes
        if (downloadingEpisodes.isNotEmpty()) {
            // Any entry for the same episode or the same download id is dropped first, so
            // re-downloading leaves one entry per episode; the empty branch only skips a removal
            // that would match nothing.
            downloadingEpisodes.removeAll { episode.id == it.episodeId || downloadId == it.downloadId }
            downloadingEpisodes.add(DownloadingEpisode(episode.id, downloadId))
        } else {
            downloadingEpisodes.add(DownloadingEpisode(episode.id, downloadId))
        }
        DergilikLogger.logDebug(
            EpisodeDownloadManager::class.java,
            "addEpisodeDownloadingList: Size=" + downloadingEpisodes.size
        )
        SharedPrefUtils.getInstance().setDownloadingEpisodes(downloadingEpisodes)
    }

    /**
     * Sets filePath on the caller's episode object and appends it without looking for an existing
     * entry; removeFromOfflineList later removes every entry with that id.
     */
    private fun addEpisodeToOfflineList(context: Context, episode: Episode) {
        val episodes = SharedPrefUtils.getInstance().offlineEpisodes
        episode.filePath = buildEpisodePath(context, episode.id)
        episodes.add(episode)
        DergilikLogger.logDebug(
            EpisodeDownloadManager::class.java,
            "addEpisodeToOfflineList: Size=" + episodes.size
        )
        SharedPrefUtils.getInstance().setOfflineEpisodes(episodes)
    }

    /**
     * Only deletes the cover stored under the episode id as text.
     */
    private fun cancelNotification(context: Context, episodeId: Int) {
        CoverImageStore.deleteCover(context, episodeId.toString())
    }

    /**
     * A missing file is skipped and a failed delete is only logged; the stored cover is deleted in
     * every case.
     */
    private fun deleteEpisodeFile(context: Context, episode: Episode) {
        val filePath: String = buildEpisodePath(context, episode.id)
        val episodeFile = File(filePath)
        if (episodeFile.exists()) {
            val deleted: Boolean = episodeFile.delete()
            if (deleted) {
                DergilikLogger.logDebug(
                    EpisodeDownloadManager::class.java,
                    "Episode file:     deleted : " + episode.id
                )
            } else {
                DergilikLogger.logDebug(
                    EpisodeDownloadManager::class.java,
                    "Episode file: not deleted : " + episode.id
                )
            }
        }
        cancelNotification(context, episode.id)
    }

    /**
     * Removes every entry with the episode id and writes the list back even when nothing matched.
     */
    private fun removeFromOfflineList(episode: Episode) {
        val episodes: MutableList<Episode> = SharedPrefUtils.getInstance().offlineEpisodes
        val iterator = episodes.iterator()
        while (iterator.hasNext()) {
            val currentEpisode = iterator.next()
            if (currentEpisode.id == episode.id) {
                iterator.remove()
            }
        }
        DergilikLogger.logDebug(
            EpisodeDownloadManager::class.java,
            "deleteItemOfflineList: Size=" + episodes.size
        )
        SharedPrefUtils.getInstance().setOfflineEpisodes(episodes)
    }

    /**
     * Storage path /data/x, login number 42 and id 7 give /data/x/episode_42_7.mp3; because the
     * login number is part of the name, files saved under another login are not found.
     */
    private fun buildEpisodePath(context: Context, episodeId: Int): String {
        val path: String = AppUtils.getStoragePath(context)
        return joinPath(path, "episode_" + AppUtils.getLoginNumber() + "_" + episodeId + ".mp3")
    }

    private fun joinPath(directory: String, fileName: String): String {
        return directory + File.separator + fileName
    }

    /**
     * Overwrites the episode's single entry, so only the latest state is kept, then posts the
     * whole map.
     */
    private fun putDownloadState(
        episode: Episode,
        downloadId: Int,
        status: Status,
        progress: Float
    ) {
        downloadProgress[episode.id] = Triple(status, progress, downloadId)
        downloadProgressLiveData.postValue(downloadProgress)
    }

    /**
     * Does not post to downloadProgressLiveData, so observers see the removal only when a later
     * putDownloadState posts the map.
     */
    fun removeDownloadState(episodeId: Int) {
        downloadProgress.remove(episodeId)
    }

    /**
     * Matches by episode id alone, so every entry for the episode goes, whatever its download id.
     */
    private fun removeEpisodeDownloadingList(episode: Episode) {
        val downloadingEpisodes: MutableList<DownloadingEpisode> =
            SharedPrefUtils.getInstance().downloadingEpisodes
        val iterator = downloadingEpisodes.iterator()
        while (iterator.hasNext()) {
            val currentEpisode = iterator.next()
            if (currentEpisode.episodeId == episode.id) {
                iterator.remove()
            }
        }
        DergilikLogger.logDebug(
            EpisodeDownloadManager::class.java,
            "removeEpisodeDownloadingList: Size=" + downloadingEpisodes.size
        )
        SharedPrefUtils.getInstance().setDownloadingEpisodes(downloadingEpisodes)
    }

    private fun removeLastReportedProgress(episodeId: Int) {
        lastReportedProgress.remove(episodeId)
    }

    /**
     * Bölüme ait devam eden bir indirme varsa iptal eder ve listeden çıkarır.
     */
    fun cancelDownloadIfRunning(episode: Episode): Boolean {
        val downloadingEpisodes: MutableList<DownloadingEpisode> =
            SharedPrefUtils.getInstance().downloadingEpisodes
        val iterator = downloadingEpisodes.iterator()
        while (iterator.hasNext()) {
            val currentEpisode = iterator.next()
            if (currentEpisode.episodeId == episode.id) {
                val isRunning = Status.RUNNING == PRDownloader.getStatus(currentEpisode.downloadId)
                if (isRunning) {
                    PRDownloader.cancel(currentEpisode.downloadId)
                    iterator.remove()
                    SharedPrefUtils.getInstance().setDownloadingEpisodes(downloadingEpisodes)
                    return true
                }
            }
        }
        DergilikLogger.logDebug(
            EpisodeDownloadManager::class.java,
            "cancelDownloadIfRunning: Size=" + downloadingEpisodes.size
        )
        SharedPrefUtils.getInstance().setDownloadingEpisodes(downloadingEpisodes)
        return false
    }

    /**
     * indirilmiş dosya var mı kontrolü yapar
     */
    fun isDownloaded(context: Context, episode: Episode): Boolean {
        val filePath: String = buildEpisodePath(context, episode.id)
        return File(filePath).exists()
    }

    /**
     * Clears the in-memory state, throttle entry, offline entry, file and cover; it neither
     * cancels a running download nor touches the downloading list, which cancelDownloadIfRunning
     * handles.
     */
    fun removeEpisode(context: Context, episode: Episode) {
        removeDownloadState(episode.id)
        removeLastReportedProgress(episode.id)
        removeFromOfflineList(episode)
        deleteEpisodeFile(context, episode)
        cancelNotification(context, episode.id)
    }

    /**
     * Uses the application context and returns the File whether or not it exists.
     */
    fun getEpisodeFile(episodeId: Int): File {
        val path: String = buildEpisodePath(DergilikApplication.getContext(), episodeId)
        return File(path)
    }
}
