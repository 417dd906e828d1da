/*
 * Non-cancelable dialog shown when a subscription purchase could not start, giving the choices
 * cancel, retry and go to store. It logs a screen-view event once its view exists and a separate
 * event when the store is chosen. The listener comes from the parent fragment or the activity at
 * attach time and is cleared on detach. Each button closes the dialog after calling the listener.
 */
package com.meltemex.dergilik.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R

class SubscriptionsPriceDifferenceDialogFragment : DialogFragment() {
    private var btn_cancel: Button? = null
    private var btn_retry: Button? = null
    private var btn_go_to_store: Button? = null

    /**
     * Public, so a caller can also set it; onAttach replaces it only when the parent fragment or
     * context implements the interface.
     */
    var listener: OnPriceDifferenceDialogListener? = null

    private fun sendPopupBuyFromStoreEvent() {
        DergilikApplication.getContext()
                .sendEvent("POP UP", "Abonelik İşlemi Başlatılamadı", "Store'dan Satın Al")
    }

    private fun sendPopupScreenViewEvent() {
        DergilikApplication.getContext()
                .sendEvent("POP UP", "Abonelik İşlemi Başlatılamadı", "Ekran Gösterimi")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment is OnPriceDifferenceDialogListener) {
            listener = parentFragment
        } else if (context is OnPriceDifferenceDialogListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Back press and outside taps cannot close the dialog, so it closes only through one of
        // the three buttons.
        isCancelable = false
        // Runs before the layout is returned, since a window feature must be requested before
        // content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_iap_subscriptions, container, false)
        btn_cancel = rootView.findViewById(R.id.btn_cancel)
        btn_retry = rootView.findViewById(R.id.btn_retry)
        btn_go_to_store = rootView.findViewById(R.id.btn_go_to_store)
        return rootView
    }

    /**
     * Clearing the reference keeps the dialog from holding the parent after detach; button taps
     * then only dismiss.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so recreating the dialog logs another screen view.
        sendPopupScreenViewEvent()

        btn_cancel?.setOnClickListener { dismiss() }

        btn_retry?.setOnClickListener {
            listener?.onRetryClicked()
            dismiss()
        }

        btn_go_to_store?.setOnClickListener {
            sendPopupBuyFromStoreEvent()
            listener?.onGoToStoreClicked()
            dismiss()
        }
    }

    interface OnPriceDifferenceDialogListener {
        fun onRetryClicked()
        fun onGoToStoreClicked()
    }
}
