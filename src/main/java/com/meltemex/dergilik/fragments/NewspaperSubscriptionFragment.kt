/*
 * Shows the newspaper subscription packages in a vertical list and updates the shared state on the
 * hosting SubscriptionsActivity. newInstance saves the package response in the companion object,
 * and onCreateView creates the binding and adapter. onActivityCreated calls initRv only when a
 * response exists. initRv refreshes the adapter, toggles the no-offer message and the activity's
 * subscribe frame, and combines the newspaper flag with the magazine flag to set the browse row.
 * Unlike the magazine fragment, no package is preselected, and choosing a package enables the
 * subscribe button.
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
import com.meltemex.dergilik.databinding.FragmentSubscriptionNewspaperBinding
import com.meltemex.dergilik.models.SubscriptionPackage
import com.meltemex.dergilik.models.responses.SubscriptionPackageResponse
import com.meltemex.dergilik.utils.AppUtils

class NewspaperSubscriptionFragment : Fragment(), SubscriptionRvAdapter.SubscriptionItemListener {

    private var subscriptionNewspaperRvAdapter: SubscriptionRvAdapter? = null
    private lateinit var binding: FragmentSubscriptionNewspaperBinding

    private fun initRv() {
        // When the payment channel equals "ia", store packages are allowed and prices are
        // requested before the refresh below, so that refresh reads the updated flag.
        if ("ia" == packageResponse?.paymentChannel) {
            (activity as SubscriptionsActivity)?.canUserSeeStorePackages = true
            (activity as SubscriptionsActivity)?.getStorePrice(packageResponse)
        }

        // refreshPackages reports how many packages the adapter now holds. A null adapter counts
        // as 0 and falls into the no-offer branch.
        val currentItemSize = subscriptionNewspaperRvAdapter?.refreshPackages(
            packageResponse,
            (activity as SubscriptionsActivity).canUserSeeStorePackages
        ) ?: 0

        // For instance, 2 packages hide the no-offer text, set the newspaper flag to true and show
        // the subscribe frame; 0 packages show the text and hide the frame.
        if (currentItemSize > 0) {
            this.binding.tvNewspaperNoOffer.visibility = View.GONE
            (activity as SubscriptionsActivity)?.isNewspaperOfferItemExists = true
            (activity as SubscriptionsActivity)?.binding?.flSubscribe?.visibility = View.VISIBLE
        } else {
            this.binding.tvNewspaperNoOffer.visibility = View.VISIBLE
            (activity as SubscriptionsActivity)?.isNewspaperOfferItemExists = false
            (activity as SubscriptionsActivity)?.binding?.flSubscribe?.visibility = View.GONE
        }

        // The browse row is hidden only when neither magazine nor newspaper offers exist. The
        // magazine flag comes from the other fragment, so the later initRv call settles the
        // outcome.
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

        // The loop breaks on the first package with a non-empty popUpDefinition, so no more than
        // one modal appears.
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
        // Built before initRv can run, since initRv refreshes this adapter and otherwise would
        // read a count of 0.
        subscriptionNewspaperRvAdapter = SubscriptionRvAdapter(this, 2)
        val newspaperLayoutManager = LinearLayoutManager(activity)
        newspaperLayoutManager.orientation = RecyclerView.VERTICAL

        with(binding.rvNewspaperPackages) {
            layoutManager = newspaperLayoutManager
            adapter = subscriptionNewspaperRvAdapter
        }
    }

    /**
     * Called after onCreateView, when the binding and adapter are ready; with no stored response
     * nothing on the activity changes.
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

        binding = FragmentSubscriptionNewspaperBinding.inflate(inflater)
        // Ties LiveData used in the layout's binding expressions to this fragment's lifecycle.
        binding.lifecycleOwner = this

        setRv()

        return binding.root
    }

    /**
     * Records the chosen newspaper package on the activity and enables the subscribe button, which
     * initRv never enables on its own.
     */
    override fun onPackageSelected(subscriptionPackage: SubscriptionPackage?) {
        (activity as SubscriptionsActivity).newspaperSelectedPackage = subscriptionPackage
        (activity as SubscriptionsActivity).binding.btnSubscribe.isEnabled = true
    }

    override fun cancelSubscription(subscriptionPackage: SubscriptionPackage?) {
    }

    /**
     * The response is held in the companion object, so every instance sees the value from the most
     * recent newInstance call.
     */
    companion object NewspaperSubscriptionFactory {
        private var packageResponse: SubscriptionPackageResponse? = null

        fun newInstance(response: SubscriptionPackageResponse?): NewspaperSubscriptionFragment {
            packageResponse = response

            val fragment = NewspaperSubscriptionFragment()
            return fragment
        }
    }
}
