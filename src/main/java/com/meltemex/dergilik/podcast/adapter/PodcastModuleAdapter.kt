/*
 * Builds the podcast main page as a vertical list of modules, where each PodcastResponse row holds
 * its own nested RecyclerView. Episode modules with the playlist view type get a horizontal grid
 * of episodes, and podcast modules with the big-square view type get a horizontal category row
 * plus a see-all link. Download progress starts from EpisodeDownloadManager and is replaced by
 * checkItemDownload, then forwarded to the episode grid adapter. The adapter keeps a reference
 * only to the grid adapter bound most recently.
 */
package com.meltemex.dergilik.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Status
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.PodcastCategoryActivity
import com.meltemex.dergilik.databinding.ItemPodcastMainRvBinding
import com.meltemex.dergilik.podcast.common.BaseViewHolder
import com.meltemex.dergilik.podcast.common.EpisodeActionListener
import com.meltemex.dergilik.podcast.common.EpisodeDownloadManager
import com.meltemex.dergilik.podcast.common.ModuleClickListener
import com.meltemex.dergilik.podcast.data.PodcastResponse
import com.meltemex.dergilik.utils.PodcastMediaUtils
import com.meltemex.dergilik.utils.SpaceItemDecoration

class PodcastModuleAdapter(
    private val episodeOnClickListener: EpisodeActionListener,
    private val podcastOnClickListener: ModuleClickListener
) : ListAdapter<PodcastResponse, BaseViewHolder>(PodcastModuleDiffUtil) {
    /**
     * Maps episode id to download state; it is passed to every new episode grid so the grid starts
     * with the latest known progress.
     */
    private var downloadStatusMap =
        EpisodeDownloadManager.downloadProgress

    /**
     * Overwritten on each episode-row bind, so it points at the grid created last; it is null
     * until then.
     */
    private var episodeGridAdapter: PodcastMainPageEpisodeGridAdapter? = null

    fun checkEpisodeAdapter() {
        episodeGridAdapter?.notifyDataSetChanged()
    }

    /**
     * Stores the new map, then for each episode-module entry whose converted episode id is a key
     * in it, forwards the whole map to the grid adapter; a map with no matching ids triggers
     * nothing.
     */
    fun checkItemDownload(
        map: HashMap<Int, Triple<Status, Float, Int>>
    ) {
        downloadStatusMap = map
        currentList.forEach {
            if (it.itemType == ITEM_TYPE_EPISODE) {
                it.data.forEach { podcastModule ->
                    val episode = PodcastMediaUtils.toEpisode(podcastModule)
                    if (downloadStatusMap.keys.contains(episode.id)) {
                        episodeGridAdapter?.checkItemDownload(downloadStatusMap)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        val binding = holder.binding as ItemPodcastMainRvBinding
        // A row is bound only when its view type and its itemType agree; any other combination
        // leaves the recycled binding as it was.
        when {
            getItemViewType(position) == VIEW_TYPE_PLAYLIST_ITEM -> {
                if (item.itemType == ITEM_TYPE_EPISODE) {
                    binding.rvModules.apply {
                        adapter = PodcastMainPageEpisodeGridAdapter(episodeOnClickListener).apply {
                            submitList(item.data)
                            checkItemDownload(downloadStatusMap)
                            this@PodcastModuleAdapter.episodeGridAdapter = this
                        }

                        // Sets the number of rows in the horizontal grid: 3 episodes give 3 rows,
                        // and 0 give 1 because GridLayoutManager rejects a span count below 1. 7
                        // episodes give EPISODE_GRID_SPAN_COUNT, which is 4.
                        val spanCount: Int = if (item.data.size <= 4) {
                            item.data.size.coerceAtLeast(1)
                        } else {
                            EPISODE_GRID_SPAN_COUNT
                        }


                        layoutManager =
                            GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false)
                    }

                    binding.podcastResponse = item
                    binding.executePendingBindings()
                }
            }

            getItemViewType(position) == VIEW_TYPE_BIG_SQUARE -> {
                if (item.itemType == ITEM_TYPE_PODCAST) {
                    binding.rvModules.apply {
                        adapter =
                            PodcastMainPagePodcastCategoryAdapter(
                                podcastOnClickListener,
                                item.name
                            ).apply {
                                submitList(item.data)
                            }

                        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                        // Binding runs again on recycled holders, so the decoration is added only
                        // once to avoid stacking the spacing.
                        if (itemDecorationCount == 0) addItemDecoration(
                            SpaceItemDecoration(
                                context,
                                R.dimen.podcast_horizontal_rv_start_space,
                                R.dimen.podcast_horizontal_rv_item_space
                            )
                        )
                    }

                    binding.podcastResponse = item
                    binding.tvModuleSeeAll.setOnClickListener {
                        val context = binding.tvModuleSeeAll.context
                        PodcastCategoryActivity.start(context, item.id)
                    }
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ItemPodcastMainRvBinding = ItemPodcastMainRvBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // Done once per holder: with no item animator, updates to the nested list show at once,
        // without change animations.
        binding.rvModules.setHasFixedSize(true)
        binding.rvModules.itemAnimator = null
        return BaseViewHolder(binding)
    }

    companion object {
        const val ITEM_TYPE_PODCAST = 1
        const val ITEM_TYPE_EPISODE = 2

        const val EPISODE_GRID_SPAN_COUNT = 4

        const val VIEW_TYPE_BIG_SQUARE = 1
        const val VIEW_TYPE_PLAYLIST_ITEM = 2
    }
}
