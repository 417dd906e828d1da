/*
 * Lists the podcast episodes saved for offline use, plays one through a listener supplied by the
 * parent, and deletes episodes on request. The episode list is read from SharedPrefUtils when the
 * fragment is built. initUi then shows the empty view, the disabled-offline message or the list.
 * Play requests set the PodcastMediaUtils queue before passing the episode on. Deletes rebuild
 * allEpisodes, notify the parent when it empties, and have EpisodeDownloadManager remove the
 * download.
 */
package com.meltemex.dergilik.fragments

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentOfflinePodcastBinding
import com.meltemex.dergilik.listeners.DeleteButtonListener as OfflineEmptyDataListener
import com.meltemex.dergilik.listeners.EpisodePlayListener as OfflineEpisodeClickListener
import com.meltemex.dergilik.podcast.adapter.PodcastPlayerListAdapter
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.data.Episode
import com.meltemex.dergilik.utils.CollectionUtils
import com.meltemex.dergilik.utils.PodcastMediaUtils
import com.meltemex.dergilik.utils.SharedPrefUtils
import unnamed.ListUtils
import unnamed.RemoteConfigManager

class OfflinePodcastFragment : Fragment(), EpisodeActionListener {
    private lateinit var binding: FragmentOfflinePodcastBinding
    private var adapter: PodcastPlayerListAdapter? = null
    private var episodeClickListener: OfflineEpisodeClickListener? = null
    /**
     * Read once when the fragment is built, so it is not refreshed from preferences afterwards.
     */
    private var allEpisodes: ArrayList<Episode> = SharedPrefUtils.getInstance().getOfflineEpisodes()
    private var emptyDataListener: OfflineEmptyDataListener? = null

    /**
     * Builds a new list instead of mutating the submitted one; every entry with the episode's id
     * is removed.
     */
    private fun deleteItemFromList(episode: Episode) {
        val filtered: ArrayList<Episode> = ArrayList<Episode>()
        for (item in allEpisodes) {
            if (item.id != episode.id) {
                filtered.add(item)
            }
        }
        allEpisodes = filtered

        if (allEpisodes.isEmpty()) {
            emptyDataListener?.hideDeleteButton()
            setEmptyView()
        }
        adapter?.submitList(ListUtils.copyList(allEpisodes))
    }

    private fun initUi() {
        if (!DergilikApplication.getContext().isUserLoggedIn) {
            setEmptyView()
        } else if (!RemoteConfigManager.getInstance().isOfflineReadEnabled) {
            binding.tvEmptyData.setVisibility(View.VISIBLE)
            binding.tvEmptyData.setText(getString(R.string.offline_reading_fail_for_package))
        } else if (CollectionUtils.isNotEmpty(allEpisodes)) {
            setRv()
        } else {
            setEmptyView()
        }
    }

    /**
     * The queue is replaced before the play callback fires, so the listener finds it already set.
     * If no listener is attached, only the queue changes.
     */
    private fun play(episode: Episode, otherEpisodes: List<Episode>) {
        PodcastMediaUtils.setQueue(ArrayList(otherEpisodes))
        episodeClickListener?.onEpisodePlayClicked(episode)
    }

    private fun setEmptyView() {
        binding.tvEmptyData.setVisibility(View.VISIBLE)
        binding.tvEmptyData.setText(getString(R.string.offline_empty_episode_text))
        binding.rvOfflinePodcast.setVisibility(View.GONE)
    }

    private fun setRv() {
        // The list is submitted before the adapter is attached to the RecyclerView.
        adapter = PodcastPlayerListAdapter(this, true)
        adapter?.submitList(allEpisodes)
        binding.rvOfflinePodcast.setAdapter(adapter)
    }

    val isEmptyView: Boolean
        get() = !DergilikApplication.getContext().isUserLoggedIn || allEpisodes.isEmpty()

    /**
     * The two listeners are resolved separately, each preferring the parent fragment over the
     * activity; either may stay null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment is OfflineEpisodeClickListener) {
            episodeClickListener = parentFragment
        } else if (context is OfflineEpisodeClickListener) {
            episodeClickListener = context
        }
        if (parentFragment is OfflineEmptyDataListener) {
            emptyDataListener = parentFragment
        } else if (context is OfflineEmptyDataListener) {
            emptyDataListener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOfflinePodcastBinding.inflate(inflater)
        binding.setLifecycleOwner(this)
        initUi()
        return binding.root
    }

    /**
     * Passes the pair's Int before its Boolean to checkItem; nothing happens before the list is
     * set up.
     */
    fun checkPlayingItem(pair: Pair<Boolean, Int>) {
        adapter?.checkItem(pair.second, pair.first)
    }

    override fun onEpisodeClicked(episode: Episode) {
        // Clicks on episodes whose queue is null are ignored.
        episode.queue?.let { play(episode, it) }
    }

    override fun onEpisodePlayClicked(episode: Episode, otherEpisodes: List<Episode>) {
        play(episode, otherEpisodes)
    }

    /**
     * The row leaves the screen before the download is removed; requireContext throws if the
     * fragment is already detached.
     */
    override fun onEpisodeDeleteClicked(episode: Episode) {
        deleteItemFromList(episode)
        EpisodeDownloadManager.removeEpisode(requireContext(), episode)
    }

    /**
     * Both overrides only defer to the interface's default behavior.
     */
    override fun onEpisodeDownloadClicked(episode: Episode) {
        super.onEpisodeDownloadClicked(episode)
    }

    override fun onGotoLogin() {
        super.onGotoLogin()
    }

    fun setAdapter(deleteSelected: Boolean) {
        adapter?.setDeleteIcon(deleteSelected)
    }
}
