/*
 * Shows offline magazines, plus podcasts when the podcast menu is enabled, as tabs in a view
 * pager, and drives one delete button shared by those tab fragments. Each onStart starts a fresh
 * HandlerThread and posts whenNoInternetConnection to it. That loop polls connectivity once a
 * second. On the first pass that finds a network while no PDF is being read, it sends all locally
 * stored bookmarks in one bulk request. The volatile flag isCheckNetworkThreadActive is set in
 * onCreate and cleared by that pass, limiting the upload to one per activity instance, while
 * onStop ends the loop by clearing handlerThread.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Pair
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obsalio.Obsalio
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityOfflineBinding
import com.meltemex.dergilik.fragments.OfflineMagazineFragment
import com.meltemex.dergilik.fragments.OfflinePodcastFragment
import com.meltemex.dergilik.listeners.DeleteButtonListener
import com.meltemex.dergilik.listeners.EpisodePlayListener
import com.meltemex.dergilik.models.body.Bookmarks
import com.meltemex.dergilik.models.body.PageBulkModel
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.common.OnPageChangeListener
import com.meltemex.dergilik.podcast.common.PlayingStateListener
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.SharedPrefUtils

/**
 * Offline yayin listesinin basit hali icin kullanilan sayfa yapisi.
 */
class OfflineActivity : TTSBaseActivity(), EpisodePlayListener, PlayingStateListener,
    DeleteButtonListener {
    private lateinit var binding: ActivityOfflineBinding

    private lateinit var pagerAdapter: FragmentPagerItemAdapter
    /**
     * Bound to the current handlerThread's looper and replaced on every onStart.
     */
    private var handler: Handler? = null
    /**
     * Volatile because the background loop compares its own thread against this field while
     * onStart and onStop write it on the main thread.
     */
    @Volatile
    private var handlerThread: HandlerThread? = null
    /**
     * Kept in one field so onPause can remove exactly the instance that onStart posted.
     */
    private val runnable = Runnable { whenNoInternetConnection() }
    /**
     * Written in onCreate and by the background loop; true means an upload pass is still pending.
     */
    @Volatile
    private var isCheckNetworkThreadActive = false
    override fun getContext(): Context = this

    override fun getLayoutId(): Int = R.layout.activity_offline

    /**
     * @param position position of page
     */
    private fun checkListForDeleteButton(position: Int) {
        // Defaults to visible: the button is hidden only when the page exists, is one of the two
        // offline fragments and reports an empty view.
        var isItemListEmpty = false
        if (pagerAdapter.count > 0) {
            if (position < pagerAdapter.count) {
                when (val page = pagerAdapter.getPage(position)) {
                    is OfflinePodcastFragment -> {
                        isItemListEmpty = page.isEmptyView
                    }
                    is OfflineMagazineFragment -> {
                        isItemListEmpty = page.isEmptyView
                    }
                    else -> {
                    }
                }
            }
        }
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used by
        // hideDeleteButton.
        binding.btnDelete.visibility = (if (isItemListEmpty) View.INVISIBLE else View.VISIBLE)
    }

    private fun initViewPager() {

        // With the podcast menu on there are two tabs, magazines at index 0 and podcasts at 1;
        // otherwise only the magazine tab exists.
        val pages: FragmentPagerItems = if (AppUtils.isPodcastMenuVisible()) {
            FragmentPagerItems.with(this)
                .add(R.string.benimkiler_tab_1, OfflineMagazineFragment::class.java)
                .add(R.string.benimkiler_tab_3, OfflinePodcastFragment::class.java)
                .create()
        } else {
            FragmentPagerItems.with(this)
                .add(R.string.benimkiler_tab_1, OfflineMagazineFragment::class.java)
                .create()
        }

        pagerAdapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        binding.viewpager.adapter = pagerAdapter
        // A limit of 2 covers both tabs, so the page that is off screen stays attached and the
        // loops over getPage can reach it.
        binding.viewpager.offscreenPageLimit = 2
        binding.layoutSmartTab.smartTab.setDistributeEvenly(true)
        binding.layoutSmartTab.smartTab.setViewPager(binding.viewpager)
        // Each tab change recomputes the delete button for the new tab and may send the podcast
        // metric.
        binding.viewpager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                checkListForDeleteButton(position)
                sendEvent()
            }
        })
        // The initial page gets no onPageSelected call, so its check is posted to run after the
        // current main-thread work.
        binding.viewpager.post { checkListForDeleteButton(0) }
    }


    private fun sendEvent() {
        val position = binding.viewpager.currentItem
        // Only the podcast tab sends a metric; the magazine tab and out-of-range positions send
        // nothing.
        if (pagerAdapter.count > 0) {
            if (position < pagerAdapter.count) {
                when (pagerAdapter.getPage(position)) {
                    is OfflinePodcastFragment -> {
                        DergilikApplication.getContext().sendCustomDimensionAndMetric(
                            "Podcast - Offline Mod Podcasts",
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Pushes the delete-mode flag to every tab so both lists switch mode together.
     */
    private fun setFragmentsAdapter(selectedDeleteIcon: Boolean) {
        val count = pagerAdapter.count
        for (i in 0 until count) {
            when (val page = pagerAdapter.getPage(i)) {
                is OfflineMagazineFragment -> {
                    page.setAdapter(selectedDeleteIcon)
                }
                is OfflinePodcastFragment -> {
                    page.setAdapter(selectedDeleteIcon)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Internet baglantisi gelene kadar bekler; baglanti gelince cevrimdisi yer imlerini gonderir.
     */
    private fun whenNoInternetConnection() {
        // The loop ends when the upload pass clears the flag, or when onStop nulls handlerThread
        // so this thread no longer matches it; quitSafely alone would not stop a runnable that is
        // already running.
        while (isCheckNetworkThreadActive && Thread.currentThread() === handlerThread) {
            if (AppUtils.isNetworkCheckPassed(context)) {
                if (!DergilikApplication.getContext().isReadingPdf) {
                    // The check and the clear happen under one lock, so only one pass per activity
                    // instance gets past this point; later iterations leave the loop after their
                    // sleep.
                    synchronized(this) {
                        if (!isCheckNetworkThreadActive) return
                        isCheckNetworkThreadActive = false
                    }
                    DergilikApplication.getContext().connectionControl = false
                    SystemClock.sleep(3000)
                    val offlineBookmarks = SharedPrefUtils.getInstance().getOfflineBookmarks()
                    val bookmarks = Bookmarks()
                    val pages = ArrayList<PageBulkModel>()
                    // Flattens the stored bookmarks into one entry per page: a magazine with ID 12
                    // and bookmarked pages 4 and 9 becomes two entries, (12, 4) and (12, 9).
                    for (model in offlineBookmarks) {
                        for (page in model.bookmarkedPages) {
                            val pageModel = PageBulkModel()
                            pageModel.magazineID = model.magazineId
                            pageModel.page = page
                            pages.add(pageModel)
                        }
                    }
                    // Nothing is sent for guests or when no pages are stored, and
                    // BookmarkUploadCallback ignores the response.
                    if (pages.size > 0 && DergilikApplication.getContext().isUserLoggedIn) {
                        bookmarks.pages = pages
                        ServiceFactory.getMagazineService().pageAddBulk(bookmarks)
                            .enqueue(BookmarkUploadCallback())
                    }
                    // The reset runs whether or not a request was sent.
                    DergilikApplication.getContext().setReadingPdf(false)
                }
            }
            // With no network, or while a PDF is being read, the loop keeps checking once a
            // second.
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }

    override fun hideDeleteButton() {
        binding.btnDelete.visibility = View.GONE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOfflineBinding.bind(rootView)
        binding.lifecycleOwner = this
        binding.activityOffline = this
        // Arms one upload pass for this instance; only onCreate sets the flag to true, so after
        // the pass any later onStart post finds it false and the loop exits at once.
        isCheckNetworkThreadActive = true

        // Clears the PDF-reading state so it does not hold back the polling loop from the start.
        DergilikApplication.getContext().setReadingPdf(false)

        val intent = intent
        if (intent != null) {
            // Optional message passed through start, shown as a toast whenever the activity is
            // created.
            val message = intent.getStringExtra("OFFLINE_PROBLEM_STRING")
            if (message != null) {
                showToast(message, null)
            }
        }

        this.initViewPager()
    }

    fun onDeleteButtonClicked() {
        // The button's selected state doubles as delete mode for all tabs.
        binding.btnDelete.isSelected = !binding.btnDelete.isSelected
        this.setFragmentsAdapter(binding.btnDelete.isSelected)
    }

    override fun onEpisodePlayClicked(episode: Episode) =
        playPodcast(episode, this)

    override fun onPause() {
        // removeCallbacks drops the post only if it has not started yet. Once the loop is running,
        // it ends when isCheckNetworkThreadActive becomes false or the activity stops.
        val handler = handler
        if (handler != null) {
            handler.removeCallbacks(runnable)
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        Obsalio.enablePopupPresentation()
        // A new thread is created on every start because onStop quits the previous one.
        val handlerThread = HandlerThread("HandlerThread")
        handlerThread.start()
        this.handlerThread = handlerThread
        // The first run comes 1 second after onStart; onPause removes it if it has not started by
        // then.
        handler = Handler(handlerThread.looper)
        if (handler != null) {
            handler!!.postDelayed(runnable, 1000)
        }
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Offline Sayfası", null)
        this.sendEvent()
    }

    override fun onStop() {
        // quitSafely lets a running loop go on, but clearing the field makes the loop's thread
        // check fail on its next iteration.
        handlerThread?.quitSafely()
        handlerThread = null
        super.onStop()
    }

    /**
     * Forwards the playing episode state to the podcast pages.
     *
     * @param pair Playing episode state
     */
    override fun playingEpisode(pair: Pair<Boolean, Int>) {
        // Only podcast tabs receive the playing state; the magazine tab ignores it.
        for (i in 0 until pagerAdapter.count) {
            when (val page = pagerAdapter.getPage(i)) {
                is OfflinePodcastFragment -> {
                    page.checkPlayingItem(pair)
                }
            }
        }
    }

    companion object {
        /**
         * @param context The context to use. Usually your [android.app.Application] instance.
         */
        fun start(context: Context, problemString: String?) {
            val starter = Intent(context, OfflineActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes every activity in the existing task, which leaves
            // this one as the task root and lets start be called from a non-activity context.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            starter.putExtra("OFFLINE_PROBLEM_STRING", problemString)
            context.startActivity(starter)
        }
    }
}
