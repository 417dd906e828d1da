/*
 * Builds the discover screen's newspaper row: it inflates its own layout into the shared container
 * and lists newspapers from the view model horizontally. Construction sets up the list and the
 * show-all link, then observes the view model, raising its dialog counter. Each SUCCESS or ERROR
 * result lowers that counter. A SUCCESS result appends the data, refreshes the adapter and shows
 * the row if it holds items, while an ERROR result hides it. Show-all logs an event and opens the
 * news screen.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverNewspaperBinding
import com.meltemex.dergilik.discover.adapter.DiscoverNewspaperAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.models.NewspaperDetail
import unnamed.NavigationHelper

class NewspaperSection(
    private val fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    private val binding = LayoutDiscoverNewspaperBinding.inflate(fragment.layoutInflater).also {
        it.lifecycleOwner = fragment
        discoverBinding.llContainer.addView(it.rlDiscoverNewspaper)
    }
    
    private val newspapers = mutableListOf<NewspaperDetail>()
    /**
     * The adapter is handed this list, and changes to it are followed by refreshList so the
     * adapter redraws.
     */
    private val adapter = DiscoverNewspaperAdapter(newspapers, itemClickListener)
    
    private fun onShowAllClicked(view: View) {
        fragment.sendEvents("Newspaper")
        NavigationHelper.navigateToNews(fragment)
    }
    
    private fun observeNewspapers() {
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverNewspaper().observe(
            fragment.viewLifecycleOwner,
            ::onNewspapersChanged
        )
    }
    
    private fun onNewspapersChanged(resource: Resource<List<NewspaperDetail>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.descDialogCount()
                // The !! throws a NullPointerException when a SUCCESS result carries null data.
                newspapers.addAll(resource.data!!)
                adapter.refreshList()
                if (newspapers.isNotEmpty())
                    binding.rlDiscoverNewspaper.visibility = View.VISIBLE
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.descDialogCount()
                // Hiding on error removes the row's space from the container, since GONE takes no
                // layout space.
                binding.rlDiscoverNewspaper.visibility = View.GONE
            }
            else -> {}
        }
    }
    
    init {
        // This RecyclerView id is the one this layout's binding exposes for the newspaper list.
        binding.rvNewspaperMagazine.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@NewspaperSection.adapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        binding.tvNewspaperShowAll.setOnClickListener(::onShowAllClicked)
        observeNewspapers()
    }
}
