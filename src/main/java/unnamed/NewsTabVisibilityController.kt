package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Decides which news feed the news tab shows, from the remote config's news block: its mode
 * ("taboola", "yaani", "disabled", ...). In taboola mode the ping URL is requested first, and
 * when it cannot be reached the fallback mode is reported instead.
 */
class NewsTabVisibilityController(private val listener: NewsTabVisibilityListener) {

    interface NewsTabVisibilityListener {
        /**
         * Called on the main thread with the news type to use.
         */
        fun onChangeNewsTabVisibility(newsType: String)
    }

    fun checkVisibility() {
        // An unreadable config counts as a missing news block.
        val configuration = runCatching {
            RemoteConfigManager.getInstance().feature?.newsConfiguration
        }.getOrNull()
        val mode = configuration?.mode ?: MODE_DISABLED
        val pingUrl = configuration?.taboolaPingUrl
        if (mode != MODE_TABOOLA || pingUrl.isNullOrEmpty()) {
            deliver(mode)
            return
        }
        val fallbackMode = configuration.taboolaFallbackMode ?: MODE_DISABLED
        val request = try {
            Request.Builder().url(pingUrl).build()
        } catch (e: IllegalArgumentException) {
            deliver(fallbackMode)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(fallbackMode)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { deliver(if (it.isSuccessful) MODE_TABOOLA else fallbackMode) }
            }
        })
    }

    private fun deliver(newsType: String) {
        mainHandler.post { listener.onChangeNewsTabVisibility(newsType) }
    }

    companion object {
        private const val MODE_TABOOLA = "taboola"
        private const val MODE_DISABLED = "disabled"

        private val mainHandler = Handler(Looper.getMainLooper())
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()
        }
    }
}
