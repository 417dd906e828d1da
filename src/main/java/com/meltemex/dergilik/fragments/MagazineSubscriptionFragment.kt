/*
 * Shows the magazine subscription packages in a vertical list and keeps the hosting
 * SubscriptionsActivity's shared state in step with them. newInstance stores the package response
 * in the companion object, and onCreateView then builds the binding and adapter. onActivityCreated
 * runs initRv only when a response is present. initRv sets the store-price and default-selection
 * fields on the activity and shows either the list or a no-offer message. It then decides the
 * browse row's visibility from both this flag and the newspaper fragment's flag, and shows at most
 * one popup.
 */
package com.meltemex.dergilik.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.SubscriptionsActivity
import com.meltemex.dergilik.adapters.SubscriptionRvAdapter
import com.meltemex.dergilik.databinding.FragmentSubscriptionMagazineBinding
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse
import com.meltemex.dergilik.utils.AppUtils

class MagazineSubscriptionFragment : Fragment(), SubscriptionRvAdapter.SubscriptionItemListener {

    private var subscriptionMagazineRvAdapter: SubscriptionRvAdapter? = null
    private lateinit var binding: FragmentSubscriptionMagazineBinding

    private fun initRv() {
        // A payment channel equal to "ia" makes the activity allow store packages and fetch store
        // prices before the adapter is refreshed, so the refresh below sees the updated flag.
        if ("ia" == packageResponse?.paymentChannel) {
            (activity as SubscriptionsActivity)?.canUserSeeStorePackages = true
            (activity as SubscriptionsActivity)?.getStorePrice(packageResponse)
        }

        // Preselects the first package so the activity has a magazine selection even before the
        // user taps one.
        if (packageResponse != null && packageResponse!!.items.size > 0) {
            (activity as SubscriptionsActivity).magazineSelectedPackage =
                packageResponse!!.items[0]
        }

        // refreshPackages returns the number of items it now shows. If the adapter is still null,
        // the count falls back to 0, which leads to the no-offer branch.
        val currentItemSize = subscriptionMagazineRvAdapter?.refreshPackages(
            packageResponse,
            (activity as SubscriptionsActivity).canUserSeeStorePackages
        ) ?: 0

        // For example, a count of 3 hides the no-offer text, marks magazine offers as present and
        // shows the subscribe frame. A count of 0 does the reverse.
        if (currentItemSize > 0) {
            this.binding.tvMagazineNoOffer.visibility = View.GONE
            (activity as SubscriptionsActivity)?.isMagazineOfferItemExists = true
            (activity as SubscriptionsActivity)?.binding?.flSubscribe?.visibility = View.VISIBLE
        } else {
            this.binding.tvMagazineNoOffer.visibility = View.VISIBLE
            (activity as SubscriptionsActivity)?.isMagazineOfferItemExists = false
            (activity as SubscriptionsActivity)?.binding?.flSubscribe?.visibility = View.GONE
        }

        // The browse row stays visible if either fragment has offers and is hidden only when both
        // flags are false. Because the newspaper flag is set by the other fragment, whichever
        // fragment runs initRv last decides the final state.
        if (!(activity as SubscriptionsActivity).isMagazineOfferItemExists) {
            if (!(activity as SubscriptionsActivity).isNewspaperOfferItemExists) {
                (activity as SubscriptionsActivity).binding.llBrowseSubscriptions.visibility =
                    View.GONE
            } else {
                (activity as SubscriptionsActivity).binding.llBrowseSubscriptions.visibility =
                    View.VISIBLE
            }
        } else {
            (activity as SubscriptionsActivity)
                .binding.llBrowseSubscriptions.visibility = View.VISIBLE
        }

        // Stops after the first package whose popUpDefinition is non-empty, so at most one modal
        // dialog is shown per initRv call.
        val subsPackages = packageResponse?.items!!
        for (sp in subsPackages) {
            if (sp != null && !TextUtils.isEmpty(sp.popUpDefinition)) {
                AppUtils.showModalDialog(
                    this.context,
                    sp.popUpDefinition,
                    "",
                    R.drawable.icon_modal_warning,
                    null
                )
                break
            }
        }
    }

    private fun setRv() {
        // The second argument is 1 here and 2 in the newspaper fragment; otherwise the two
        // adapters are set up the same way.
        subscriptionMagazineRvAdapter = SubscriptionRvAdapter(this, 1)
        val magazineLayoutManager = LinearLayoutManager(activity)
        magazineLayoutManager.orientation = RecyclerView.VERTICAL

        with(binding.rvMagazinePackages) {
            layoutManager = magazineLayoutManager
            adapter = subscriptionMagazineRvAdapter
        }
    }

    /**
     * This runs after onCreateView, so the binding and adapter that initRv uses already exist.
     * Without a stored response, the list and the activity's flags are left as they were.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (packageResponse != null)
            initRv()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSubscriptionMagazineBinding.inflate(inflater)
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        setRv()

        return binding.root
    }

    /**
     * Overwrites the activity's magazine selection, replacing the default first package set in
     * initRv.
     */
    override fun onPackageSelected(subscriptionPackage: SubscriptionPackage?) {
        (activity as SubscriptionsActivity).magazineSelectedPackage = subscriptionPackage
    }

    override fun cancelSubscription(subscriptionPackage: SubscriptionPackage?) {
    }

    /**
     * packageResponse lives in the companion object, so it is shared by every instance, and each
     * one reads whatever response was last passed to newInstance.
     */
    companion object MagazineSubscriptionFactory {
        private var packageResponse: SubscriptionPackageResponse? = null

        fun newInstance(response: SubscriptionPackageResponse?): MagazineSubscriptionFragment {
            packageResponse = response

            val fragment = MagazineSubscriptionFragment()
            return fragment
        }
    }
}
