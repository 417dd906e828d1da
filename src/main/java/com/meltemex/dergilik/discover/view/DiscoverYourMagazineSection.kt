/*
 * Builds the your-magazines strip: construction inflates its layout, appends it to the fragment's
 * container, binds a horizontal list to a shared magazine list and starts observing the view
 * model. Success appends magazines, refreshes the adapter and shows the section if any exist, and
 * an error hides it. A result of either kind lowers the view model's dialog counter, which is
 * raised once before observing.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverYourMagazineBinding
import com.meltemex.dergilik.discover.adapter.DiscoverYourMagazineAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.models.Magazine

class DiscoverYourMagazineSection(
    private val discoverFragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {
    private var yourMagazineBinding = LayoutDiscoverYourMagazineBinding.inflate(discoverFragment.layoutInflater)

    private val yourMagazines = mutableListOf<Magazine>()
    private val yourMagazineAdapter: DiscoverYourMagazineAdapter

    init {
        yourMagazineBinding.lifecycleOwner = discoverFragment
        discoverBinding.llContainer.addView(yourMagazineBinding.rlDiscoverYourMagazine)

        // requireContext throws if the fragment is not attached, so the section must be
        // constructed after attachment.
        yourMagazineAdapter = DiscoverYourMagazineAdapter(
            yourMagazines,
            itemClickListener,
            discoverFragment.requireContext()
        )
        yourMagazineBinding.rvDiscoverYourMagazine.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = yourMagazineAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        observeYourMagazines()
    }

    private fun observeYourMagazines() {
        discoverFragment.viewModel.incDialogCount()
        // Observing with viewLifecycleOwner throws unless the fragment's view exists, and the
        // observer is removed when that view is destroyed.
        discoverFragment.viewModel.getDiscoverYourMagazine().observe(discoverFragment.viewLifecycleOwner) { resource: Resource<out List<Magazine>?> ->
            onYourMagazinesResult(
                resource
            )
        }
    }

    private fun onYourMagazinesResult(resource: Resource<out List<Magazine>?>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                discoverFragment.viewModel.descDialogCount()
                // Null data on SUCCESS throws; repeated emissions keep adding to the list.
                yourMagazines.addAll(resource.data!!)
                yourMagazineAdapter.refreshList()
                // An empty success leaves the layout's initial visibility unchanged.
                if (!yourMagazines.isEmpty()) {
                    yourMagazineBinding.rlDiscoverYourMagazine.visibility = View.VISIBLE
                }
            }
            Resource.Status.ERROR -> {
                discoverFragment.viewModel.descDialogCount()
                yourMagazineBinding.rlDiscoverYourMagazine.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Only forwards ad teardown to the adapter.
     */
    fun destroyAds() {
        yourMagazineAdapter.destroyAds()
    }
}
