/*
 * Builds a non-cancelable info dialog with an icon, a message and a single button that dismisses
 * it. newInstance packs the three values into the arguments bundle. The lazy fields read them back
 * on first use in onCreateView, which inflates the layout and fills its views.
 */
package com.meltemex.dergilik.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.meltemex.dergilik.R

class InfoDialog : DialogFragment() {


    /**
     * Falls back to 0 when there are no arguments, and setImageResource with 0 shows no image.
     */
    private val iconId by lazy {
        arguments?.getInt(EXTRAS_ICON_ID, 0) ?: 0
    }

    /**
     * orEmpty covers a missing arguments bundle, while getString's default covers a missing key.
     * The same applies to buttonText.
     */
    private val description by lazy {
        arguments?.getString(EXTRAS_DESCRIPTION, "").orEmpty()
    }

    private val buttonText by lazy {
        arguments?.getString(EXTRAS_BUTTON_TEXT, "").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Back presses and outside taps cannot close it, so only the button's dismiss does.
        isCancelable = false
        // Hides the dialog window's title bar so only the inflated layout shows.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val rootView = layoutInflater.inflate(R.layout.dialog_sifre_giris, container, false)

        val image = rootView.findViewById<ImageView>(R.id.iv_icon)
        val tvDescription = rootView.findViewById<TextView>(R.id.tv_aciklama)
        val tvOk = rootView.findViewById<TextView>(R.id.tv_tamam)

        image.setImageResource(iconId)
        tvDescription.text = description
        tvOk.text = buttonText
        tvOk.setOnClickListener { dismiss() }

        return rootView

    }

    companion object Factory {
        private const val EXTRAS_ICON_ID = "iconId"
        private const val EXTRAS_DESCRIPTION = "description"
        private const val EXTRAS_BUTTON_TEXT = "buttonText"

        fun newInstance(
            @DrawableRes iconId: Int, description: String,
            buttonText: String
        ): DialogFragment {
            val infoDialog = InfoDialog()
            val bundle = Bundle()
            bundle.apply {
                putInt(EXTRAS_ICON_ID, iconId)
                putString(EXTRAS_DESCRIPTION, description)
                putString(EXTRAS_BUTTON_TEXT, buttonText)
            }
            infoDialog.arguments = bundle
            return infoDialog
        }
    }
}
