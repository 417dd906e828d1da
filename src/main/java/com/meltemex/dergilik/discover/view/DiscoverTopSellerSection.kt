/*
 * Builds the top-seller strip: construction inflates the layout, appends it to the fragment's
 * container, binds a horizontal list to a shared mutable list and begins observing the view model.
 * Results append top sellers and refresh the adapter. The view model's dialog counter is raised
 * before observing and lowered on success or error. There is no show-all link and no ad teardown
 * method.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverTopsellerBinding
import com.meltemex.dergilik.discover.adapter.DiscoverTopSellerAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.data.TopSeller

class DiscoverTopSellerSection(
    private val discoverFragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    private var topSellerBinding = LayoutDiscoverTopsellerBinding.inflate(discoverFragment.layoutInflater)
    private val topSellers = mutableListOf<TopSeller>()
    private val topSellerAdapter: DiscoverTopSellerAdapter

    init {
        topSellerBinding.lifecycleOwner = discoverFragment

        discoverBinding.llContainer.addView(topSellerBinding.rlDiscoverTopseller)

        // The adapter receives the same list instance that results are appended to, so it must not
        // be reassigned.
        topSellerAdapter = DiscoverTopSellerAdapter(
            topSellers,
            itemClickListener
        )
        topSellerBinding.rvDiscoverTopseller.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = topSellerAdapter
            // Fixed size tells RecyclerView that content changes do not alter its own size, so it
            // can skip relaying itself out.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        observeTopSellers()
    }

    private fun observeTopSellers() {
        discoverFragment.viewModel.incDialogCount()
        discoverFragment.viewModel.getDiscoverTopSeller().observe(discoverFragment.viewLifecycleOwner) { resource: Resource<out List<TopSeller>?> ->
            onTopSellersResult(
                resource
            )
        }
    }

    private fun onTopSellersResult(resource: Resource<out List<TopSeller>?>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                discoverFragment.viewModel.descDialogCount()
                // Null data on SUCCESS throws; items are appended, not replaced.
                topSellers.addAll(resource.data!!)
                topSellerAdapter.refreshList()
                // An empty success leaves visibility as the layout set it, while ERROR hides the
                // section.
                if (topSellers.isNotEmpty()) {
                    topSellerBinding.rlDiscoverTopseller.visibility = View.VISIBLE
                }
            }
            Resource.Status.ERROR -> {
                discoverFragment.viewModel.descDialogCount()
                topSellerBinding.rlDiscoverTopseller.visibility = View.GONE
            }
            else -> {}
        }
    }
}
