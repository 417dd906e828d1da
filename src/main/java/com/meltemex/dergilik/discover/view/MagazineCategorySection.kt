/*
 * Builds the discover screen's magazine-category row by inflating its own layout into the shared
 * container and showing categories from the view model in a horizontal list. Construction connects
 * the adapter and the show-all link, then observes the view model. Observing raises the dialog
 * counter, and each SUCCESS or ERROR result lowers it again. A SUCCESS result appends the
 * categories, refreshes the adapter and reveals the row when the list is non-empty, while an ERROR
 * result hides it. Show-all logs an event and opens the category screen on a fixed magazine tab.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverMagazineCategoryBinding
import com.meltemex.dergilik.discover.adapter.DiscoverMagazineCategoryAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.models.Category
import unnamed.ArticleTagNavigation
import unnamed.NavigationHelper

class MagazineCategorySection(
    private val fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    
    /**
     * The binding is inflated without a parent and its root is attached to llContainer right away,
     * so the row exists in the container as soon as the section is constructed.
     */
    private val binding = LayoutDiscoverMagazineCategoryBinding.inflate(fragment.layoutInflater)
        .also {
            it.lifecycleOwner = fragment
            discoverBinding.llContainer.addView(it.rlDiscoverMagazineCategory)
        }
    
    private val categories = mutableListOf<Category>()
    /**
     * The adapter receives this list; the observer appends to it and then calls refreshList so the
     * new categories are displayed.
     */
    private val adapter = DiscoverMagazineCategoryAdapter(categories, itemClickListener)
    
    private fun onShowAllClicked(view: View) {
        fragment.sendEvents("MagazineCategory")
        NavigationHelper.navigateToCategory(
            fragment,
            ArticleTagNavigation.forMagazineTab(4)
        )
    }
    
    private fun observeMagazineCategories() {
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverMagazineCategory().observe(
            fragment.viewLifecycleOwner,
            ::onMagazineCategoriesChanged
        )
    }
    
    private fun onMagazineCategoriesChanged(resource: Resource<List<Category>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.viewModel.descDialogCount()
                // The !! throws if a SUCCESS result has null data; the counter was lowered just
                // before.
                categories.addAll(resource.data!!)
                adapter.refreshList()
                // An empty result still refreshes the adapter but does not change the row's
                // visibility.
                if (categories.isNotEmpty())
                    binding.rlDiscoverMagazineCategory.visibility = View.VISIBLE
            }
            Resource.Status.ERROR -> {
                fragment.viewModel.descDialogCount()
                binding.rlDiscoverMagazineCategory.visibility = View.GONE
            }
            else -> {}
        }
    }
    
    init {
        binding.rvDiscoverMagazineCategory.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is needed because inside run the bare name adapter refers to the
            // RecyclerView's property.
            adapter = this@MagazineCategorySection.adapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        binding.tvShowAll.setOnClickListener(::onShowAllClicked)
        observeMagazineCategories()
    }
}
