/*
 * Shows the articles for one tag as a grid that loads page by page from ArticleViewModel into
 * ArticleRvAdapter. onViewCreated takes the tag from saved state or from the arguments, reads the
 * stored view type, then builds the grid, which also starts the first load. Later pages are
 * requested by the scroll listener through a main-thread handler that waits while the view model
 * reports pagingWaiting. The three view-type buttons change the span count, the adapter layout and
 * the saved preference. Each change reinstalls the scroll listener, and swipe refresh resets the
 * page to 0 and reloads.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.article.ArticleRvAdapter
import com.meltemex.dergilik.article.viewmodel.ArticleViewModel
import com.meltemex.dergilik.databinding.FragmentArticleTagBinding
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.utils.AdManager
import com.meltemex.dergilik.utils.SharedPrefUtils
import unnamed.ListUtils

class ArticleTagFragment : Fragment(), ArticleAccessibilityListener {

    private lateinit var binding: FragmentArticleTagBinding
    private lateinit var gridLayoutManager: GridLayoutManager

    private lateinit var articlesAdapter: ArticleRvAdapter
    private var articleTag: ArticleTag? = null

    private lateinit var articleViewModel: ArticleViewModel

    /**
     * Current layout mode. It is read from preferences in onViewCreated before setRv runs, and
     * setViewType writes it back on every change.
     */
    private var itemViewType = 0

    private val pagingHandler =
        Handler(Looper.getMainLooper())
    /**
     * Defers a page load until the view model is no longer waiting, checking again every 100 ms,
     * then advances articlePage and loads.
     */
    private val pagingRunnable: Runnable = object : Runnable {
        override fun run() {
            // The runnable can still fire after the view is destroyed, and getArticles would then
            // fail on viewLifecycleOwner.
            if (view == null) return
            if (!articleViewModel.pagingWaiting) {
                // Drops any other queued copies, so one batch of onLoadMore calls advances the
                // page only once.
                pagingHandler.removeCallbacks(this)
                articleViewModel.articlePage++
                getArticles()
            } else {
                // For example, if pagingWaiting stays true for 300 ms, the runnable re-posts
                // itself about three times before it loads.
                pagingHandler.postDelayed(this, 100)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only when the host implements the interface. Otherwise the forwarding in
        // onCheckArticleAccessibility does nothing.
        if (context is ArticleAccessibilityListener)
            articleAccessibilityListener = context
    }

    private fun addAppBarOnOffsetChangedListener() {
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.swipeRefreshLayout.isEnabled = verticalOffset == 0
            }
        )
    }

    /**
     * Kept so the old listener can be removed before a new one is added. Without this, each
     * view-type change or refresh would stack listeners, and each one would post loads.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null

    private fun addOnScrollListener() {
        scrollListener?.let { binding.rvTaggedArticles.removeOnScrollListener(it) }
        val listener = object : EndlessRecyclerOnScrollListener(
            gridLayoutManager
        ) {
            override fun onLoadMore(current_page: Int) {
                // current_page is ignored, because the page counter lives in the view model.
                // Posting instead of loading directly sends every request through the
                // pagingWaiting wait.
                pagingHandler.post(pagingRunnable)
            }
        }
        scrollListener = listener
        binding.rvTaggedArticles.addOnScrollListener(listener)
    }

    private fun dismissDialog() {
        if (this.isAdded && requireActivity() is BaseActivity)
            (requireActivity() as BaseActivity).dismissDialog()
    }

    private fun getArticles() {
        // Each call adds an observer, tied to the view lifecycle, to what getArticles returns. The
        // dialog is dismissed on any status, and statuses other than SUCCESS change nothing else.
        articleViewModel.getArticles(articleTag).observe(viewLifecycleOwner, { resource ->
            dismissDialog()
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // A SUCCESS with null data returns early and leaves the list as it was.
                    val articles: List<Article> =
                        resource.data ?: return@observe
                    sendImpression()
                    articlesAdapter.submitList(ListUtils.copyList(articles))
                }
                else -> {
                }
            }
        })
    }

    private fun sendDimension() {
        val dergilikApplication = DergilikApplication.getContext()
        val analyticsList = AnalyticsList()
        analyticsList.addPageType("Category")
        // The !! throws if the application context is null.
        dergilikApplication!!.sendCustomDimensionAndMetric("TAG", analyticsList)
    }

    private fun sendImpression() {
        // The last argument is the size of articles minus the size of articlePaging; for example,
        // 40 and 20 give 20.
        if (!this.isAdded || requireActivity() !is BaseActivity) return
        (requireActivity() as BaseActivity)
            .sendImpression(
                articleViewModel.articlePaging,
                "TAG",
                articleViewModel.articles.size - articleViewModel.articlePaging.size
            )
    }

    private fun sendResumeImpression() {
        // Skipped when nothing has loaded yet, as on the first resume before the first response.
        // Otherwise it resends a copy of the whole list.
        if (!this.isAdded || requireActivity() !is BaseActivity || articleViewModel.articles.isEmpty()) return
        (requireActivity() as BaseActivity).sendImpression(
            ArrayList(
                articleViewModel.articles
            ), "TAG"
        )
    }

    private fun setBackPressAction() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        // The callback is tied to the view lifecycle, so it is removed with the view. While
        // active, it turns back into an up-navigation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    private fun setOnClickListeners() {
        binding.ivVertical.setOnClickListener { setViewTypeVertical() }
        binding.ivBig.setOnClickListener { setViewTypeBig() }
        binding.ivHorizontal.setOnClickListener { setViewTypeHorizontal() }
    }

    private fun setRv() {
        // The adapter and layout manager must exist before a setViewType call, since setViewType
        // touches both. The vertical span given here is then overwritten by the chosen type.
        articlesAdapter = ArticleRvAdapter(this)
        gridLayoutManager = GridLayoutManager(
            binding.root.context, resources.getInteger(
                R.integer.article_vertical_column
            )
        )
        // 0: vertical, 1: big, 2: horizontal
        when (itemViewType) {
            0 -> setViewTypeVertical()
            1 -> setViewTypeBig()
            2 -> setViewTypeHorizontal()
        }
        with(binding.rvTaggedArticles) {
            layoutManager = gridLayoutManager
            adapter = articlesAdapter
        }
        // The dialog stays up until the observer in getArticles receives its first emission.
        showDialog()
        getArticles()
    }

    private fun setSwipeRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            articleViewModel.articlePage = 0
            // The spinner is hidden at once; the blocking dialog shows progress instead.
            binding.swipeRefreshLayout.isRefreshing = false
            addOnScrollListener()
            showDialog()
            getArticles()
        }
    }

    /**
     * Saves itemViewType, then applies the span count, the adapter layout and the binding
     * variable, and finally replaces the scroll listener.
     */
    private fun setViewType(spanCount: Int) {
        SharedPrefUtils.getInstance().setArticleListViewType(itemViewType)
        gridLayoutManager.spanCount = spanCount
        articlesAdapter.changeViewType(itemViewType)
        binding.viewType = itemViewType
        addOnScrollListener()
    }

    private fun setViewTypeBig() {
        itemViewType = 1
        setViewType(resources.getInteger(R.integer.article_big_column))
    }

    private fun setViewTypeHorizontal() {
        itemViewType = 2
        setViewType(resources.getInteger(R.integer.article_horizontal_column))
    }

    private fun setViewTypeVertical() {
        itemViewType = 0
        setViewType(resources.getInteger(R.integer.article_vertical_column))
    }

    private fun showDialog() {
        if (this.isAdded && requireActivity() is BaseActivity) (requireActivity() as BaseActivity).showDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticleTagBinding.inflate(inflater)
        binding.lifecycleOwner = this
        // Scoped to the fragment rather than its view, so the page counter and the loaded list
        // outlive a view rebuild.
        articleViewModel = ViewModelProvider(this).get(
            ArticleViewModel::class.java
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sendResumeImpression()
        sendDimension()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewCreated reads first.
        outState.putParcelable(
            "EXTRA_ARTICLE_TAG",
            articleTag
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over the arguments. If both are missing, articleTag stays null and is
        // passed to getArticles as is.
        articleTag = savedInstanceState?.getParcelable<ArticleTag>("EXTRA_ARTICLE_TAG")
            ?: arguments?.getParcelable<ArticleTag>("EXTRA_ARTICLE_TAG")
        AdManager.getInstance().initArticleDetailAd(binding.root.context)
        itemViewType = SharedPrefUtils.getInstance().articleListViewType
        setRv()
        setOnClickListeners()
        addAppBarOnOffsetChangedListener()
        setSwipeRefreshListener()
        setBackPressAction()
    }

    private var articleAccessibilityListener: ArticleAccessibilityListener? =
        null

    override fun onCheckArticleAccessibility(article: Article) {
        articleAccessibilityListener?.onCheckArticleAccessibility(article)
    }
}
