/*
 * Shows a vertical list of articles passed in through the intent, titled with the magazine name,
 * and opens a chosen article through ArticleDeeplinkHandler. Callers use start, which stores the
 * title and the article list as extras and launches the screen for a result. onCreate reads those
 * extras back, sends a screen-view event, sets up the toolbar and then fills the list. When a
 * child screen returns RESULT_OK with a nonzero EXTRA_BACK_TO_PDF under request code 34592, that
 * value is handed to this screen's caller and the screen closes.
 */
package com.meltemex.dergilik.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.adapters.PDFArticleAdapter
import com.meltemex.dergilik.databinding.ActivityPdfArticleBinding
import com.meltemex.dergilik.models.Article
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.utils.ArticleDeeplinkHandler

class PDFArticleActivity : TTSBaseActivity() {

    /**
     * Serves as both the toolbar title prefix and the analytics content name, and stays empty when
     * the title extra is missing.
     */
    private var magazineName: String = ""
    private var articleList : List<Article>? = null
    lateinit var binding : ActivityPdfArticleBinding

    override fun disableSetContentView(): Boolean = true

    companion object {
        private const val EXTRA_TITLE: String = "EXTRA_TITLE"
        private const val EXTRA_ARTICLE_LIST: String = "EXTRA_ARTICLE_LIST"

        /**
         * Article must be Parcelable, because onCreate reads the list back with
         * getParcelableArrayListExtra.
         */
        fun start(context: Activity, title: String, articles: ArrayList<Article>) {
            val starter = Intent(context, PDFArticleActivity::class.java)
            starter.putExtra(EXTRA_ARTICLE_LIST, articles)
            starter.putExtra(EXTRA_TITLE, title)

            // The caller receives any forwarded EXTRA_BACK_TO_PDF result under request code 34593.
            context.startActivityForResult(starter, 34593)
        }
    }

    override fun getContext(): PDFArticleActivity {
        return this
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_pdf_article
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind does not inflate anything, so rootView must already hold the views of
        // activity_pdf_article.
        binding = ActivityPdfArticleBinding.bind(rootView)
        // A missing title gives a toolbar text that starts with a space before the list label,
        // while a title such as "Dergi" gives "Dergi" followed by that label.
        magazineName = intent?.getStringExtra(EXTRA_TITLE) ?: ""
        val toolbarTitle =  "$magazineName ${getString(R.string.pdf_to_article_article_list)}"

        sendScreenViewEvent()
        initToolbar(toolbarTitle)

        // If the list extra is absent, no adapter is set and the list stays empty.
        intent?.let {
            val searchResults = it.getParcelableArrayListExtra<Article>(EXTRA_ARTICLE_LIST)
            searchResults?.let {
                initRV(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34592 && resultCode == Activity.RESULT_OK) {
            // This tests (value ?: 0) != 0 with data and extras present. A nonzero
            // EXTRA_BACK_TO_PDF is passed to this activity's caller, and this screen finishes so
            // the value moves up the chain.
            if (data != null && data.extras != null && (data.extras?.getInt("EXTRA_BACK_TO_PDF") ?: 0) != 0
            ) {
                // The result intent carries only the forwarded flag, not the rest of the child's
                // extras.
                val intent = Intent()
                intent.putExtra("EXTRA_BACK_TO_PDF", data!!.extras!!.getInt("EXTRA_BACK_TO_PDF"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The back event is logged after the superclass has started finishing, and the toolbar
        // back icon reaches this method too.
        super.onBackPressed()
        val analyticsList = AnalyticsList()
        analyticsList.addContentName(magazineName)
        DergilikApplication.getContext().sendEvent("Functions", "Makale Listeleme", "BackFromList", analyticsList)
    }

    /**
     * The article list is used only by the adapter, so the articleList field is not filled from
     * here.
     */
    private fun initRV(articleList : ArrayList<Article>) {
        binding.rvArticles.apply {
            layoutManager = LinearLayoutManager(this@PDFArticleActivity, LinearLayoutManager.VERTICAL, false)
            adapter = PDFArticleAdapter(
                this@PDFArticleActivity,
                articleList
            )
        }
    }
    private fun initToolbar(toolbarTitle : String) {
        ivToolbarRight?.visibility = View.GONE
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarHeader?.visibility = View.GONE
        tvToolbarHeader?.text = toolbarTitle

        ivToolbarLeft?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun sendScreenViewEvent() {
        val analyticsList = AnalyticsList()
        analyticsList.addArticleName(magazineName)
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Makale Listeleme", analyticsList)
    }

    /**
     * Opens the article by its ID and passes the magazine name along with it.
     */
    fun openArticleDetail(articleID: Int) {
        val deepLinkHandler = ArticleDeeplinkHandler(this)
        deepLinkHandler.openArticleWithOptions(articleID, true, magazineName)
    }
}
