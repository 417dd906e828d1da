/*
 * Builds the TTS article section: construction inflates its layout, appends it to the fragment's
 * container, binds a vertical list to a shared article list and observes the view model's paged
 * result. On success it appends the page's articles, refreshes the adapter, shows the section when
 * it is non-empty and may hand the first delivered action to an ActionHandler bound to the
 * activity. The view model's dialog counter is raised before observing and lowered on each success
 * or error.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverTtsBinding
import com.meltemex.dergilik.discover.adapter.DiscoverTTSAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticlePaging
import unnamed.ActionHandler
import unnamed.navigateToArticle

class DiscoverTtsSection(
    private val discoverFragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    private var ttsBinding = LayoutDiscoverTtsBinding.inflate(discoverFragment.layoutInflater)
    private val ttsArticles = mutableListOf<Article>()
    private val ttsAdapter: DiscoverTTSAdapter

    init {
        ttsBinding.lifecycleOwner = discoverFragment
        discoverBinding.llContainer.addView(ttsBinding.rlDiscoverTts)
        ttsAdapter = DiscoverTTSAdapter(
            ttsArticles,
            itemClickListener,
            discoverFragment.requireContext()
        )
        ttsBinding.rvDiscoverTts.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ttsAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        ttsBinding.tvShowAll.setOnClickListener { onShowAllClicked(it) }

        observeTts()
    }

    /**
     * Sends the "TTS" event, then navigates to the article screen; the clicked view is not used.
     */
    private fun onShowAllClicked(view: View) {
        discoverFragment.sendEvents("TTS")
        discoverFragment.navigateToArticle()
    }

    private fun observeTts() {
        discoverFragment.viewModel.incDialogCount()
        // Observing with viewLifecycleOwner throws unless the fragment's view exists, and the
        // observer is removed when that view is destroyed.
        discoverFragment.viewModel.getDiscoverTTS().observe(discoverFragment.viewLifecycleOwner) { resource: Resource<out ArticlePaging?> ->
            onTtsResult(
                resource
            )
        }
    }

    private fun onTtsResult(resource: Resource<out ArticlePaging?>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                discoverFragment.viewModel.descDialogCount()
                // Both the paging object and its artList must be non-null on SUCCESS or this
                // throws, after the counter has already been lowered.
                ttsArticles.addAll(resource.data!!.artList!!)
                ttsAdapter.refreshList()
                if (ttsArticles.isNotEmpty()) {
                    ttsBinding.rlDiscoverTts.visibility = View.VISIBLE
                }
                // Runs the first non-empty action delivered with the list
                if (resource.data?.actions != null) {
                    if ((resource.data?.actions?.isNotEmpty()
                            ?: false) && resource.data?.actions?.get(
                            0
                        ) != null && resource.data?.actions?.get(0) != ""
                    ) {
                        // This runs on every SUCCESS emission, not only the first; requireActivity
                        // throws if the fragment is detached at that moment.
                        val actionHandlerBuilder = ActionHandler.ActionHandlerBuilder()
                        actionHandlerBuilder.setActivity(discoverFragment.requireActivity())
                        actionHandlerBuilder.setAction(resource.data!!.actions[0])
                        ActionHandler(actionHandlerBuilder).execute()
                    }
                }
            }
            Resource.Status.ERROR -> {
                discoverFragment.viewModel.descDialogCount()
                ttsBinding.rlDiscoverTts.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Only forwards to the adapter; the section holds no ad state of its own.
     */
    fun destroyAds() {
        ttsAdapter.destroyAds()
    }
}
