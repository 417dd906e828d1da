/*
 * Shows a list of agreements as rows with a checkbox, an optional description and a title whose
 * numbered markers become clickable spans. Per-row state lives in three lists indexed by adapter
 * position: the stripped title, and the start and end offsets of each linked part.
 * getSpannableTitle fills these lists while binding, and openHyperLink reads them when an
 * AgreementParamSpan is tapped, so a row must be bound before its links are used. Checkbox changes
 * are written into the agreement model and reported to the activity.
 */
package com.meltemex.dergilik.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.R
import com.meltemex.dergilik.activities.AgreementActivity
import com.meltemex.dergilik.activities.AgreementDetailActivity
import com.meltemex.dergilik.models.AgreementModel
import com.meltemex.dergilik.models.responses.ResponseAgreement
import com.meltemex.dergilik.utils.AppUtils

class AgreementsAdapter(internal val context: AgreementActivity, private val responseAgreement: ResponseAgreement) : RecyclerView.Adapter<AgreementsAdapter.AgreementViewHolder>() {

    private val originalTitles: MutableList<String> = ArrayList()
    /**
     * Per position, one offset per parameter into the stripped title; start offsets are kept here
     * and end offsets in the parallel list below.
     */
    private val startIndexesArrayList: MutableList<IntArray> = ArrayList()
    private val endIndexesArrayList: MutableList<IntArray> = ArrayList()

    init {
        responseAgreement.agreements.forEach {
            // Agreements already checked when the response arrives are flagged, so binding locks
            // their checkbox.
            if (it.isChecked) {
                it.isAlreadyChecked = true
            }
            originalTitles.add(it.title)
            // Rows without parameters still get empty arrays, so every position has an entry and
            // the three lists stay aligned.
            if (it.params.isNullOrEmpty()) {
                startIndexesArrayList.add(IntArray(0))
                endIndexesArrayList.add(IntArray(0))
            } else {
                startIndexesArrayList.add(IntArray(it.params.size))
                endIndexesArrayList.add(IntArray(it.params.size))
            }
        }
    }

    /**
     * Each bind starts again from the model's marked-up title, so binding a row more than once
     * gives the same offsets. Example: "Read <0>terms</0> and <1>privacy</1>" gives offsets 5 to
     * 10 and 15 to 22 in "Read terms and privacy".
     */
    private fun getSpannableTitle(agreementModel: AgreementModel, position: Int): SpannableString {
        var title = agreementModel.title
        // Strip the <n>...</n> markers and remember where each linked part starts and ends
        (0 until agreementModel.params.size).forEach { index ->
            var startTag = "<$index>"
            var endTag = "</$index>"
            val start = title.indexOf(startTag)
            // replace removes every copy of the tag, and the end tag is searched only after the
            // start tag is gone, so end is already an offset in the shorter text.
            title = title.replace(startTag, "")
            // Offsets already stored for lower indexes that lie after the removed tag move left by
            // its length. This keeps them correct when a higher-numbered marker sits earlier in
            // the title.
            shiftOffsets(position, index, start, startTag.length)
            val end = title.indexOf(endTag)
            title = title.replace(endTag, "")
            shiftOffsets(position, index, end, endTag.length)
            startIndexesArrayList[position][index] = start
            endIndexesArrayList[position][index] = end
        }
        originalTitles[position] = title
        val spannableMessage = SpannableString(title)
        (0 until agreementModel.params.size).forEach {
            spannableMessage.setSpan(
                AgreementParamSpan(agreementModel, it, this, position),
                startIndexesArrayList[position][it],
                endIndexesArrayList[position][it],
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spannableMessage
    }

    /**
     * Only the first count entries are adjusted, because count is the index being processed and
     * the later slots are not yet set.
     */
    private fun shiftOffsets(position: Int, count: Int, from: Int, length: Int) {
        (0 until count).forEach { j ->
            if (startIndexesArrayList[position][j] > from) startIndexesArrayList[position][j] -= length
            if (endIndexesArrayList[position][j] > from) endIndexesArrayList[position][j] -= length
        }
    }

    internal fun openHyperLink(paramIndex: Int, agreementModel: AgreementModel, position: Int) {
        // Placeholders are replaced in the model itself, so later taps reuse the substituted text.
        if (agreementModel.params[paramIndex].actionText.contains(PACKET_NAME))
            agreementModel.params[paramIndex].actionText =
                agreementModel.params[paramIndex].actionText.replace(PACKET_NAME, responseAgreement.packetName)
        if (agreementModel.params[paramIndex].actionText.contains(PACKET_PRICE))
            agreementModel.params[paramIndex].actionText =
                agreementModel.params[paramIndex].actionText.replace(PACKET_PRICE, responseAgreement.packetPrice)
        // The label passed on is the link's visible text, cut from the stripped title with the
        // stored offsets.
        AgreementDetailActivity.start(
            context,
            originalTitles[position].substring(startIndexesArrayList[position][paramIndex], endIndexesArrayList[position][paramIndex]),
            agreementModel.params[paramIndex].actionText
        )
    }

    override fun getItemCount() = responseAgreement.agreements.size

    override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
        with(responseAgreement.agreements[position]) {
            // A box that was checked at load time cannot be toggled.
            if (isAlreadyChecked) {
                holder.cbAgreement.isFocusable = false
                holder.cbAgreement.isClickable = false
            } else {
                holder.cbAgreement.isFocusable = true
                holder.cbAgreement.isClickable = true
            }
            // The old listener is detached first, so setting isChecked on a recycled holder does
            // not write into the previous row's model.
            holder.cbAgreement.setOnCheckedChangeListener(null)
            holder.cbAgreement.isChecked = isChecked
            // All rows share one view id, so saved view state is turned off and the model stays
            // the only source of the checked state.
            holder.cbAgreement.isSaveEnabled = false
            holder.cbAgreement.contentDescription = title
            holder.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
                this.isChecked = isChecked
                context.controlMandatoryFields()
            }
            if (description.isNullOrEmpty()) {
                holder.tvAgreementText.visibility = View.GONE
            } else {
                holder.tvAgreementText.visibility = View.VISIBLE
                holder.tvAgreementText.text = description
                if (AppUtils.isTablet(context)) {
                    holder.tvAgreementText.maxLines = 8
                }
                // Stops the list from intercepting touches on the text; returning false keeps the
                // normal touch handling.
                holder.tvAgreementText.setOnTouchListener { view, _ ->
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }
                holder.tvAgreementText.movementMethod = LinkMovementMethod.getInstance()
            }
            if (params.isNullOrEmpty()) {
                originalTitles[position] = title
                holder.tvAgreementHeader.text = title
            } else {
                holder.tvAgreementHeader.text = getSpannableTitle(this, position)
                holder.tvAgreementHeader.movementMethod = LinkMovementMethod.getInstance()
            }
            holder.tvAgreementHeader.setOnTouchListener { view, _ ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            holder.tvAgreementHeader.movementMethod = LinkMovementMethod.getInstance()
            with(holder) {
                // lineCount is known only after layout, so gravity is set in a posted task: a
                // title of several lines is centred vertically, and a single line sits at the top.
                tvAgreementHeader.post {
                    val lp = tvAgreementHeader.layoutParams as LinearLayout.LayoutParams
                    lp.gravity = if (tvAgreementHeader.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.TOP
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AgreementViewHolder(LayoutInflater.from(context).inflate(R.layout.item_agreement_row, parent, false))

    inner class AgreementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvAgreementText: TextView = view.findViewById(R.id.tv_agreement_text)
        var tvAgreementHeader: TextView = view.findViewById(R.id.tv_agreement_header)
        var cbAgreement: CheckBox = view.findViewById(R.id.cb_agreement)
    }

    companion object {
        /**
         * Placeholders in a parameter's action text, filled from the response's packet name and
         * price.
         */
        private const val PACKET_NAME = "{packet.name}"
        private const val PACKET_PRICE = "{packet.price}"
    }
}
