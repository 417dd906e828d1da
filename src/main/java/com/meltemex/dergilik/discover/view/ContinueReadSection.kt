/*
 * Builds the discover screen's continue-reading row by inflating its own layout, appending it to
 * the shared container and filling a horizontal list with magazines from the view model.
 * Construction wires the list and the show-all link, then starts observing. Observing raises the
 * view model's dialog counter, and each SUCCESS or ERROR result lowers it again. A SUCCESS result
 * reveals the row only when the list holds items, and an ERROR result hides it. Show-all logs an
 * event and opens the archive.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverContinueReadBinding
import com.meltemex.dergilik.discover.adapter.DiscoverContinueReadAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.models.Magazine
import unnamed.NavigationHelper

class ContinueReadSection(
    private val fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    
    /**
     * Adding the root to llContainer happens during construction, and addView appends at the end,
     * so sections stack in the container in the order they are constructed.
     */
    private val binding = LayoutDiscoverContinueReadBinding.inflate(fragment.layoutInflater).also {
        it.lifecycleOwner = fragment
        discoverBinding.llContainer.addView(it.rlDiscoverContinueRead)
    }
    
    private val magazines = mutableListOf<Magazine>()
    /**
     * The adapter is built over this list; onContinueReadChanged fills the list and then calls
     * refreshList so the adapter picks up the new items.
     */
    private val adapter = DiscoverContinueReadAdapter(magazines, itemClickListener)
    
    private fun onShowAllClicked(view: View) {
        fragment.sendEvents("ContinueReading")
        NavigationHelper.navigateToArchive(fragment)
    }
    
    private fun observeContinueRead() {
        // Raised before observing and matched by one decrement per SUCCESS or ERROR result; any
        // other status leaves it raised.
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverContinueRead().observe(
            fragment.viewLifecycleOwner,
            ::onContinueReadChanged
        )
    }
    
    private fun onContinueReadChanged(resource: Resource<List<Magazine>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.descDialogCount()
                // The !! throws a NullPointerException if a SUCCESS result carries null data,
                // after the counter has already been lowered.
                magazines.addAll(resource.data!!)
                adapter.refreshList()
                if (magazines.isNotEmpty())
                    binding.rlDiscoverContinueRead.visibility = View.VISIBLE
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.descDialogCount()
                binding.rlDiscoverContinueRead.visibility = View.GONE
            }
            else -> {}
        }
    }
    
    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * binding and adapter or they would still be null here.
     */
    init {
        binding.rvDiscoverContinueRead.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Inside run, a bare adapter names the RecyclerView's own property, so the section's
            // field is reached through the qualified this.
            adapter = this@ContinueReadSection.adapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        binding.tvContinueReadShowAll.setOnClickListener(::onShowAllClicked)
        observeContinueRead()
    }
}
