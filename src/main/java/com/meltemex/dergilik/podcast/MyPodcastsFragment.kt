/*
 * Shows the user's podcast episodes as an endlessly paged list, with download progress, playback,
 * deletion and analytics. Each onStart clears everything and loads page 1. After that, the scroll
 * listener sets page and calls getMyPodcasts, whose callback appends each page to allEpisodes and
 * submits a copy to the adapter. Deleting calls the service, then removes the row and its download
 * entry and sends one Obsalio event and one GA event. Network callbacks check isAdded before
 * touching the activity dialog or the views.
 */
package com.meltemex.dergilik.podcast

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.activities.EpisodeDetailActivity
import com.meltemex.dergilik.activities.TTSBaseActivity
import com.meltemex.dergilik.databinding.FragmentMyPodcastsBinding
import com.meltemex.dergilik.events.DeleteContent
import com.meltemex.dergilik.fragments.benimkilerTabbar.BaseBenimkilerFragment
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.adapter.PodcastPlayerListAdapter
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.common.MyPodcastItemDecoration
import com.meltemex.dergilik.podcast.common.PlayingStateListener
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.podcast.data.MyPodcsatResponse
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class MyPodcastsFragment :
    BaseBenimkilerFragment(),
    EpisodeActionListener,
    PlayingStateListener {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMyPodcastsBinding
    private var adapter: PodcastPlayerListAdapter? = null
    /**
     * Holds every loaded page in order. The adapter only ever receives toList() copies, so later
     * appends or filters never change the list it holds.
     */
    private var allEpisodes = mutableListOf<Episode>()

    /**
     * The 1-based page for the next getMyPodcasts call. resetPagination sets it to 1, and the
     * scroll listener overwrites it with currentPage.
     */
    var page: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyPodcastsBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PodcastPlayerListAdapter(
            listener = this@MyPodcastsFragment,
            offlineMode = false
        )
        binding.rvMyPodcasts.adapter = adapter
        // With no item animator, rows redrawn by download progress updates change without
        // animation.
        binding.rvMyPodcasts.setItemAnimator(null)
        binding.rvMyPodcasts.addItemDecoration(MyPodcastItemDecoration(requireContext()))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, even
        // if the fragment instance lives on.
        EpisodeDownloadManager.downloadProgressLiveData.observe(viewLifecycleOwner) {
            adapter?.checkItemDownload(it)
        }

        AppUtils.addBottomPadding(binding.rvMyPodcasts)
        setEmptyView()
    }

    override fun onStart() {
        super.onStart()
        // Because pagination resets on every onStart, coming back from another screen reloads from
        // page 1 and drops the pages loaded before.
        resetPagination()
    }

    private fun setEmptyView() {
        val downloadDrawable: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_download)

        downloadDrawable?.let { drawable ->
            val height = binding.tvEmpty.lineHeight - 8 // a bit smaller than the text line
            val width = height
            drawable.setBounds(0, 0, width, height)

            // The string is formatted with the placeholder digit, and the first occurrence of that
            // digit is covered by the icon. A 9 earlier in the text would take the icon instead.
            val fullText = getString(R.string.podcast_empty_view, NUMBER_FOR_REPLACE_DOWNLOAD_ICON)
            val iconIndex = fullText.indexOf(NUMBER_FOR_REPLACE_DOWNLOAD_ICON)

            val spannable = SpannableString(fullText)
            val imageSpan = ImageSpan(drawable)

            // The span covers exactly the one placeholder character, so the digit itself is never
            // drawn.
            spannable.setSpan(
                imageSpan,
                iconIndex,
                iconIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvEmpty.text = spannable
        }
    }

    private fun resetPagination() {
        page = 1
        allEpisodes.clear()

        // Clearing the adapter as well makes old rows disappear before page 1 arrives.
        adapter?.submitList(listOf())

        // A new layout manager and listener are built on each reset, so the paging state starts
        // fresh. clearOnScrollListeners stops the previous listener from also firing onLoadMore.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvMyPodcasts.layoutManager = layoutManager
        binding.rvMyPodcasts.clearOnScrollListeners()
        binding.rvMyPodcasts.addOnScrollListener(
            object : EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore(currentPage: Int) {
                    page = currentPage
                    getMyPodcasts()
                }
            }
        )

        getMyPodcasts()
    }

    /**
     * Requests page with PAGE_SIZE items (40) and appends the result. A failed call or an empty
     * body only dismisses the dialog, and the list and empty view stay as they were.
     */
    fun getMyPodcasts() {
        showDialog()
        ServiceFactory.getMagazineService()
            .getMyPodcasts(page, PAGE_SIZE)
            .enqueue(
                object : Callback<MyPodcsatResponse> {
                    override fun onResponse(
                        call: Call<MyPodcsatResponse>,
                        response: Response<MyPodcsatResponse>
                    ) {
                        // The callback can arrive after the fragment is detached, when
                        // requireActivity would throw.
                        if (isAdded) {
                            dismissDialog()

                            if (response.isSuccessful && response.body() != null) {
                                // If episodes is null, the submit and the empty-view check are
                                // both skipped.
                                response.body()?.episodes?.let {
                                    allEpisodes.addAll(it)
                                    adapter?.submitList(allEpisodes.toList())

                                    checkAndShowEmptyView()
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<MyPodcsatResponse>, t: Throwable) {
                        if (isAdded) dismissDialog()
                    }
                }
            )
    }

    private fun showDialog() {
        (requireActivity() as BaseActivity).showDialog()
    }

    private fun dismissDialog() {
        (requireActivity() as BaseActivity).dismissDialog()
    }

    override fun onEpisodeClicked(episode: Episode) {
        sendClickEvent(episode)
        EpisodeDetailActivity.start(requireContext(), episode.id, false)
    }

    override fun onEpisodeDownloadClicked(episode: Episode) {
        super<EpisodeActionListener>.onEpisodeDownloadClicked(episode)
    }

    override fun onGotoLogin() {
        super<EpisodeActionListener>.onGotoLogin()
    }

    override fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>) {
        // The queue gets a new ArrayList of the other episodes before playback starts. The cast
        // throws ClassCastException unless the host is a TTSBaseActivity.
        PodcastMediaUtils.setQueue(ArrayList(otherEpisodes))
        (requireActivity() as TTSBaseActivity).playPodcast(episode, this)
    }

    override fun onEpisodeDeleteClicked(episode: Episode) {
        deleteEpisode(episode)
    }

    /**
     * Playing-state changes are ignored on this screen.
     */
    override fun playingEpisode(pair: Pair<Boolean, Int>) {
    }

    companion object {
        private const val SCREEN_NAME_PODCAST = "Podcastlerim"
        private const val PAGE_SIZE = 40
        /**
         * Passed into the empty-view string only to mark where the download icon goes.
         */
        private const val NUMBER_FOR_REPLACE_DOWNLOAD_ICON = "9"
    }

    // region Delete

    private fun deleteEpisode(episode: Episode) {
        showDialog()
        ServiceFactory.getMagazineService()
            .deletePodcast(episode.id)
            .enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (isAdded) {
                            dismissDialog()

                            // Local removal runs for any HTTP response, error codes included; only
                            // onFailure skips it.
                            delete(episode)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        if (isAdded) dismissDialog()
                    }
                }
            )
    }

    /**
     * Removes the row and the EpisodeDownloadManager entry, then reports one deletion to Obsalio
     * and to GA.
     */
    private fun delete(episode: Episode) {
        deleteItemFromList(episode)
        EpisodeDownloadManager.removeEpisode(requireContext(), episode)

        sendObsalioEvent()
        sendGaEvent()
    }

    private fun deleteItemFromList(episode: Episode) {
        // Replaces the list with a filtered copy, which drops every entry with that id.
        allEpisodes = allEpisodes.filter { it.id != episode.id }.toMutableList()

        adapter?.submitList(allEpisodes.toList())

        checkAndShowEmptyView()
    }

    private fun checkAndShowEmptyView() {
        // With an empty list, the recycler is hidden and the text with the icon is shown.
        if (allEpisodes.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvMyPodcasts.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvMyPodcasts.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing before onViewCreated, because adapter is still null then.
     */
    fun setAdapterForDeleteOperation(selectedDeleteIcon: Boolean) {
        adapter?.setDeleteIcon(selectedDeleteIcon)
    }

    // endregion

    // region Obsalio & GA Event

    private fun sendClickEvent(episode: Episode) {
        val analyticsList = AnalyticsList()

        // A null podcast appears as the text null, for example "null | Episode 3".
        analyticsList.addContentName("${episode.podcast?.name} | ${episode.name}")

        DergilikApplication.getContext()
            .sendEvent("Podcast Analytics", "Click", episode.podcast?.name, analyticsList)
    }

    private fun sendGaEvent() {
        val applicationContext = DergilikApplication.getContext()

        val analyticsList = AnalyticsList()

        // The count is 1 because each delete here removes a single episode.
        analyticsList.addSelectedContentCount(1)
        analyticsList.addScreenName(SCREEN_NAME_PODCAST)
        analyticsList.addClearStorageReminder()
        analyticsList.addDeletedContentType("Podcast")

        applicationContext.sendEvent(
            "Functions",
            "Clear Selected Features",
            "Clear Completely",
            analyticsList
        )
    }

    private fun sendObsalioEvent() {
        val obsalioEvent = DeleteContent()
        obsalioEvent.setButtonName("Remove From Archive")
        obsalioEvent.setContentType("Podcast")
        obsalioEvent.setContentCount(1)

        ObsalioUserSync.sendObsalioEvent(obsalioEvent)
    }

    // endregion
}
