package com.meltemex.dergilik.gamification.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.DialogBadgeDetailBinding
import com.meltemex.dergilik.gamification.adapter.BadgeDetailAdapter
import com.meltemex.dergilik.gamification.model.BadgeGroupItem
import com.meltemex.dergilik.gamification.model.BadgeItem
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.loadGrayImage

class BadgeDetailFragmentDialog : DialogFragment() {

    private lateinit var binding: DialogBadgeDetailBinding

    private lateinit var badgeGroupItem: BadgeGroupItem

    private lateinit var badgeItem: BadgeItem

    /**
     * Set only in onAttach when the host implements Factory. If it doesn't, a share click reads
     * this uninitialized lateinit and throws.
     */
    private lateinit var badgeDetailListener: Factory

    /**
     * Callback method for operations related to badges.
     */
    interface Factory {
        /**
         * Called when badge share clicked.
         * @param title The title of badge notification.
         * @param desc The description of badge notification.
         * @param url The url of badge notification.
         */
        fun onBadgeShareClicked(title: String, desc: String, url: String, isPush: Boolean)
    }

    companion object BadgeDetailDialogFactory {

        const val TAG_BADGE_DETAIL_DIALOG = "BadgeDetailFragmentDialog"

        const val EXTRA_BADGE_ITEM = "EXTRA_BADGE_ITEM"

        const val EXTRA_BADGE_GROUP_ITEM = "EXTRA_BADGE_GROUP_ITEM"

        /**
         * Creates a instance of BadgeDetailFragmentDialog by given parameters.
         * @param bundle The given badge group and badge.
         * @return A new instance of BadgeDetailFragmentDialog.
         */
        fun newInstance(bundle: Bundle): BadgeDetailFragmentDialog =
            BadgeDetailFragmentDialog().apply { arguments = bundle }
    }

    /**
     * Gets the arguments.
     */
    private fun init() {
        // Both parcelables must be in the arguments bundle. A missing one throws here, before any
        // view is filled.
        badgeGroupItem = arguments?.getParcelable(EXTRA_BADGE_GROUP_ITEM)!!
        badgeItem = arguments?.getParcelable(EXTRA_BADGE_ITEM)!!
    }

    /**
     * Initializes view. Evaluates whether badge is un/locked and removes unrelated views.
     */
    private fun initView() {
        // completed must be non-null or this throws. An unlocked badge returns early, so the
        // locked layout below never runs for it.
        if (::badgeItem.isInitialized && badgeItem.completed!!) {
            /**
             * Description view is removed for showing badge information on unlocked badge.
             */
            binding.tvBadgeSubtitle.visibility = View.VISIBLE
            binding.tvBadgeDescription.visibility = View.GONE
            binding.tvOpenPage.visibility = View.GONE
            binding.llPushButtonView.visibility = View.GONE
            binding.llButtonView.visibility = View.VISIBLE

            binding.tvBadgeTitle.text = badgeGroupItem.titleValue
            binding.tvBadgeSubtitle.text = badgeItem.descriptionValue

            /**
             * Badge list is removed for showing one badge icon on unlocked badge.
             */
            binding.llBadgeContainer.visibility = View.VISIBLE
            binding.rvBadgeList.visibility = View.GONE

            binding.ivBadge.visibility = View.VISIBLE
            binding.tvBadgeType.visibility = View.VISIBLE
            binding.ivBadge.loadGrayImage(badgeItem.popupIcon)
            binding.tvBadgeType.text = badgeGroupItem.titleValue

            binding.tvClose.setOnClickListener {
                dismiss()
            }

            binding.tvShare.setOnClickListener {

                // A null titleKey or descriptionKey throws inside this try. The event is then
                // skipped, but the listener call and dismiss still run.
                try {
                    sendPopupShareEvent(
                        badgeGroupItem.titleKey!!,
                        badgeItem.descriptionKey!!
                    )
                } catch (e: Exception) {
                    // Ignored; sharing goes on without the event.
                }

                // Null badge fields go out as empty strings, so the host always gets non-null
                // text.
                badgeDetailListener.onBadgeShareClicked(
                    title = badgeItem.titleValue ?: "",
                    desc = badgeItem.descriptionValue ?: "",
                    url = badgeItem.popupIcon ?: "",
                    isPush = false
                )
                dismiss()
            }

            binding.ivClose.setOnClickListener {
                dismiss()
            }
            // Without this return, the locked-badge setup below would overwrite the unlocked views
            // and click handlers.
            return
        }

        binding.tvBadgeSubtitle.visibility = View.GONE
        binding.tvBadgeDescription.visibility = View.VISIBLE
        binding.tvOpenPage.visibility = View.VISIBLE
        binding.llPushButtonView.visibility = View.GONE
        binding.llButtonView.visibility = View.GONE

        binding.tvBadgeTitle.text = badgeGroupItem.titleValue
        binding.tvBadgeDescription.text = badgeGroupItem.descriptionValue ?: ""

        // Only a group of exactly one badge shows the single icon. Zero or several badges go to
        // the list branch, where zero means an empty list.
        if (badgeGroupItem.badgeResponseList.size == 1) {
            /**
             * Badge list is removed for showing one badge icon on locked badge.
             */
            binding.llBadgeContainer.visibility = View.VISIBLE
            binding.rvBadgeList.visibility = View.GONE

            binding.ivBadge.visibility = View.VISIBLE
            binding.tvBadgeType.visibility = View.VISIBLE
            // The icon comes from the badge passed in, while the label below comes from the
            // group's only entry.
            binding.ivBadge.loadGrayImage(badgeItem.popupIcon)
            // Index 0 is in range because the size was checked to be 1.
            binding.tvBadgeType.text = badgeGroupItem.badgeResponseList[0].descriptionValue ?: ""
        } else {
            /**
             * Badge icon is removed for showing the horizontal badge list on locked badge.
             */
            binding.llBadgeContainer.visibility = View.GONE

            binding.ivBadge.visibility = View.GONE
            binding.tvBadgeType.visibility = View.GONE
            binding.rvBadgeList.visibility = View.VISIBLE

            binding.rvBadgeList.run {
                setHasFixedSize(true)
                // Suppressing layout also blocks scroll calls, so the horizontal list stays as
                // first laid out.
                suppressLayout(true)
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = BadgeDetailAdapter(context, badgeGroupItem.badgeResponseList)
            }
        }

        binding.tvOpenPage.text = badgeGroupItem.buttonText ?: ""

        binding.tvOpenPage.setOnClickListener {

            // A null titleKey or buttonText skips only the event; the deeplink still opens and
            // the dialog still closes.
            try {
                sendPopupOpenPageEvent(
                    badgeGroupItem.titleKey!!,
                    badgeGroupItem.buttonText!!
                )
            } catch (e: Exception) {
                // Ignored; the page opens without the event.
            }
            try {
                AppUtils.handleDeeplink(
                    context,
                    badgeGroupItem.buttonLink,
                    false
                )
            } catch (e: Exception) {
                // Ignored; the dialog is dismissed regardless.
            }

            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun sendPopupOpenPageEvent(groupTitleKey: String, buttonText: String) {
        DergilikApplication.getContext().sendEvent(
            "POP UP",
            "Rozetlerim - $groupTitleKey",
            buttonText
        )
    }

    private fun sendPopupShareEvent(badgeTitleKey: String, badgeDescKey: String) {
        DergilikApplication.getContext().sendEvent(
            "Functions",
            "Share",
            "$badgeTitleKey - $badgeDescKey"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Factory) badgeDetailListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is created.
        setStyle(STYLE_NO_TITLE, R.style.BadgeDetailDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogBadgeDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Gets the arguments. And initializes view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first because initView reads the lateinit badge fields. binding is already
        // set by onCreateView.
        init()
        initView()
    }
}
