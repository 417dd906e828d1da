package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meltemex.dergilik.R
import com.meltemex.dergilik.fragments.SssFragment
import unnamed.DergilikLogger

/**
 * Frequently asked questions screen: hosts [SssFragment], which has its own header with a back
 * button.
 */
class SssActivity : TTSBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_sss

    override fun getContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_sss_container, SssFragment())
                .commit()
        }
    }

    override fun onBackPressed() {
        if (!consumeBackPress()) {
            DergilikLogger.logDebug(SssActivity::class.java, "Geri aksiyonu alındı.")
            super.onBackPressed()
            // Opened alone (from a link), back goes to the main screen instead of leaving the app.
            if (isTaskRoot) {
                MainActivity.start(this, 0)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) {
            context.startActivity(Intent(context, SssActivity::class.java))
        }
    }
}
