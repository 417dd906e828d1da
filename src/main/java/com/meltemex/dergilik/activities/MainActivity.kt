/*
 * Hosts the main screen: a bottom navigation bar driven by a NavController, a centre floating
 * button that opens a small menu for the magazine, newspaper and article pages, a toolbar, and a
 * discover page that shares the nav host's container and is shown only when the destination
 * changes to home. Pages are addressed by integer screen codes; launch intents and saved state
 * carry one in EXTRA_SCREEN, and navigate() turns it into a navigation call. Every destination
 * change comes back through onDestinationChanged, which picks fragment visibility, toolbar mode
 * and the floating button label, and stores the code in lastSelection. onCreate wires everything
 * in a fixed order: the NavController must exist before listeners are attached and before
 * navigate() runs, and the floating button controller must exist before navigate() can reach
 * setFabUnSelected. A flag written in onSaveInstanceState makes a recreated activity throw away
 * restored discover fragments and build a fresh one.
 */
package com.meltemex.dergilik.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.shape.MaterialShapeDrawable
import com.obsalio.Obsalio
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityMainBinding
import com.meltemex.dergilik.discover.view.DiscoverFragment
import com.meltemex.dergilik.fragments.bottomnavbar.ArchiveFragment
import com.meltemex.dergilik.listeners.ArticleAccessibilityListener
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.ArticleTag
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.services.DownloadCheckService
import com.meltemex.dergilik.storage.reminder.StorageReminderListener
import com.meltemex.dergilik.storage.reminder.StorageReminderManager
import com.meltemex.dergilik.utils.AdManager
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.CryptoUtils
import com.meltemex.dergilik.utils.UpdateChecker
import com.meltemex.dergilik.views.NavigationMenuProvider
import unnamed.ArticleTagNavigation
import unnamed.DergilikLogger
import unnamed.FloatingButtonsController
import unnamed.LoginTooltipController
import unnamed.NavigationHelper
import unnamed.NewsTabVisibilityController
import unnamed.SlideViewAnimator
import unnamed.ToolbarController

class MainActivity : TTSBaseActivity(),
    NavController.OnDestinationChangedListener,
    NewsTabVisibilityController.NewsTabVisibilityListener,
    ArticleAccessibilityListener,
    UpdateChecker.OnUpdateNeededListener,
    ToolbarController.ToolbarListener,
    ArchiveFragment.VisibilityListener,
    StorageReminderListener {

    /**
     * Bound to the base class's rootView in onCreate; all view access goes through it, so nothing
     * here may touch views before that line.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var toolbarController: ToolbarController
    /**
     * The three animators each move one layer of the bar; hideBottomBar and showBottomBar always
     * drive all three together so the bar and both fab layers stay aligned.
     */
    private val slideBottomBar = SlideViewAnimator(2)
    private val slideFab = SlideViewAnimator(2)
    private val slideFabMirror = SlideViewAnimator(2)
    private lateinit var floatingButtonsController: FloatingButtonsController
    /**
     * Screen code of the current page: written by setFabUnSelected on each destination change,
     * saved across recreation, and passed to sign-in, settings and subscriptions.
     */
    private var lastSelection = 0
    /**
     * True only from onCreate of an activity recreated from saved state until
     * setOnceBecauseRotationChangeMethods clears it.
     */
    private var screenRotation = false
    /**
     * News tab type reported through onChangeNewsTabVisibility; used to build the news page
     * arguments each time the news item is selected.
     */
    private var newsTabType = "disabled"
    /**
     * Not managed by the NavController: it is added, shown and hidden by hand, and
     * resetDiscoverPage swaps in a new instance.
     */
    private var discoverFragment = DiscoverFragment()
    private lateinit var newsTabVisibilityController: NewsTabVisibilityController
    private lateinit var loginTooltipController: LoginTooltipController

    // Adds the discover page to the host container, hidden until the home destination is shown.
    private fun addAndHideDiscoverPageWhenGoogleSupportsMultiTask() {
        // Added to the same container id as the nav host, so the two pages are switched with
        // hide/show transactions rather than by navigation.
        supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, discoverFragment)
            .hide(discoverFragment).commit()
    }

    private fun addDestinationListener() {
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Returns true only when the archive destination is current; onBackPressed treats true as
     * permission to run the default back handling.
     */
    private fun archiveFragmentHandleOnBackPressed(): Boolean {
        val navDestination = navController.currentDestination
        if (navDestination != null) {
            if (navDestination.id == R.id.navigation_archive) {
                return true
            }
        }
        return false
    }

    private fun checkDestinationAndNavigateOrHide(
        action: () -> Unit,
        destinationId: Int,
        refreshPage: Boolean = false
    ) {
        // With refreshPage false, choosing the page that is already shown does not navigate again:
        // it only checks the navigation_space item and closes the floating menu, keeping
        // lastSelection. Example: tapping the magazine entry while the current destination id is
        // R.id.navigation_magazine returns here. navigate() passes true so launch intents always
        // run the action and can deliver new arguments.
        if (!refreshPage) {
            val destination = navController.currentDestination
            if (destination != null && destinationId == destination.id) {
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
                setFabUnSelected(lastSelection)
                return
            }
        }
        action.invoke()
    }

    private fun checkFragmentAndScrollToTop() {
        // Only the first DiscoverFragment found is scrolled; the loop returns right after it.
        supportFragmentManager.fragments.forEach {
            if (it is DiscoverFragment) {
                it.scrollToTop()
                return
            }
        }
    }

    private fun checkNewsTabVisibility() {
        newsTabVisibilityController.checkVisibility()
    }

    private fun clearFragmentManager() {
        // Removes every DiscoverFragment the system restored after recreation, then empties the
        // back stack, so the only discover page left is the one resetDiscoverPage adds next.
        supportFragmentManager.fragments.forEach {
            if (it is DiscoverFragment) {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the Immediate variant
        // does it now instead of on a later pass.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Used on the article tag page: swaps the search bar for a header with the tag name; a null
     * tag leaves the header blank.
     */
    private fun hideSearchBarShowHeader(tag: String?) {
        binding.layoutToolbarMain.rlMainToolbar.visibility = View.GONE
        binding.layoutToolbarMain.llArticleTagToolbar.visibility = View.VISIBLE
        binding.layoutToolbarMain.tvArticleTagHeader.text = tag
    }

    private fun hideToolbar() {
        binding.layoutToolbarMain.rlToolbar.visibility = View.GONE
    }

    private fun inflateMenu() {
        // An empty menu means first inflation, so the full menu id is requested; after that the
        // provider returns 0 when nothing changed, and the menu is cleared and rebuilt only for a
        // non-zero id.
        if (binding.navView.menu.size() == 0) {
            binding.navView.menu.clear()
            binding.navView.inflateMenu(NavigationMenuProvider.getMenuResId(true))
        } else {
            NavigationMenuProvider.getMenuResIdIfChanged().let {
                if (it != 0) {
                    binding.navView.menu.clear()
                    binding.navView.inflateMenu(it)
                }
            }
        }
    }

    private fun initFabController() {
        // Takes the floating menu layout, the dim overlay and the fab; setFabSelected and
        // setFabUnSelected open and close it.
        floatingButtonsController =
            FloatingButtonsController(binding.flFloatingButton, binding.vCloseContext, binding.fab)
    }

    private fun initLoginTooltip() {
        loginTooltipController = LoginTooltipController(binding, this)
        loginTooltipController.show()
    }

    private fun initNavigationController() {
        // The cast requires the fragment under R.id.nav_host_fragment to be a NavHostFragment;
        // setupWithNavController links the bottom bar to destinations, though setSelectListener
        // later replaces its item selection handling.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        binding.navView.setupWithNavController(navController)
    }

    private fun initNewsTabVisibilityController() {
        newsTabVisibilityController = NewsTabVisibilityController(this)
    }

    private fun initToolbar() {
        toolbarController = ToolbarController(binding, this, this)
    }

    private fun navigate(savedInstanceState: Bundle? = null) {
        // The saved bundle's code wins whenever a bundle exists; Bundle.getInt returns 0 for a
        // missing key, so the chain only falls through to the intent, then to 0 (home), when a
        // bundle itself is null.
        lastSelection = (savedInstanceState?.getInt(EXTRA_SCREEN)
            ?: intent?.extras?.getInt(EXTRA_SCREEN)
            ?: 0)
        val destinationArguments = intent?.extras?.getBundle(EXTRA_ARGUMENTS)
        when {
            // When the podcast menu is visible, code 1 (categories) is redirected to 2 (listen).
            AppUtils.isPodcastMenuVisible() && lastSelection == 1 -> lastSelection = 2
        }
        // The wrapped intent is handed over on navigate() at launch and after onNewIntent, but not
        // after recreation from saved state, even though the activity's intent keeps its extras.
        if (savedInstanceState == null) intent?.getParcelableExtra<Intent>(EXTRA_INTENT)
            ?.let { articleCheckManager.handleDeeplink(it) }
        // Codes 6 and 8 and anything above 10 match no branch, so nothing is navigated for them;
        // magazine and newspaper pass refreshPage true so they always navigate.
        when (lastSelection) {
            0 -> navigateToHomePage()
            1 -> navigateToCategoriesPage()
            3 -> navigateToMagazinePage(destinationArguments, true)
            4 -> navigateToNewspaperPage(destinationArguments, true)
            2 -> navigateToListenPage()
            5 -> navigateToNewsPage(destinationArguments)
            7 -> navigateToArchivePage(destinationArguments)
            9 -> navigateToArticlePage()
            10 -> navigateToRecommendPage()
        }
    }

    /**
     * Returns true only when navigation happened; a logged-out user is sent to sign-in with code
     * 7, and the false result tells the bottom navigation listener not to mark the archive item
     * selected.
     */
    private fun navigateToArchivePage(destinationArguments: Bundle? = null): Boolean {
        when {
            DergilikApplication.getContext().isUserLoggedIn() -> {
                NavigationHelper.navigateToArchive(navHostFragment, destinationArguments)
                return true
            }
            else -> SignInActivity.newIntent(
                this,
                MainActivity::class.java.simpleName,
                7
            )
        }
        return false
    }

    private fun navigateToArticlePage() {
        checkDestinationAndNavigateOrHide({
            NavigationHelper.navigateToArticle(navHostFragment)
        }, R.id.navigation_article)
    }

    private fun navigateToCategoriesPage() {
        NavigationHelper.navigateToCategory(navHostFragment)
    }

    private fun navigateToHomePage() {
        NavigationHelper.navigateToHome(navHostFragment, null, true)
    }

    private fun navigateToListenPage() {
        NavigationHelper.navigateToListen(navHostFragment)
    }

    private fun navigateToMagazinePage(
        destinationArguments: Bundle? = null,
        refreshPage: Boolean = false
    ) {
        checkDestinationAndNavigateOrHide(
            action = {
                NavigationHelper.navigateToMagazine(navHostFragment, destinationArguments)
            },
            destinationId = R.id.navigation_magazine,
            refreshPage = refreshPage
        )
    }

    private fun navigateToNewsPage(destinationArguments: Bundle? = null) {
        NavigationHelper.navigateToNews(navHostFragment, destinationArguments)
    }

    private fun navigateToNewspaperPage(
        destinationArguments: Bundle? = null,
        refreshPage: Boolean = false
    ) {
        checkDestinationAndNavigateOrHide(
            action = {
                NavigationHelper.navigateToNewspaper(navHostFragment, destinationArguments)
            },
            destinationId = R.id.navigation_newspaper,
            refreshPage = refreshPage
        )
    }

    private fun navigateToRecommendPage() {
        NavigationHelper.navigateToFeatured(navHostFragment)
    }

    private fun redirectStore(updateUrl: String? = "https://play.google.com/store/apps/details?id=YOUR_APP_ID") {
        // Opens the URL in whatever app handles ACTION_VIEW; NEW_TASK starts it as its own task.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun resetDiscoverPage() {
        // Removes the current page, creates a new instance and adds it hidden; the next change to
        // the home destination shows the new one.
        supportFragmentManager.beginTransaction().remove(discoverFragment).commit()
        discoverFragment = DiscoverFragment()
        addAndHideDiscoverPageWhenGoogleSupportsMultiTask()
    }

    private fun runOldArticleActivityMethods() {
        // Old PDFs are migrated on a separate thread so onCreate is not blocked. Nothing here
        // waits for it to finish.
        Thread { CryptoUtils.migrateOldPdfs(this) }.start()
        // This activity is the listener, so a needed update arrives in onUpdateNeeded.
        val updateChecker = UpdateChecker.with(this)
        updateChecker.setOnUpdateNeededListener(this)
        updateChecker.check()
        DergilikLogger.trimOldLogs()
        ObsalioUserSync(this).syncProfile()
        AdManager.getInstance().initializeAds(this)
    }

    private fun setFabButtonUi(buttonText: String, buttonIcon: Int, textColor: Int) {
        binding.ivFab.setImageResource(buttonIcon)
        binding.tvFab.setTextColor(ContextCompat.getColor(this, textColor))
        binding.tvFab.text = buttonText
    }

    private fun setFabButtons() {
        // Acts as a toggle: an open floating menu is closed and the label restored for
        // lastSelection; a closed one is opened with the active label.
        binding.fab.setOnClickListener {
            if (floatingButtonsController.isShowing()) {
                setFabUnSelected(lastSelection)
            } else {
                setFabSelected()
            }
        }
    }

    private fun setFabSelected() {
        floatingButtonsController.show()
        binding.llFab.background = ContextCompat.getDrawable(this, R.drawable.bg_fab_selected)
        getString(R.string.nav_bar_oku).let {
            setFabButtonUi(
                buttonText = it,
                buttonIcon = R.drawable.ic_nav_bar_oku_active,
                textColor = R.color.white
            )
        }
    }

    /**
     * Closes the floating menu, records screenDef as lastSelection and sets the fab label for it:
     * 3, 4, 8 and 9 show the active magazine, newspaper or article look, every other code the
     * inactive default. Example: setFabUnSelected(4) on the newspaper destination shows the
     * newspaper icon in the active colour.
     */
    private fun setFabUnSelected(screenDef: Int) {
        floatingButtonsController.hide()
        binding.llFab.background = ContextCompat.getDrawable(
            this,
            R.drawable.bg_fab
        )
        lastSelection = screenDef
        when (screenDef) {
            0,
            1,
            2,
            5,
            7,
            10 -> getString(R.string.nav_bar_oku).let {
                setFabButtonUi(
                    buttonText = it,
                    buttonIcon = R.drawable.ic_nav_bar_oku_deactive,
                    textColor = R.color.heather
                )
            }
            3 -> getString(R.string.nav_bar_magazine).let {
                setFabButtonUi(
                    buttonText = it,
                    buttonIcon = R.drawable.ic_nav_bar_magazine_active,
                    textColor = R.color.nav_bar_active_color
                )
            }
            4 -> getString(R.string.nav_bar_newspaper).let {
                setFabButtonUi(
                    buttonText = it,
                    buttonIcon = R.drawable.ic_nav_bar_newspaper_active,
                    textColor = R.color.nav_bar_active_color
                )
            }
            8, 9 -> getString(
                R.string.nav_bar_article
            ).let {
                setFabButtonUi(
                    buttonText = it,
                    buttonIcon = R.drawable.ic_nav_bar_article_active,
                    textColor = R.color.nav_bar_active_color
                )
            }
            else -> getString(R.string.nav_bar_oku).let {
                setFabButtonUi(
                    buttonText = it,
                    buttonIcon = R.drawable.ic_nav_bar_oku_deactive,
                    textColor = R.color.heather
                )
            }
        }
    }

    private fun setFabViewsClickListeners() {
        // Menu entries use refreshPage false, so re-tapping the current page only closes the menu;
        // tapping the overlay closes it without changing the page.
        binding.flFloatingButton.llMagazine.setOnClickListener { navigateToMagazinePage() }
        binding.flFloatingButton.llArticle.setOnClickListener { navigateToArticlePage() }
        binding.flFloatingButton.llNewspaper.setOnClickListener { navigateToNewspaperPage() }
        binding.vCloseContext.setOnClickListener { setFabUnSelected(lastSelection) }
    }

    private fun setNavBarCornerRadius() {
        val cornerRadius: Float = resources.getDimension(R.dimen.radius_bottom_nav_view)
        // The cast requires the bottom app bar's background to be a MaterialShapeDrawable; corner
        // family 0 is CornerFamily.ROUNDED, so only the two top corners are rounded by the
        // dimension value.
        val materialShapeDrawable = binding.bottomAppBar.background as MaterialShapeDrawable
        materialShapeDrawable.shapeAppearanceModel =
            materialShapeDrawable.shapeAppearanceModel.toBuilder().setTopRightCorner(0, cornerRadius).setTopLeftCorner(0, cornerRadius)
                .build()
    }

    private fun setOnceBecauseRotationChangeMethods() {
        // First creation adds the hidden discover page and may show the storage reminder;
        // recreation clears the flag and replaces restored fragments with a fresh discover page,
        // so the reminder is not offered again.
        if (!screenRotation) {
            addAndHideDiscoverPageWhenGoogleSupportsMultiTask()
            StorageReminderManager.showReminderIfNeeded(supportFragmentManager)
        } else {
            screenRotation = false
            clearFragmentManager()
            resetDiscoverPage()
        }
        // Runs in both cases, after the fragment transactions above are queued, and must precede
        // every use of navController and navHostFragment.
        initNavigationController()
    }

    private fun setReselectListener() {
        // Reselecting home on an article tag page goes back up; on any other destination it
        // scrolls the discover page to the top.
        binding.navView.setOnNavigationItemReselectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    when (navController.currentDestination?.id) {
                        R.id.navigation_article_tag -> navController.navigateUp()
                        else -> checkFragmentAndScrollToTop()
                    }
                }
            }
        }
    }

    private fun setSelectListener() {
        // Archive may refuse selection when logged out; news always reports true after building
        // arguments from newsTabType; every other item goes through NavigationUI.
        binding.navView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_archive -> {
                    return@setOnNavigationItemSelectedListener navigateToArchivePage()
                }
                R.id.navigation_news -> {
                    return@setOnNavigationItemSelectedListener navigateToNewsPage(
                        ArticleTagNavigation.createNewsArguments(
                            newsTabType
                        )
                    ).let { true }
                }
                else -> return@setOnNavigationItemSelectedListener NavigationUI.onNavDestinationSelected(
                    it,
                    navController
                )
            }
        }
    }

    private fun setToolbarItemsClickListener() {
        // The app icon works as a home button, or scrolls to the top when home is already shown.
        binding.layoutToolbarMain.ivAppIcon.setOnClickListener {
            if (navController.currentDestination?.id == R.id.navigation_home) {
                checkFragmentAndScrollToTop()
            } else {
                navigateToHomePage()
            }
        }
        binding.layoutToolbarMain.ivBack.setOnClickListener {
            navController.navigateUp()
        }
        binding.layoutToolbarMain.ivSearch.setOnClickListener {
            SearchActivity.newIntent(this)
        }
        binding.layoutToolbarMain.rlSearch.setOnClickListener {
            SearchActivity.newIntent(this)
        }
    }

    private fun showDiscoverHideNavigationHostFragment() {
        // Only visibility changes here; the hidden nav host keeps its fragments and back stack.
        discoverFragment.checkAndSendEvent()
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(navHostFragment).show(discoverFragment).commit()
    }

    private fun showNavigationHostFragmentHideDiscover() {
        discoverFragment.changeEventSendFlags()
        setBottomMarginMicroPlayerWithoutBanner()
        val ft = supportFragmentManager.beginTransaction().hide(discoverFragment)
        ft.show(navHostFragment).commit()
    }

    private fun showSearchBar() {
        binding.layoutToolbarMain.rlMainToolbar.visibility = View.VISIBLE
        binding.layoutToolbarMain.llArticleTagToolbar.visibility = View.GONE
    }

    private fun showToolbar() {
        binding.layoutToolbarMain.rlToolbar.visibility = View.VISIBLE
    }


    /**
     * Hides the bar and both fab layers together; showBottomBar undoes it the same way.
     */
    override fun hideBottomBar() {
        slideBottomBar.hide(binding.bottomAppBar)
        slideFab.hide(binding.fab)
        slideFabMirror.hide(binding.llFab)
    }

    override fun onBackPressed() {
        // The tooltip is dismissed on every back press, even one consumed by consumeBackPress. On
        // the article tag and archive destinations default back handling runs; anywhere else, home
        // included, back exits through AppUtils.exitApp instead of popping the navigation stack.
        loginTooltipController.dismiss()
        if (consumeBackPress()) {
            return
        }
        if (navController.currentDestination?.id == R.id.navigation_article_tag
            || archiveFragmentHandleOnBackPressed()
        ) {
            super.onBackPressed()
        } else {
            AppUtils.exitApp(this)
        }
    }

    override fun onBadgesClicked() {
        BadgeActivity.start(this)
    }

    override fun onChangeNewsTabVisibility(newsType: String) {
        // Posting the rebuild to the nav view's queue runs it on the UI thread after the current
        // work; the stored type is used at the next news selection.
        newsTabType = newsType
        binding.navView.post { inflateMenu() }
    }

    override fun getContext(): Context = this

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCheckArticleAccessibility(article: Article?) {
        // A null article is ignored.
        article?.let { articleCheckManager.openArticleById(it.id) }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.bind(rootView)
        binding.lifecycleOwner = this
        // The flag is only present in state written by onSaveInstanceState, so a fresh launch
        // reads false.
        screenRotation = savedInstanceState?.getBoolean(EXTRA_ROTATION) ?: false
        runOldArticleActivityMethods()
        initToolbar()
        // Must precede every use of navController and navHostFragment below.
        setOnceBecauseRotationChangeMethods()
        // The click lambda reads floatingButtonsController only when tapped, by which time
        // initFabController has run.
        setFabButtons()
        initNewsTabVisibilityController()
        checkNewsTabVisibility()
        initFabController()
        setNavBarCornerRadius()
        setFabViewsClickListeners()
        setToolbarItemsClickListener()
        // Installed after setupWithNavController so these handlers take over item selection and
        // reselection.
        setSelectListener()
        setReselectListener()
        // Registered before navigate() so the first destination already updates the toolbar, fab
        // and fragment visibility.
        addDestinationListener()
        // The first call finds an empty menu and inflates the full one.
        inflateMenu()
        navigate(savedInstanceState)
        initLoginTooltip()
    }

    override fun onDeleteNowClicked() {
        showPodcastDownloadToast(getString(R.string.storage_popup_delete_toast_message))
    }

    /**
     * Each destination sets fragment visibility, toolbar mode and the fab label, and the chosen
     * code becomes lastSelection. Pages reached through the floating menu and featured check the
     * navigation_space item instead of a page tab; listen reuses code 0. Other destinations only
     * check that item and keep the previous layout.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.navigation_archive -> {
                showNavigationHostFragmentHideDiscover()
                hideToolbar()
                setFabUnSelected(7)
            }
            R.id.navigation_article_tag -> {
                showNavigationHostFragmentHideDiscover()
                val articleTag: ArticleTag? =
                    arguments?.getParcelable("EXTRA_ARTICLE_TAG")
                hideSearchBarShowHeader(articleTag?.tag)
                setFabUnSelected(8)
            }
            R.id.navigation_article -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(9)
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
            }
            R.id.navigation_featured -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(10)
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
            }
            R.id.navigation_magazine -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(3)
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
            }
            R.id.navigation_newspaper -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(4)
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
            }
            R.id.navigation_news -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(5)
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
            }
            R.id.navigation_home -> {
                showDiscoverHideNavigationHostFragment()
                showToolbar()
                showSearchBar()
                setFabUnSelected(0)
            }
            R.id.navigation_listen -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(0)
            }
            R.id.navigation_category -> {
                showNavigationHostFragmentHideDiscover()
                showToolbar()
                showSearchBar()
                setFabUnSelected(1)
            }
            else -> {
                binding.navView.menu.findItem(R.id.navigation_space).isChecked = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // NavigationMenuProvider is called as a singleton, so its state is reset here when the
        // activity is destroyed.
        NavigationMenuProvider.reset()
    }

    override fun onLoginClicked() {
        // Passes lastSelection, so sign-in receives the screen code of the current page.
        SignInActivity.newIntent(this, MainActivity::class.java.simpleName, lastSelection)
    }

    override fun onManuelDeleteClicked() {
        // The storage reminder's manual delete opens the archive, or sign-in when logged out.
        navigateToArchivePage()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first so navigate() and its intent reads see the new extras instead of
        // the launch intent.
        setIntent(intent)
        checkNewsTabVisibility()
        // When the arguments ask for it, the bottom bar is re-inflated if its menu id changed and
        // the discover page is rebuilt before navigating.
        intent?.extras?.getBundle(EXTRA_ARGUMENTS)?.let { b ->
            if (b.getBoolean("EXTRA_INFLATE_BOTTOM_BAR"))
                inflateMenu().also { resetDiscoverPage() }
        }
        // Called without saved state, so a wrapped EXTRA_INTENT on the new intent is also handed
        // to the deeplink handler.
        navigate()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 124 is handled here, and only a granted first result starts the
        // pending magazine download; a denial does nothing. Other codes go to the base class.
        if (requestCode == 124) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadCheckService.downloadPendingMagazine(this)
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        toolbarController.bindToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_SCREEN, lastSelection)
        // Always true in saved state, so any recreation from a bundle, not only rotation, takes
        // the reset path in setOnceBecauseRotationChangeMethods.
        outState.putBoolean(EXTRA_ROTATION, true)
    }

    override fun onSettingsClicked() {
        SettingsActivity.open(this, lastSelection)
    }

    override fun onStart() {
        super.onStart()
        Obsalio.enablePopupPresentation()
    }

    override fun onSubscriptionClicked() {
        SubscriptionsActivity.start(this, lastSelection)
    }

    override fun onUpdateNeeded(updateUrl: String?) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.force_update_dialog_title))
            .setMessage(getString(R.string.force_update_dialog_desc))
            .setPositiveButton(getString(R.string.force_update_dialog_positive_btn)) { _, _ ->
                redirectStore(updateUrl)
            }.setNegativeButton(getString(R.string.force_update_dialog_negative_btn)) { _, _ ->
                finish()
            }.create()
        // Shown only while the activity is not finishing; the negative button finishes the
        // activity.
        if (!isFinishing) dialog.show()
    }

    override fun showBottomBar() {
        slideBottomBar.show(binding.bottomAppBar)
        slideFab.show(binding.fab)
        slideFabMirror.show(binding.llFab)
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "EXTRA_ARGUMENTS"
        private const val EXTRA_INTENT = "EXTRA_INTENT"
        private const val EXTRA_ROTATION = "EXTRA_ROTATION"
        const val EXTRA_SCREEN = "EXTRA_SCREEN"

        @JvmStatic
        fun start(context: Context, screen: Int) {
            // Starts with no page arguments.
            start(context, screen, null)
        }

        @JvmStatic
        fun start(context: Context, screen: Int, bundle: Bundle?) {
            // A null bundle is still put under EXTRA_ARGUMENTS, which navigate() then reads as no
            // arguments.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_SCREEN, screen)
                putExtra(EXTRA_ARGUMENTS, bundle)
            }
            context.startActivity(intent)
        }

        fun startWithIntent(context: Context, articleIntent: Intent?) {
            // Always targets home (code 0) and carries the article intent under EXTRA_INTENT for
            // navigate().
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_SCREEN, 0)
                putExtra(EXTRA_INTENT, articleIntent)
            }
            context.startActivity(intent)
        }
    }
}
