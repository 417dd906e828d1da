/*
 * Builds the article-tag section of the discover screen: a horizontal strip of tags above a grid
 * of articles for the selected tag, loaded page by page as the outer scroll view nears its end.
 * observeTags fills the strip and selects the first tag, then setupTagDetail creates the grid and
 * fetches page 0. Selecting another tag clears the grid and restarts at page 0. Paging state and
 * selectedTag are shared by fetchTagDetail, its observer, the scroll listener and scrollRunnable,
 * and responses for a tag that is no longer selected are dropped.
 */
package com.meltemex.dergilik.discover.view

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentDiscoverBinding
import com.meltemex.dergilik.databinding.LayoutDiscoverArticleTagBinding
import com.meltemex.dergilik.discover.adapter.DiscoverArticleTagAdapter
import com.meltemex.dergilik.discover.adapter.DiscoverArticleTagDetailAdapter
import com.meltemex.dergilik.discover.common.DiscoverItemClickListener
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.discover.viewmodel.DiscoverViewModel
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticlePaging
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.utils.hide
import com.meltemex.dergilik.utils.show
import unnamed.ActionHandler
import unnamed.NavigationHelper

class DiscoverArticleTagSection(
    fragment: DiscoverFragment,
    discoverBinding: FragmentDiscoverBinding,
    itemClickListener: DiscoverItemClickListener
) : ArticleTagListener {

    private val fragment: DiscoverFragment
    private val binding: FragmentDiscoverBinding
    private val tagBinding: LayoutDiscoverArticleTagBinding
    private val itemClickListener: DiscoverItemClickListener
    private val tags: ArrayList<ArticleTag>
    private lateinit var tagAdapter: DiscoverArticleTagAdapter
    private lateinit var tagDetailAdapter: DiscoverArticleTagDetailAdapter
    /**
     * selectedTag, tagDetailList and tagDetailAdapter are first assigned when the tag list
     * arrives, so selectTag, updateDetailVisibility and destroyAds depend on observeTags having
     * succeeded.
     */
    private lateinit var selectedTag: ArticleTag
    private var page = 0
    private var hasMore = true
    /**
     * True from the start of a fetch until its SUCCESS or ERROR result; while it is true,
     * scrollRunnable waits instead of requesting the next page.
     */
    private var loading = false
    private lateinit var tagDetailList: MutableList<Article>
    private val handler = Handler()
    /**
     * Re-posts itself every 100 ms while a page is loading. Once idle, it clears its own pending
     * posts, so a burst of scroll posts leads to one fetch. It then loads the next page only if
     * hasMore.
     */
    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!loading) {
                handler.removeCallbacks(this)
                if (!hasMore) return
                page++
                fetchTagDetail(selectedTag)
            } else {
                handler.postDelayed(this, 100)
            }
        }
    }

    init {
        this.fragment = fragment
        this.binding = discoverBinding
        this.itemClickListener = itemClickListener
        tagBinding = LayoutDiscoverArticleTagBinding.inflate(fragment.layoutInflater)
        tags = ArrayList()

        tagBinding.lifecycleOwner = fragment

        discoverBinding.llContainer.addView(tagBinding.rlDiscoverArticleTag)

        // setup the list view
        tagAdapter = DiscoverArticleTagAdapter(tags, this)
        val rv = tagBinding.rvDiscoverArticleTag
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = tagAdapter
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = false

        tagBinding.tvShowAll.setOnClickListener {
            this@DiscoverArticleTagSection.fragment.sendEvents("ArticleTags")
            NavigationHelper.navigateToArticle(this@DiscoverArticleTagSection.fragment)
        }

        // observe tags
        observeTags()
    }

    override fun onArticleTagSelected(articleTag: ArticleTag) {
        selectTag(articleTag)
    }

    private fun selectTag(tag: ArticleTag) {
        if (selectedTag != tag) {
            // While the list is emptied and refilled, the grid keeps at least the
            // discover_article_min_height dimension; resetDetailMinHeight returns it to 0 after
            // the next successful page.
            applyDetailMinHeight()
            tagDetailList.clear()
            page = 0
            hasMore = true
            tagDetailAdapter.notifyDataSetChanged()
            // selectedTag is set before fetching so the observer's guard accepts this tag's
            // response and discards any still arriving for the old one.
            selectedTag = tag
            fetchTagDetail(tag)
            binding.llContainer.invalidate()
        }
    }

    private fun updateDetailVisibility() {
        val resources = tagBinding.rlDiscoverArticleTag.resources
        val paddingBottom: Int
        // An empty grid is hidden and the section takes the bottom_navigation_bar_page_margin
        // dimension as bottom padding; a non-empty grid gets zero padding.
        if (tagDetailList.isEmpty()) {
            tagBinding.rvDiscoverArticleTagDetail.hide()
            paddingBottom = resources.getDimension(R.dimen.bottom_navigation_bar_page_margin).toInt()
        } else {
            tagBinding.rvDiscoverArticleTagDetail.show()
            paddingBottom = 0
        }
        setBottomPadding(paddingBottom)
    }

    private fun resetDetailMinHeight() {
        tagBinding.rvDiscoverArticleTagDetail.minimumHeight = 0
    }

    private fun applyDetailMinHeight() {
        val resources = tagBinding.rvDiscoverArticleTagDetail.resources
        val height = resources
            .getDimension(R.dimen.discover_article_min_height)
            .toInt()
        tagBinding.rvDiscoverArticleTagDetail.minimumHeight = height
    }

    private fun fetchTagDetail(tag: ArticleTag) {
        fragment.viewModel.incDialogCount()
        loading = true
        // The query requests one page: the page index, ten articles per page and the tag id as
        // tagIdList.
        val queryMap: MutableMap<String, String> = LinkedHashMap()
        queryMap["page"] = page.toString()
        queryMap["size"] = "10"
        queryMap["tagIdList"] = tag.id.toString()
        val TAG_ALL_ID = 73
        // The tag with id 73 is requested with position 9; every other tag uses position 4.
        val position = if (tag.id == TAG_ALL_ID) 9 else 4
        // viewLifecycleOwner is only available while the fragment has a view, so no request is
        // made without one.
        if (fragment.view == null) {
            return
        }
        (fragment.viewModel as DiscoverViewModel).getDiscoverArticleTagDetail(position, queryMap).observe(fragment.viewLifecycleOwner, { listResource: Resource<Any?> ->
            fragment.viewModel.descDialogCount()
            // Responses for a tag other than the current selection are ignored, so a late page
            // from a previous tag cannot enter the new list.
            if (selectedTag != tag) return@observe
            when (listResource.status) {
                Resource.Status.SUCCESS -> {
                    val data = listResource.data as ArticlePaging?
                    loading = false
                    hasMore = true
                    if (data?.artList != null && data.artList.size > 0) {
                        val listedCount = tagDetailList.size
                        if (listedCount > 0) {
                            for (i in 0 until listedCount) {
                                val listedArticle = tagDetailList[i]
                                // drop articles that are already in the list
                                var j = 0
                                // Removes every page article whose id is already listed. The j--
                                // cancels the following j++ after removeAt, so the element shifted
                                // into slot j is also checked. Example: listed ids [1, 2] and page
                                // ids [2, 3, 2] leave the page as [3].
                                while (j < data.artList.size) {
                                    val pageArticle = data.artList[j]
                                    if (listedArticle.id == pageArticle.id) {
                                        data.artList.removeAt(j)
                                        j--
                                    }
                                    j++
                                }
                            }
                        }
                        tagDetailList.addAll(data.artList)
                        // The inserted range comes from the deduplicated page. Example: with 10
                        // listed and 8 new, the list grows to 18 and refreshList(10, 8) is called.
                        fragment.requireActivity().runOnUiThread { refreshTagDetailList(data) }
                    }

                    data?.actions?.apply {
                        if (this.isNotEmpty() && this[0] != null && this[0] != "") {
                            val handlerBuilder = ActionHandler.ActionHandlerBuilder()
                            handlerBuilder.setActivity(fragment.requireActivity())
                            handlerBuilder.setDeeplink(this[0] as String)

                            val actionHandler = ActionHandler(handlerBuilder)
                            actionHandler.handle()
                        }
                    }

                    // hasMore was reset to true above and is cleared only when the page reports no
                    // more; clearing it stops further scroll-triggered loads.
                    if (!data!!.hasMore()) {
                        hasMore = false
                    }
                    updateDetailVisibility()
                    resetDetailMinHeight()
                }
                // An error stops paging for this tag until another tag is selected, which resets
                // hasMore.
                Resource.Status.ERROR -> {
                    updateDetailVisibility()
                    hasMore = false
                    loading = false
                }
                else -> {}
            }
        })
    }

    private fun refreshTagDetailList(data: ArticlePaging) {
        tagDetailAdapter.refreshList(tagDetailList.size - data.artList.size, data.artList.size)
    }

    private fun observeTags() {
        (fragment.viewModel as DiscoverViewModel).getDiscoverArticleTag().observe(fragment.viewLifecycleOwner, { listResource: Resource<Any> ->
            when (listResource.status) {
                Resource.Status.SUCCESS -> {
                    tags.addAll(listResource.data as Collection<ArticleTag>)
                    tagAdapter.refreshList()
                    if (tags.isNotEmpty()) {
                        tagBinding.rlDiscoverArticleTag.visibility = View.VISIBLE
                    }
                    // The first returned tag becomes the initial selection, and its grid is set up
                    // and fetched immediately.
                    val t = (listResource.data as ArrayList<*>)[0] as ArticleTag
                    selectedTag = t
                    setupTagDetail(t)
                }
                Resource.Status.ERROR -> tagBinding.rlDiscoverArticleTag.visibility = View.GONE
                else -> {}
            }
        })
    }

    private fun setupTagDetail(tag: ArticleTag) {
        tagDetailList = ArrayList()
        val gridLayoutManager = GridLayoutManager(fragment.requireContext(), fragment.resources.getInteger(R.integer.discover_column))

        val rv = tagBinding.rvDiscoverArticleTagDetail
        rv.layoutManager = gridLayoutManager
        tagDetailAdapter = DiscoverArticleTagDetailAdapter(tagDetailList, itemClickListener, fragment.requireContext())
        rv.adapter = tagDetailAdapter
        rv.isNestedScrollingEnabled = false

        fetchTagDetail(tag)

        // On each scroll change, diff is the outer scroll view's last-child bottom minus (scrollY
        // + height), minus the last tag-layout child's bottom less the grid height, minus the
        // grid's bottom padding. Example: bottom 3000, scrollY 1800, height 1000, extra 150 and
        // padding 0 give diff 50, so nothing loads until 50 more pixels are scrolled.
        tagBinding.rvDiscoverArticleTagDetail.viewTreeObserver.addOnScrollChangedListener {
            val tagChild = tagBinding.rlDiscoverArticleTag.getChildAt(tagBinding.rlDiscoverArticleTag.childCount - 1)
            val bindingChild = binding.svContainer.getChildAt(binding.svContainer.childCount - 1)
            val diff = bindingChild.bottom - (binding.svContainer.scrollY + binding.svContainer.height +
                    (tagChild.bottom - tagBinding.rvDiscoverArticleTagDetail.height) +
                    tagBinding.rvDiscoverArticleTagDetail.paddingBottom)
            if (diff <= 0 && hasMore) {
                handler.post(scrollRunnable)
            }
        }
    }

    /**
     * Only the bottom padding changes; the other three sides keep their current values.
     */
    private fun setBottomPadding(paddingBottom: Int) {
        tagBinding.rlDiscoverArticleTag.setPadding(tagBinding.rlDiscoverArticleTag.paddingLeft,
            tagBinding.rlDiscoverArticleTag.paddingTop,
            tagBinding.rlDiscoverArticleTag.paddingRight,
            paddingBottom)
    }

    fun destroyAds() {
        tagDetailAdapter.destroyAds()
    }
}
