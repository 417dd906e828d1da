/*
 * Builds the discover screen's popular-episodes row: it inflates its own layout into the shared
 * container and shows up to ten podcast episodes from the view model in a horizontal list.
 * Construction sets up the list and the show-all link, then observes the view model. Observing
 * raises the dialog counter, and each SUCCESS or ERROR result lowers it again. A SUCCESS result
 * trims the response, appends it to the list and reveals the row if anything is there, while an
 * ERROR result hides it. Show-all logs an event and navigates home.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverEpisodeBinding
import com.meltemex.dergilik.discover.adapter.DiscoverEpisodeAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.podcast.data.PodcastResponse
import unnamed.NavigationHelper

class EpisodeSection(
    private val fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    
    private val binding = LayoutDiscoverEpisodeBinding.inflate(fragment.layoutInflater).also {
        it.lifecycleOwner = fragment
        discoverBinding.llContainer.addView(it.rlDiscoverEpisode)
    }
    
    private val episodes = mutableListOf<PodcastModule>()
    private val adapter = DiscoverEpisodeAdapter(episodes, itemClickListener)
    
    private fun onShowAllClicked(view: View) {
        fragment.sendEvents("PopularEpisodes")
        NavigationHelper.navigateToHome(fragment)
    }
    
    /**
     * The cast throws ClassCastException if the fragment's view model is not a DiscoverViewModel.
     */
    private fun observeEpisodes() {
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverEpisode().observe(
            fragment.viewLifecycleOwner,
            ::onEpisodesChanged
        )
    }
    
    private fun onEpisodesChanged(resource: Resource<PodcastResponse>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.descDialogCount()
                // The counter is lowered before this check, so a SUCCESS with null data still
                // balances the earlier increment but leaves the row untouched.
                val response = resource.data ?: return
                // At most the first 10 episodes are shown
                (if (response.data.size > 10)
                    response.data.subList(0, 10)
                else
                    response.data).also { episodes.addAll(it) }
                
                // For example, a response of 25 episodes adds subList(0, 10), giving 10 items; a
                // response of 7 adds all 7; an empty response leaves the row as it was.
                if (episodes.size > 0) {
                    adapter.refreshList()
                    binding.rlDiscoverEpisode.visibility = View.VISIBLE
                }
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.descDialogCount()
                binding.rlDiscoverEpisode.visibility = View.GONE
            }
            else -> {}
        }
    }
    
    init {
        binding.rvDiscoverEpisode.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@EpisodeSection.adapter
            // The list's size does not depend on its contents, which lets RecyclerView skip
            // relayout of itself when items change.
            setHasFixedSize(true)
            // Keeps the horizontal list out of nested scrolling with the vertically scrolling
            // parent.
            isNestedScrollingEnabled = false
        }
        binding.tvEpisodeShowAll.setOnClickListener(::onShowAllClicked)
        observeEpisodes()
    }
}
