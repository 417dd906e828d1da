/*
 * Shows one agreement's title and description on a full screen with a close button. Launcher.start
 * puts both strings into the Intent under private keys. onCreate binds the layout to rootView and
 * reads the two strings back into the title and description views.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityAgreementDetailBinding

class AgreementDetailActivity : TTSBaseActivity() {
    lateinit var binding: ActivityAgreementDetailBinding

    companion object Launcher {
        private const val AGREEMENT_TITLE = "AGREEMENT_TITLE"
        private const val AGREEMENT_DESCRIPTION = "AGREEMENT_DESCRIPTION"
        fun start(context: Context, title: String, description: String) {
            with(Intent(context, AgreementDetailActivity::class.java)) {
                putExtra(AGREEMENT_TITLE, title)
                putExtra(AGREEMENT_DESCRIPTION, description)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_agreement_detail
    override fun disableSetContentView(): Boolean = true
    override fun getContext(): Context = this@AgreementDetailActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementDetailBinding.bind(rootView)
        // When the Intent has no extras the views keep their layout text. A single missing key
        // shows as an empty string because of the "" default.
        intent?.extras?.apply {
            with(binding) {
                tvAgreementDetailTitle.text = getString(AGREEMENT_TITLE, "")
                tvAgreementDetailDesc.text = getString(AGREEMENT_DESCRIPTION, "")
            }
        }
        // Closing goes through onBackPressed, so it behaves like the system back button.
        binding.ivClose.setOnClickListener { onBackPressed() }
    }


}
