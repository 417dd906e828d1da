/*
 * Routes an incoming deeplink URI to the matching screen by switching on its lowercased first path
 * segment, then finishes itself as a short-lived trampoline. Most routes open their target
 * synchronously and fall through to the shared finish in distribute. The article, agreements and
 * news routes return early and finish later, from the article handler's finish listener, the
 * agreement request callback or the news-tab visibility callback. Fallbacks use isTaskRoot, so a
 * deeplink that started a fresh task still lands on the home screen or splash instead of leaving
 * the user with nothing.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.models.responses.ResponseAgreement
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.ArticleDeeplinkHandler
import unnamed.DergilikLogger
import unnamed.ArticleTagNavigation
import unnamed.MagazineNavigation
import unnamed.NewsTabVisibilityController
import unnamed.RemoteConfigManager
import unnamed.StringUtils
import java.util.Locale

class DeeplinkManagerActivity : TTSBaseActivity(), ArticleDeeplinkHandler.FinishListener,
    NewsTabVisibilityController.NewsTabVisibilityListener {

    companion object {
        /**
         * Query flag read by the episode route; when it is absent, autoPlay is treated as false.
         */
        const val QUERY_PARAM_AUTO_PLAY = "autoPlay"
    }

    override fun getContext(): Context = this

    override fun getLayoutId(): Int = R.layout.activity_deeplink

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before routing so the player is already in its micro state when any target screen
        // opens.
        setPlayerStateToMicro()
        distribute()
    }

    override fun onFinishActivity() {
        finish()
    }

    private fun checkTaskRootAndFinish() {
        finish()
        if (isTaskRoot) {
            MainActivity.start(this, 0)
        }
    }

    /**
     * A null intent data skips routing entirely and only reaches the final finish.
     */
    private fun distribute() {
        val deeplinkUri = intent?.data
        deeplinkUri?.let {
            DergilikLogger.logDebug(DeeplinkManagerActivity::class.java, "Deeplink URI = $it")
            // Lowercasing with Locale.ENGLISH keeps matching stable regardless of device locale,
            // so "ArticleDetail" and "articledetail" both hit the article branch.
            when (AppUtils.getFirstPathSegment(it).lowercase(Locale.ENGLISH)) {
                "articledetail",
                "article" -> {
                    manageArticleDeeplink()
                    return
                }
                "agreements" -> {
                    manageAgreementLink(it)
                    return
                }
                "news" -> {
                    NewsTabVisibilityController(this).checkVisibility()
                    return
                }
                "downloadedmagazines",
                "downloadednewspapers",
                "bookmarkpages",
                "favoritemagazines",
                "mypodcasts" -> manageUserDownloadsTabs(it)
                "subscription" -> manageSubscriptionLink(it)
                "settings" -> SettingsActivity.open(this)
                "updateinfo" -> UpdateInfoActivity.newIntent(context)
                "help" -> HelpActivity.start(this)
                "podcasts" -> managePodcastLink()
                "podcastdetail" -> managePodcastDetailLink(it)
                "episodedetail" -> manageEpisodeDetailLink(it)
                "contactus" -> ContactUsActivity.start(this)
                "login" -> SignInActivity.newIntent(this)
                "badge" -> BadgeActivity.start(this)
                "url" -> manageUrlDeeplink(it)
                "magazines" -> MainActivity.start(this, 3)
                "userpackagecontents" -> manageUserPackageMagazineTabLink()
                "recommendedlist" -> MagazineNavigation.openMagazinesTab(this, 1)
                "bestsellers" -> MagazineNavigation.openMagazinesTab(this, 2)
                "foreignmagazines" -> MagazineNavigation.openMagazinesTab(this, 3)
                "freemagazines" -> MagazineNavigation.openMagazinesTab(this, 5)
                "allmagazines" -> MagazineNavigation.openMagazinesTab(this, 6)
                "categories" -> manageCategoriesLink(it)
                "newspapers" -> MainActivity.start(this, 4)
                "localnewspapers" -> MagazineNavigation.openNewspaperTab(this, 1)
                "nationalnewspapers" -> MagazineNavigation.openNewspaperTab(this, 0)
                "chatbot" -> manageChatBotUrl()
                // A resource string can be a branch value; it is only compared after every literal
                // branch above fails to match.
                getString(R.string.deeplink_host) -> manageOpenAppUrl()
                "homepage" -> MainActivity.start(this, 0)
                else -> checkTaskRootAndFinish()
            }
        }
        finish()
    }

    private fun manageAgreementLink(dataUri: Uri) {
        // A link without a second segment, such as "/agreements", requests agreements for the
        // "SETTINGS" triggering point.
        val triggeringPoint = AppUtils.getSecondPathSegment(dataUri).ifEmpty {
            "SETTINGS"
        }
        AgreementActivity.requestAgreements(triggeringPoint, object : AgreementActivity.AgreementListener {

            override fun onAgreementLoaded(responseAgreement: ResponseAgreement?) {
                // A null response, a null list and an empty list all end in the same home fallback
                // at the bottom.
                responseAgreement?.agreements?.let { list ->
                    if (list.isNotEmpty()) {
                        val activity = this@DeeplinkManagerActivity
                        AgreementActivity.start(activity, triggeringPoint)
                        activity.finish()
                        return
                    }
                }
                checkTaskRootAndFinish()
            }
        })
    }

    private fun manageArticleDeeplink() {
        // As task root, the whole intent is forwarded to MainActivity so the article opens with
        // the main screen behind it; otherwise articleCheckManager handles it and calls
        // onFinishActivity when done.
        if (isTaskRoot) {
            MainActivity.startWithIntent(this, intent)
        } else {
            articleCheckManager.handleDeeplinkWithListener(intent, this)
        }
    }

    private fun manageCategoriesLink(dataUri: Uri) {
        val categoryId = AppUtils.getSecondPathSegment(dataUri)
        // "/categories" opens magazines tab 4, while "/categories/12" passes "12" unparsed as the
        // category id.
        if (categoryId.isEmpty()) {
            MagazineNavigation.openMagazinesTab(this, 4)
        } else {
            CategoryDetailActivity.newIntent(this, categoryId)
        }
    }

    private fun manageChatBotUrl() {
        // If remote config has no feature or menu-visibility data, nothing opens and the activity
        // just finishes.
        val menuVisibility = RemoteConfigManager.getInstance().feature?.menuVisibility ?: return
        if (menuVisibility.isChatBotVisible) {
            SupportActivity.start(this)
        } else if (isTaskRoot) {
            startActivity(SplashActivity.newIntent(this))
        }
    }

    private fun manageEpisodeDetailLink(dataUri: Uri) {
        if (AppUtils.isPodcastMenuVisible()) {
            val pathSegment = AppUtils.getSecondPathSegment(dataUri)
            // An id of 0, whether missing or unparsable, falls back to MainActivity tab 2;
            // "/episodedetail/57?autoPlay=true" opens episode 57 and starts playback.
            parseIntValueFromDeeplinkPath(pathSegment).takeIf { it != 0 }?.let { episodeId ->
                val shouldPlay = dataUri.getBooleanQueryParameter(QUERY_PARAM_AUTO_PLAY, false)
                EpisodeDetailActivity.start(this, episodeId, shouldPlay)
            } ?: MainActivity.start(this, 2)
        } else if (isTaskRoot) {
            MainActivity.start(this, 0)
        }
    }

    private fun manageOpenAppUrl() {
        finish()
        if (isTaskRoot) {
            startActivity(SplashActivity.newIntent(this))
        }
    }

    private fun managePodcastDetailLink(dataUri: Uri) {
        // A hidden podcast menu opens nothing unless this is the task root, in which case it goes
        // home.
        if (AppUtils.isPodcastMenuVisible()) {
            val pathSegment = AppUtils.getSecondPathSegment(dataUri)
            parseIntValueFromDeeplinkPath(pathSegment).takeIf { it != 0 }?.let { podcastId ->
                PodcastDetailActivity.start(this, podcastId)
            } ?: MainActivity.start(this, 2)
        } else if (isTaskRoot) {
            MainActivity.start(this, 0)
        }
    }

    private fun managePodcastLink() {
        if (AppUtils.isPodcastMenuVisible()) {
            MainActivity.start(this, 2)
        } else if (isTaskRoot) {
            MainActivity.start(this, 0)
        }
    }

    private fun manageSubscriptionLink(dataUri: Uri) {
        val pathSegment = AppUtils.getSecondPathSegment(dataUri)
        // "/subscription/8" opens subscription 8; "/subscription" or "/subscription/x" opens the
        // subscriptions list.
        parseIntValueFromDeeplinkPath(pathSegment).takeIf { it != 0 }?.let { subscriptionId ->
            SingleSubscriptionActivity.start(this, subscriptionId)
        } ?: SubscriptionsActivity.start(this, 0)
    }

    private fun manageUrlDeeplink(dataUri: Uri) {
        try {
            // A custom-scheme link uses the path text after the first "/", while the open host
            // uses the text after "/url/"; any other link yields an empty URL.
            val url = when {
                AppUtils.isDergilikScheme(dataUri) -> dataUri.path?.let { StringUtils.substringAfter(it, "/") }
                AppUtils.isOpenDergilikHost(dataUri) -> dataUri.path?.let {
                    StringUtils.substringAfter(it, "/url/")
                }

                else -> ""
            }
            WebViewActivity.newIntent(this, url.toString())
        } catch (e: Exception) {
            // a URL deeplink that cannot be opened is ignored
        }
    }

    private fun manageUserDownloadsTabs(dataUri: Uri) {
        // Tab indices depend on whether the podcast tab exists. With it, favorites and bookmarks
        // sit at 3 and 4; without it, they shift down to 2 and 3.
        if (AppUtils.isPodcastMenuVisible()) {
            when (AppUtils.getFirstPathSegment(dataUri)) {
                "downloadedmagazines" -> MagazineNavigation.openUserTab(this, 0)
                "downloadednewspapers" -> MagazineNavigation.openUserTab(this, 1)
                "mypodcasts" -> MagazineNavigation.openUserTab(this, 2)
                "favoritemagazines" -> MagazineNavigation.openUserTab(this, 3)
                "bookmarkpages" -> MagazineNavigation.openUserTab(this, 4)
            }
        } else {
            // These returns avoid the home fallback below, which is reached only by "mypodcasts"
            // while the podcast menu is hidden.
            when (AppUtils.getFirstPathSegment(dataUri)) {
                "downloadedmagazines" -> {
                    MagazineNavigation.openUserTab(this, 0)
                    return
                }
                "downloadednewspapers" -> {
                    MagazineNavigation.openUserTab(this, 1)
                    return
                }
                "favoritemagazines" -> {
                    MagazineNavigation.openUserTab(this, 2)
                    return
                }
                "bookmarkpages" -> {
                    MagazineNavigation.openUserTab(this, 3)
                    return
                }
            }
            if (isTaskRoot) MainActivity.start(this, 0)
        }
    }

    private fun manageUserPackageMagazineTabLink() {
        // Logged-out users go to sign-in with MainActivity and 3 as arguments instead of seeing
        // the package tab.
        if (DergilikApplication.getContext().isUserLoggedIn) {
            MagazineNavigation.openMagazinesTab(this, 0)
        } else {
            SignInActivity.newIntent(this, MainActivity::class.java.simpleName, 3)
        }
    }

    /**
     * Returns 0 for empty or non-numeric input, and callers treat 0 as "no id". For example, "42"
     * gives 42, while "abc" logs an error and gives 0.
     */
    private fun parseIntValueFromDeeplinkPath(value: String): Int {
        try {
            if (value.isNotEmpty()) {
                return Integer.parseInt(value)
            }
        } catch (numberFormatException: NumberFormatException) {
            DergilikLogger.logError(
                DeeplinkManagerActivity::class.java,
                "parseIntValueFromDeeplinkPath - $value",
                numberFormatException
            )
        }
        return 0
    }

    override fun onChangeNewsTabVisibility(newsType: String) {
        // Only these two news types open MainActivity tab 5 with tag arguments; any other value
        // goes through the home fallback.
        if (newsType == "taboola" || newsType == "yaani") {
            MainActivity.start(
                this,
                5,
                ArticleTagNavigation.createNewsArguments(newsType)
            )
            finish()
        } else {
            checkTaskRootAndFinish()
        }
    }
}
