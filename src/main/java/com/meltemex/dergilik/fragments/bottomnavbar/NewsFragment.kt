/*
 * Hosts the news page in a single container whose content depends on the EXTRA_NEWS_TYPE argument,
 * and reports each opening to ObsalioUserSync and to the magazine service. On first creation a
 * TaboolaNewsFragment is added hidden. A taboola type then shows that same instance, while a yaani
 * type adds a YaaniNewsFragment on top of it in the container. Any other type leaves only the
 * hidden fragment.
 */
package com.meltemex.dergilik.fragments.bottomnavbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.FragmentNewsBinding
import com.meltemex.dergilik.events.NewsTabClicked
import com.meltemex.dergilik.fragments.TaboolaNewsFragment
import com.meltemex.dergilik.fragments.YaaniNewsFragment
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

class NewsFragment : Fragment(){

    private lateinit var binding: FragmentNewsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewsBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        ObsalioUserSync.sendObsalioEvent(NewsTabClicked())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the earlier children into the container, so
        // adding them is skipped and no duplicate fragments stack up.
        if (childFragmentManager.findFragmentById(R.id.fl_news_fragment_container) == null) {
            setAndHideTaboolaFragmentForScrollBug()
            configureNewsTabVisibility()
        }
        // Runs on every view creation, including recreation. The result is only logged, and an
        // unsuccessful response logs nothing.
        sendNewsTabOpen()
    }

    private fun sendNewsTabOpen() {
        val service = ServiceFactory.getMagazineService()
        service.sendTabOpenEvent().enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                DergilikLogger.logDebug(this@NewsFragment.javaClass, "news tab open fail.")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    DergilikLogger.logDebug(this@NewsFragment.javaClass, "news tab open is successful.")
                }
            }
        })
    }

    // ONLY FOR PREVENTING TABOOLA SCROLL BUG
    private fun setAndHideTaboolaFragmentForScrollBug() {
        val taboolaFragment = TaboolaNewsFragment()
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost that
        // the transaction may be dropped on restore.
        childFragmentManager.beginTransaction()
                .add(R.id.fl_news_fragment_container, taboolaFragment)
                .hide(taboolaFragment)
                .commitAllowingStateLoss()
    }

    private fun configureNewsTabVisibility() {
        val arguments = arguments
        // get returns Any?, so a non-string or absent value fails both equality checks.
        val newsType = arguments?.get("EXTRA_NEWS_TYPE")
        when {
            newsType == "taboola" -> setTaboolaConfiguration()
            newsType == "yaani" -> setYaaniConfiguration()
        }
    }

    private fun setTaboolaConfiguration() {
        // Flushes the hidden add queued just before. Without this, fragments would not yet list
        // the TaboolaNewsFragment, and a second one would be added.
        childFragmentManager.executePendingTransactions()
        for (fragment in childFragmentManager.fragments) {
            if (fragment is TaboolaNewsFragment) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_news_fragment_container, fragment)
                    .show(fragment)
                    .commitAllowingStateLoss()
                return
            }
        }
        setNewsFragment(TaboolaNewsFragment())
    }

    private fun setYaaniConfiguration() {
        setNewsFragment(YaaniNewsFragment())
    }

    private fun setNewsFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .add(R.id.fl_news_fragment_container, fragment)
            .commitAllowingStateLoss()
    }
}
