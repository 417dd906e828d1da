/*
 * Builds the recommended-magazines strip of the discover screen: construction inflates its layout,
 * appends it to the fragment's container, binds a horizontal list to a shared backing list and
 * starts observing the view model. Each emitted result appends magazines, refreshes the adapter
 * and sets the section's visibility. The view model's dialog counter is raised once before
 * observing and lowered on each success or error.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverRecommendedMagazineBinding
import com.meltemex.dergilik.discover.adapter.DiscoverRecommendedMagazineAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.models.Magazine
import unnamed.createBundle
import unnamed.navigateToMagazine

class DiscoverRecommendedMagazineSection(
    private val discoverFragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    /**
     * Inflated without a parent, and the root is added to llContainer in init, so sections appear
     * in the order they are constructed.
     */
    private var recommendedMagazineBinding = LayoutDiscoverRecommendedMagazineBinding.inflate(discoverFragment.layoutInflater)
    /**
     * The adapter is given this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private val recommendedMagazines = mutableListOf<Magazine>()
    private val recommendedMagazineAdapter: DiscoverRecommendedMagazineAdapter

    init {
        recommendedMagazineBinding.lifecycleOwner = discoverFragment
        discoverBinding.llContainer.addView(recommendedMagazineBinding.rlDiscoverRecommendedMagazine)

        recommendedMagazineAdapter = DiscoverRecommendedMagazineAdapter(
            recommendedMagazines,
            itemClickListener,
            discoverFragment.requireContext()
        )
        recommendedMagazineBinding.rvDiscoverRecommendedMagazine.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = recommendedMagazineAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        recommendedMagazineBinding.tvRecommendedShowAll.setOnClickListener { onShowAllClicked(it) }

        observeRecommendedMagazines()
    }

    private fun onShowAllClicked(view: View) {
        // The "Magazines" event is sent before navigating; the clicked view is not used.
        discoverFragment.sendEvents("Magazines")
        discoverFragment.navigateToMagazine(createBundle(1))
    }

    private fun observeRecommendedMagazines() {
        discoverFragment.viewModel.incDialogCount()
        // Tied to the view lifecycle, so this throws if the fragment has no view yet and the
        // observer is removed when the view is destroyed.
        discoverFragment.viewModel.getDiscoverRecommendedMagazine().observe(discoverFragment.viewLifecycleOwner) { resource: Resource<out List<Magazine>?> ->
            onRecommendedMagazinesResult(
                resource
            )
        }
    }

    /**
     * Any status other than SUCCESS or ERROR changes nothing and leaves the dialog counter raised.
     */
    private fun onRecommendedMagazinesResult(resource: Resource<out List<Magazine>?>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                discoverFragment.viewModel.descDialogCount()
                // Items are appended, not replaced, so a second SUCCESS adds to earlier ones; null
                // data on SUCCESS throws.
                recommendedMagazines.addAll(resource.data!!)
                recommendedMagazineAdapter.refreshList()
                // An empty success hides the section here, as an error does.
                if (recommendedMagazines.isNotEmpty()) {
                    recommendedMagazineBinding.rlDiscoverRecommendedMagazine.visibility = View.VISIBLE
                }else {
                    recommendedMagazineBinding.rlDiscoverRecommendedMagazine.visibility = View.GONE
                }
            }
            Resource.Status.ERROR -> {
                discoverFragment.viewModel.descDialogCount()
                recommendedMagazineBinding.rlDiscoverRecommendedMagazine.visibility = View.GONE
            }
            else -> {}
        }
    }

    fun destroyAds() {
        recommendedMagazineAdapter.destroyAds()
    }
}
