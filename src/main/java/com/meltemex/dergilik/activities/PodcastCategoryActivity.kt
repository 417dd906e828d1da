/*
 * Loads one podcast module, whose ID comes from the start intent, and shows its items in a spaced
 * grid. Tapping an item logs a click event and opens PodcastDetailActivity. onCreate binds the
 * layout and builds the grid and adapter before it fires the Retrofit request, so categoryAdapter
 * exists before any response arrives. The callback hides the progress dialog, sets the toolbar
 * title from the module name and fills the adapter only when itemType is 1. A failed response code
 * or a network failure shows the unexpected-error message instead.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityPodcastCategoryBinding
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.podcast.adapter.CategoryAdapter
import com.meltemex.dergilik.podcast.common.ClickListener
import com.meltemex.dergilik.podcast.common.GridSpacingItemDecoration
import com.meltemex.dergilik.podcast.data.PodcastModule
import com.meltemex.dergilik.podcast.data.PodcastResponse
import com.meltemex.dergilik.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PodcastCategoryActivity : TTSBaseActivity(), ClickListener<PodcastModule> {

    /**
     * Set in setCategoryAdapter before getPodcasts runs, and preparePodcastData depends on that
     * order.
     */
    private lateinit var categoryAdapter: CategoryAdapter

    override fun getContext(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_podcast_category
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityPodcastCategoryBinding = ActivityPodcastCategoryBinding.bind(rootView)
        // Lets data-bound expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        setCategoryAdapter(binding)
        setToolbar()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the metric is sent again each time the user returns from a
        // detail screen.
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Podcast - Module", null);
    }

    /**
     * Called by CategoryAdapter, which was given this activity as its listener, each time a module
     * item is tapped.
     */
    override fun onClickListener(item: PodcastModule) {
        sendClickEvent(item.name)
        PodcastDetailActivity.start(this, item.id)
    }

    private fun setCategoryAdapter(binding: ActivityPodcastCategoryBinding) {
        // The span count comes from resources, so it can differ by configuration. The same value
        // goes to the decoration so that the spacing matches the columns.
        val spanCount = resources.getInteger(R.integer.magazine_column)
        binding.rvCategory.layoutManager = GridLayoutManager(this, spanCount)
        categoryAdapter = CategoryAdapter(this)
        binding.rvCategory.adapter = categoryAdapter

        // 30dp converted to pixels and truncated to an Int.
        val spacingInPixels = AppUtils.dpToPx(this, 30f).toInt()
        binding.rvCategory.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacingInPixels
            )
        )

        // Without extras no request is made, and a missing key makes Bundle.getInt return 0, so
        // module 0 is requested.
        intent?.extras?.let {
            getPodcasts(it.getInt(EXTRA_CATEGORY_ID))
        }
    }

    private fun getPodcasts(moduleId: Int) {
        // Both callbacks dismiss this dialog, so it closes whatever the outcome.
        showDialog()
        ServiceFactory.getMagazineService().getPodcastModule(moduleId).enqueue(object: Callback<PodcastResponse>{
            override fun onResponse(
                call: Call<PodcastResponse>,
                response: Response<PodcastResponse>
            ) {
                dismissDialog()
                // A successful code can still have a null body, and preparePodcastData handles
                // that case.
                if (response.isSuccessful)  {
                    preparePodcastData(response.body())
                } else {
                    AppUtils.showUnexpectedError(
                        this@PodcastCategoryActivity,
                        "podcastCategoryCall - ResponseCode: ${response.code()}"
                    )
                }
            }

            override fun onFailure(call: Call<PodcastResponse>, t: Throwable) {
                dismissDialog()
                // Retrofit calls this for network errors and for failures to convert the response.
                AppUtils.showUnexpectedErrorWithCause(
                    this@PodcastCategoryActivity,
                    "podcastCategoryCall OnFailure",
                    t
                )
            }

        })
    }

    /**
     * A null body clears the title and submits nothing. Any itemType other than 1 sets the title
     * but leaves the grid empty.
     */
    private fun preparePodcastData(podcastModule: PodcastResponse?) {
        tvToolbarHeader?.text = podcastModule?.name
        if (podcastModule?.itemType == 1) {
            // The check itemType == 1 cannot pass on a null module, so podcastModule is smart-cast
            // to non-null here.
            categoryAdapter.submitList(podcastModule.data)
        }
    }

    private fun setToolbar() {
        ivToolbarRight?.visibility = View.GONE
        ivToolbarHeader?.visibility = View.GONE
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)

        ivToolbarLeft?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun sendClickEvent(moduleName: String) {
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(moduleName)
        DergilikApplication.getContext().sendEvent("Podcast Analytics", "Click", moduleName, analyticsList)
    }

    companion object {
        private const val EXTRA_CATEGORY_ID: String = "EXTRA_CATEGORY_ID"

        /**
         * Started without a result, and the ID is read back in setCategoryAdapter.
         */
        fun start(context: Context, categoryId: Int) {
            val starter = Intent(context, PodcastCategoryActivity::class.java)
            starter.putExtra(EXTRA_CATEGORY_ID, categoryId)

            context.startActivity(
                starter
            )
        }
    }
}
