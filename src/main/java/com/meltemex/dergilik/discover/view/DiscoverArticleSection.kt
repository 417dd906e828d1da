/*
 * Builds the horizontal latest-articles strip of the discover screen. The constructor inflates its
 * layout, appends it to the discover container, wires a horizontal RecyclerView adapter over a
 * local article list and then starts observing the view model. Each successful result appends its
 * page of articles to that list, refreshes the adapter and shows the section only if articles
 * exist, while an error hides it. The fragment's view must exist when the section is constructed,
 * because observation is bound to viewLifecycleOwner.
 */
package com.meltemex.dergilik.discover.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverArticleBinding
import com.meltemex.dergilik.discover.adapter.DiscoverArticleAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticlePaging
import unnamed.ActionHandler
import unnamed.NavigationHelper

class DiscoverArticleSection(
    fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) {

    private val fragment: DiscoverFragment
    private val binding: LayoutDiscoverArticleBinding
    private val articles: ArrayList<Article>
    private val adapter: DiscoverArticleAdapter

    init {
        this.fragment = fragment
        binding = LayoutDiscoverArticleBinding.inflate(fragment.layoutInflater)
        articles = ArrayList()

        binding.lifecycleOwner = fragment

        // The section becomes the last child of llContainer, so the order in which sections are
        // constructed decides their on-screen order.
        discoverBinding.llContainer.addView(binding.rlDiscoverArticle)

        // setup the list view
        adapter = DiscoverArticleAdapter(articles, itemClickListener, fragment.requireContext())
        val rv = this@DiscoverArticleSection.binding.rvDiscoverArticle
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = false

        // The show-all label records the LatestArticles event before navigating.
        binding.tvShowAll.setOnClickListener {
            this@DiscoverArticleSection.fragment.sendEvents("LatestArticles")
            NavigationHelper.navigateToArticle(this@DiscoverArticleSection.fragment)
        }

        // observe articles
        observeArticles()
    }

    private fun observeArticles() {
        // Incremented once before observing; only SUCCESS and ERROR decrement it, and other
        // statuses leave it unchanged.
        fragment.viewModel.incDialogCount()
        (fragment.viewModel as DiscoverViewModel).getDiscoverArticle().observe(fragment.viewLifecycleOwner,
            { listResource ->
                when (listResource.status) {
                    Resource.Status.SUCCESS -> {
                        fragment.viewModel.descDialogCount()
                        val data = listResource.data as ArticlePaging?
                        articles.addAll(data?.artList!!)
                        adapter.refreshList()
                        // Articles are only ever added here, never cleared, so the section stays
                        // visible once any article has arrived.
                        binding.rlDiscoverArticle.visibility = if (articles.isNotEmpty()) View.VISIBLE else View.GONE

                        data?.actions?.apply {
                            // Only the first action is used, and only when it is neither null nor
                            // an empty string; it is passed to ActionHandler as a deeplink
                            // together with the host activity.
                            if (this.isNotEmpty() && this[0] != null && this[0] != "") {
                                val handlerBuilder = ActionHandler.ActionHandlerBuilder()
                                handlerBuilder.setActivity(fragment.requireActivity())
                                handlerBuilder.setDeeplink(this[0] as String)

                                val actionHandler = ActionHandler(handlerBuilder)
                                actionHandler.handle()
                            }
                        }

                    }
                    Resource.Status.ERROR -> {
                        fragment.viewModel.descDialogCount()
                        binding.rlDiscoverArticle.visibility = View.GONE
                    }
                    else -> {}
                }
            })
    }

    fun destroyAds() {
        adapter.destroyAds()
    }
}
