/*
 * Builds the discover screen's popular-podcasts row: it inflates its own layout into the shared
 * container and shows up to ten podcasts from the view model in a horizontal list. The adapter
 * also takes the fragment's context and manages ads, which releaseAds lets the owner destroy.
 * Construction wires the list and the show-all link, then observes the view model, raising its
 * dialog counter. Each SUCCESS or ERROR result lowers the counter, and a SUCCESS that leaves the
 * list non-empty refreshes it and reveals the row. Show-all logs an event and navigates home.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverPodcastBinding
import com.meltemex.dergilik.discover.adapter.DiscoverPodcastAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.podcast.data.PodcastResponse
import unnamed.NavigationHelper

class PodcastSection(
    private val fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    
    private val binding = LayoutDiscoverPodcastBinding.inflate(fragment.layoutInflater).also {
        it.lifecycleOwner = fragment
        discoverBinding.llContainer.addView(it.rlDiscoverPodcast)
    }
    
    private val podcasts = mutableListOf<PodcastModule>()
    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so the section
     * must be constructed while it is.
     */
    private val adapter = DiscoverPodcastAdapter(podcasts, itemClickListener, fragment.requireContext())
    
    /**
     * Public hook that delegates straight to the adapter's destroyAds; the section itself never
     * calls it.
     */
    fun releaseAds() = adapter.destroyAds()
    
    private fun onShowAllClicked(view: View) {
        fragment.sendEvents("PopularPodcasts")
        NavigationHelper.navigateToHome(fragment)
    }
    
    private fun observePodcasts() {
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverPodcast().observe(
            fragment.viewLifecycleOwner,
            ::onPodcastsChanged
        )
    }
    
    private fun onPodcastsChanged(resource: Resource<PodcastResponse>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.descDialogCount()
                // A SUCCESS with null data returns here after the counter was lowered, leaving the
                // list and the row unchanged.
                val response = resource.data ?: return
                // At most the first 10 podcasts are shown
                (if (response.data.size > 10)
                    response.data.subList(0, 10)
                else
                    response.data).also { podcasts.addAll(it) }
                
                // For example, 14 podcasts in the response add the first 10 and the row becomes
                // visible; 0 podcasts add nothing, so neither refreshList nor the visibility
                // change runs.
                if (podcasts.size > 0) {
                    adapter.refreshList()
                    binding.rlDiscoverPodcast.visibility = View.VISIBLE
                }
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.descDialogCount()
                binding.rlDiscoverPodcast.visibility = View.GONE
            }
            else -> {}
        }
    }
    
    init {
        binding.rvDiscoverPodcast.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PodcastSection.adapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        binding.tvPodcastShowAll.setOnClickListener(::onShowAllClicked)
        observePodcasts()
    }
}
