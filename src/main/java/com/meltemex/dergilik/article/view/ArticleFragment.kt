/*
 * Shows a paged grid of articles under a horizontal tag strip, with three list layouts the user
 * can switch between; the chosen layout is kept in shared preferences. onViewCreated restores the
 * saved layout and builds the list through setRv, which sets the span count, attaches an
 * endless-scroll listener and loads the first page. Reaching the end of the list posts
 * pagingRunnable, which waits until the view model's pagingWaiting flag clears, increments
 * articlePage and calls getArticles again. Swipe-to-refresh resets the page to 0 and reloads. Each
 * load result dismisses the activity's dialog, and each successful one reports impressions and
 * submits the list to the adapter.
 */
package com.meltemex.dergilik.article.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.BaseActivity
import com.meltemex.dergilik.adapters.ArticleTagAdapter
import com.meltemex.dergilik.article.ArticleRvAdapter
import com.meltemex.dergilik.article.viewmodel.ArticleViewModel
import com.meltemex.dergilik.databinding.FragmentArticleBinding
import com.meltemex.dergilik.discover.common.Resource
import com.meltemex.dergilik.events.ArticleHomepageEvent
import com.meltemex.dergilik.listeners.EndlessRecyclerOnScrollListener
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.podcast.common.ClickListener
import com.meltemex.dergilik.utils.AdManager
import com.meltemex.dergilik.utils.SharedPrefUtils

import unnamed.ArticleTagNavigation
import unnamed.ListUtils
import unnamed.NavigationHelper

class ArticleFragment : Fragment(), ArticleAccessibilityListener, ClickListener<ArticleTag> {
    private lateinit var articleViewModel: ArticleViewModel
    private lateinit var articlesAdapter: ArticleRvAdapter
    private lateinit var binding: FragmentArticleBinding
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Runs pagingRunnable and its 100 ms retries; onDestroyView removes its queued callbacks so no
     * page request starts after the view is gone.
     */
    private val pagingHandler = Handler()
    /**
     * 0 is vertical, 1 is big and 2 is horizontal. Any other restored value makes setRv skip every
     * setViewType call, leaving the default vertical span count.
     */
    private var itemViewType = 0
    private var articleAccessibilityListener: ArticleAccessibilityListener? = null
    /**
     * Kept so addOnScrollListener can remove the previous listener first; otherwise each layout
     * change or refresh would stack another listener, and one scroll could post several page
     * requests.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null

    // Requests the next page once the previous request is no longer pending, otherwise retries shortly.
    private val pagingRunnable: Runnable = object : Runnable {
        override fun run() {
            // While a request is still pending, the runnable reposts itself every 100 ms. Once
            // pagingWaiting is false, removeCallbacks drops other queued copies, so two quick
            // onLoadMore posts advance the page once, for example from 2 to 3.
            if (!articleViewModel.pagingWaiting) {
                pagingHandler.removeCallbacks(this)
                articleViewModel.articlePage++
                getArticles()
            } else
                pagingHandler.postDelayed(this, 100)
        }
    }

    private fun addAppBarOnOffsetChangedListener() {
        // Swipe refresh is enabled only at offset 0, when the app bar is fully expanded, so
        // pulling down while it is collapsed expands the bar instead of reloading.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.swipeRefreshLayout.isEnabled = verticalOffset == 0
        })
    }

    private fun addOnScrollListener() {
        scrollListener?.let { binding.rvArticles.removeOnScrollListener(it) }
        val listener = object :
            EndlessRecyclerOnScrollListener(gridLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                pagingHandler.post(pagingRunnable)
            }
        }
        scrollListener = listener
        binding.rvArticles.addOnScrollListener(listener)
    }

    private fun articleTagInit() {
        articleViewModel.articleTagRequest().observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    binding.rvTagging.isNestedScrollingEnabled = false
                    val adapter = ArticleTagAdapter(this, resource.data as List<ArticleTag>)
                    val layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    binding.rvTagging.layoutManager = layoutManager
                    binding.rvTagging.adapter = adapter
                }
                else -> {
                }
            }
        })
    }

    private fun dismissDialog() {
        // The isAdded check comes first because requireActivity throws when the fragment is not
        // attached to an activity.
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).dismissDialog()
        }
    }

    private fun getArticles() {
        // Each call adds another observer on the LiveData returned by getArticles, scoped to the
        // view lifecycle. The list is passed through ListUtils.copyList before submitList.
        articleViewModel.getArticles().observe(viewLifecycleOwner, Observer { resource ->
            dismissDialog()
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let {
                        sendImpression()
                        articlesAdapter.submitList(ListUtils.copyList(it))
                    }
                }
                else -> {
                }
            }
        })
    }

    private fun sendDimension() {
        AnalyticsList().apply {
            addPageType("Category")
            DergilikApplication.getContext().sendCustomDimensionAndMetric("Tüm Makaleler", this)
        }
    }

    private fun sendImpression() {
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).sendImpression(articleViewModel.articlePaging, "Tüm Makaleler", articleViewModel.articles.size - articleViewModel.articlePaging.size)
        }
    }

    private fun sendResumeImpression() {
        if (isAdded && requireActivity() is BaseActivity) {
            // On resume, all loaded articles are reported as one batch; this is skipped before the
            // first page has arrived.
            if (articleViewModel.articles.isNotEmpty()) {
                (requireActivity() as BaseActivity).sendImpression(ArrayList(articleViewModel.articles), "Tüm Makaleler")
            }
        }
    }

    private fun setOnClickListeners() {
        // The three buttons act as a single-choice group: the tapped one is selected and the other
        // two are cleared.
        binding.ivVertical.setOnClickListener {
            setViewTypeVertical()
            it.isSelected = true
            binding.ivBig.isSelected = false
            binding.ivHorizontal.isSelected = false
        }
        binding.ivBig.setOnClickListener {
            setViewTypeBig()
            it.isSelected = true
            binding.ivVertical.isSelected = false
            binding.ivHorizontal.isSelected = false
        }
        binding.ivHorizontal.setOnClickListener {
            setViewTypeHorizontal()
            it.isSelected = true
            binding.ivBig.isSelected = false
            binding.ivVertical.isSelected = false
        }
    }

    private fun setRv() {
        articlesAdapter = ArticleRvAdapter(this)
        // Starts with the vertical column count; setViewType below replaces the span count to
        // match the restored type.
        gridLayoutManager = GridLayoutManager(
            binding.root.context,
            resources.getInteger(R.integer.article_vertical_column)
        )
        // This must run after articlesAdapter and gridLayoutManager are assigned, because
        // setViewType uses both.
        when (itemViewType) {
            0 -> setViewTypeVertical()
            1 -> setViewTypeBig()
            2 -> setViewTypeHorizontal()
        }
        binding.rvArticles.apply {
            layoutManager = gridLayoutManager
            adapter = articlesAdapter
        }
        // The dialog shown here is dismissed by getArticles' observer when a result arrives.
        showDialog()
        getArticles()
    }

    private fun setSwipeRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            articleViewModel.articlePage = 0
            // The spinner is cleared at once because the activity dialog shows progress instead. A
            // new scroll listener restarts end-of-list detection for page 0.
            binding.swipeRefreshLayout.isRefreshing = false
            addOnScrollListener()
            showDialog()
            getArticles()
        }
    }

    private fun setViewType(itemColumn: Int) {
        // Saves itemViewType, which each setViewType* caller assigns before calling here.
        SharedPrefUtils.getInstance().setArticleListViewType(itemViewType)
        gridLayoutManager.spanCount = itemColumn
        articlesAdapter.changeViewType(itemViewType)
        binding.viewType = itemViewType
        // After the span count changes, the scroll listener is replaced with a fresh one.
        addOnScrollListener()
    }

    private fun setViewTypeBig() {
        itemViewType = 1
        val itemColumn = resources.getInteger(R.integer.article_big_column)
        setViewType(itemColumn)
    }

    private fun setViewTypeHorizontal() {
        itemViewType = 2
        val itemColumn = resources.getInteger(R.integer.article_horizontal_column)
        setViewType(itemColumn)
    }

    private fun setViewTypeVertical() {
        itemViewType = 0
        val itemColumn = resources.getInteger(R.integer.article_vertical_column)
        setViewType(itemColumn)
    }

    private fun showDialog() {
        if (isAdded && requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is used only if it implements the interface; otherwise the field stays null and
        // onCheckArticleAccessibility does nothing.
        if (context is ArticleAccessibilityListener)
            articleAccessibilityListener = context
    }

    override fun onCheckArticleAccessibility(article: Article) {
        articleAccessibilityListener?.onCheckArticleAccessibility(article)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticleBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // The ViewModel is scoped to this fragment, so page number and loaded articles survive
        // view recreation while the fragment lives.
        articleViewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sendResumeImpression()
        sendDimension()
    }

    override fun onStart() {
        super.onStart()
        ObsalioUserSync.sendObsalioEvent(ArticleHomepageEvent())
    }

    override fun onDestroyView() {
        // Pending retries are removed before the view is destroyed, because getArticles observes
        // with viewLifecycleOwner, which is unavailable afterwards.
        pagingHandler.removeCallbacks(pagingRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdManager.getInstance().initArticleDetailAd(binding.root.context)
        // The saved layout is restored before setRv so the first layout pass uses it.
        itemViewType = SharedPrefUtils.getInstance().getArticleListViewType()
        setRv()
        setOnClickListeners()
        addAppBarOnOffsetChangedListener()
        setSwipeRefreshListener()
        articleTagInit()
    }

    fun scrollToTop() {
        // Resets both the list position and the app bar; once the bar is expanded, the offset
        // listener enables swipe refresh again.
        binding.rvArticles.scrollToPosition(0)
        binding.appBarLayout.setExpanded(true)
    }

    override fun onClickListener(item: ArticleTag) {
        // Opens the article list for the tapped tag in the horizontal strip.
        NavigationHelper.navigateToArticleTag(this, ArticleTagNavigation.toTagArticles(item))
    }
}
