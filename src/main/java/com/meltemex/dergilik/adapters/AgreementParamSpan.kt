/*
 * A tappable span for one numbered parameter of an agreement title. On tap it looks up the
 * parameter by index in the model and routes it by action type. It draws the linked text in the
 * agreement text colour with a bold font loaded from assets.
 */
package com.meltemex.dergilik.adapters

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.WebViewActivity
import com.meltemex.dergilik.models.AgreementModel

class AgreementParamSpan(private val model: AgreementModel, private val index: Int, private val adapter: AgreementsAdapter, private val position: Int) : ClickableSpan() {

    override fun onClick(view: View) {
        // Action types are compared ignoring case, and any type other than these two makes the tap
        // do nothing.
        if (model.params[index].actionType.equals("HYPERLINK", true)) {
            adapter.openHyperLink(index, model, position)
        } else if (model.params[index].actionType.equals("LINKABLE", true)){
            WebViewActivity.newIntent(adapter.context, model.params[index].actionText)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(DergilikApplication.getContext(), R.color.agreement_text_white)
        ds.typeface = Typeface.createFromAsset(adapter.context.assets, "fonts/BrandonText-Bold.otf")
    }
}
