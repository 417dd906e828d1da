/*
 * Shows the user's badges in a grid, with a star level and an earned/total count, and opens a
 * detail dialog when a badge is tapped. onCreate sets up the toolbar and requests the badges from
 * the magazine service. The response callback flattens every group's badges into badgeList, tags
 * each badge with its group's index, and then fills in the header, the star background and the
 * grid adapter. The tap handler and the dialog share badges and badgeList, and they find a badge's
 * group through that index. Share requests from the detail dialog come back through the Factory
 * callback.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityBadgeBinding
import com.meltemex.dergilik.gamification.adapter.BadgeAdapter
import com.meltemex.dergilik.gamification.model.BadgeItem
import com.meltemex.dergilik.gamification.model.BadgeResponseItem
import com.meltemex.dergilik.gamification.view.BadgeDetailFragmentDialog
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BadgeActivity : TTSBaseActivity(), BadgeDetailFragmentDialog.Factory {

    /**
     * Assigned only in the successful response callback. showStars, setBadgesRv and the tap
     * handlers all run after that assignment, so none of them reads it uninitialized.
     */
    private lateinit var badges: BadgeResponseItem
    /**
     * Flat list of the badges of all groups in group order. A grid position is an index into this
     * list. It is only appended to, and the request runs once, from onCreate.
     */
    private var badgeList: MutableList<BadgeItem> = mutableListOf()

    lateinit var binding: ActivityBadgeBinding

    companion object Launcher {
        private const val SCREEN_NAME = "Rozetlerim"
        fun start(context: Context) {
            // A user who is not logged in never reaches this screen. The call goes to
            // SignInActivity.newIntent with this class's simple name instead.
            if (DergilikApplication.getContext().isUserLoggedIn)
                context.startActivity(Intent(context, BadgeActivity::class.java))
            else SignInActivity.newIntent(context, BadgeActivity::class.java.simpleName)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_badge
    override fun disableSetContentView(): Boolean = true
    override fun getContext(): Context = this@BadgeActivity


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBadgeBinding.bind(rootView)
        initUI()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the screen is reported each time it becomes visible, not only
        // when it is first created.
        DergilikApplication.getContext().sendCustomDimensionAndMetric(SCREEN_NAME, null)
    }

    private fun initUI() {
        setToolbar()
        getUserBadge()
    }

    private fun getUserBadge() {
        // Every outcome dismisses this progress dialog: a success (including a null body), an
        // error code, and a network failure.
        showDialog()
        ServiceFactory.getMagazineService()
            .getUserBadges()
            .enqueue(object : Callback<BadgeResponseItem> {
                override fun onResponse(
                    call: Call<BadgeResponseItem>,
                    response: Response<BadgeResponseItem>
                ) {
                    if (response.isSuccessful) {
                        dismissDialog()
                        response.body()?.let {
                            badges = response.body()!!
                            badges.let {
                                // Example: group 0 has badges A and B and group 1 has badge C.
                                // badgeList becomes [A(0), B(0), C(1)], so grid position 2 maps
                                // back to group 1.
                                repeat(it.badgeGroupItem.size) { badgeGroupIndex ->
                                    it.badgeGroupItem[badgeGroupIndex].badgeResponseList.forEach {
                                        it.groupIndex = badgeGroupIndex
                                        badgeList.add(it)
                                    }
                                }
                                // The format arguments are the earned count, the total count and
                                // the localized word for badge, in that order.
                                binding.tvBadgeCount.text = getString(
                                    R.string.badge_header_description,
                                    it.earnedBadgeCount,
                                    it.totalBadgeCount,
                                    getString(R.string.badge)
                                )

                                binding.tvHeaderDescription.text = it.starDescription
                                // This must come after the flattening loop, because the adapter is
                                // given badgeList by reference and showStars reads badges.
                                showStars()
                                setBadgesRv()
                            }
                        } ?: AppUtils.showUnexpectedError(
                            this@BadgeActivity,
                            "getUserBadge response null"
                        )


                    } else {
                        dismissDialog()
                        AppUtils.showUnexpectedError(
                            this@BadgeActivity,
                            "getUserBadge response code: " + response.code()
                        )
                    }
                }

                override fun onFailure(call: Call<BadgeResponseItem>, t: Throwable) {
                    dismissDialog()
                    AppUtils.showUnexpectedErrorWithCause(
                        this@BadgeActivity,
                        "getUserBadge OnFailure",
                        t
                    )
                }

            })
    }

    private fun sendPopupBadgeInfoEvent(groupTitleKey: String, badgeDescKey: String) {
        DergilikApplication.getContext().sendEvent(
            "POP UP",
            "Rozetlerim - $groupTitleKey",
            "Bilgi Al - $badgeDescKey"
        )
    }

    private fun setBadgesRv() {
        // The column count comes from an integer resource, so it can differ by screen
        // configuration.
        val columnCount = resources.getInteger(R.integer.badge_column)
        val layoutManager = GridLayoutManager(getContext(), columnCount, RecyclerView.VERTICAL, false)
        with(binding.rvBadges) {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = BadgeAdapter(context, badgeList, object :
                BadgeAdapter.BadgeClickListener {
                override fun onBadgeClick(position: Int) {
                    // The analytics event is skipped when a key is missing; the dialog still opens
                    try {
                        // The groupIndex set during flattening selects the group that owns the
                        // tapped badge. Either !! throws when its key is null.
                        val groupTitleKey =
                            badges.badgeGroupItem[badgeList[position].groupIndex].titleKey!!
                        val badgeDescKey = badgeList[position].descriptionKey!!
                        sendPopupBadgeInfoEvent(groupTitleKey, badgeDescKey)
                    } catch (ignored: Exception) {
                    }
                    showBadgeDialog(position)
                }
            })
        }
    }

    private fun setToolbar() {
        // The toolbar views are nullable. The safe calls skip any view the layout does not
        // provide.
        ivToolbarRight?.visibility = View.GONE
        ivToolbarHeader?.visibility = View.GONE
        tvToolbarHeader?.text = getText(R.string.header_badge_caps)
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarLeft?.setOnClickListener { onBackPressed() }

    }

    private fun showBadgeDialog(position: Int) {
        // The dialog gets both the badge's group, looked up through its groupIndex, and the badge
        // itself as Parcelables.
        val dialog = BadgeDetailFragmentDialog.newInstance(
            Bundle().apply {
                putParcelable(
                    "EXTRA_BADGE_GROUP_ITEM",
                    badges.badgeGroupItem[badgeList[position].groupIndex]
                )
                putParcelable("EXTRA_BADGE_ITEM", badgeList[position])
            }
        )
        dialog.show(supportFragmentManager, BadgeDetailFragmentDialog::class.java.simpleName)

    }

    private fun showStars() {
        badges.let {
            // A starCount of 1, 2 or 3 picks the matching background. Any other value, such as 0,
            // a negative or 4, falls back to profile_area_0.
            when (it.starCount) {
                1 -> binding.ivProfileArea.background =
                    ContextCompat.getDrawable(getContext(), R.drawable.profile_area_1)
                2 -> binding.ivProfileArea.background =
                    ContextCompat.getDrawable(getContext(), R.drawable.profile_area_2)
                3 -> binding.ivProfileArea.background =
                    ContextCompat.getDrawable(getContext(), R.drawable.profile_area_3)
                else -> binding.ivProfileArea.background =
                    ContextCompat.getDrawable(getContext(), R.drawable.profile_area_0)
            }
        }


    }

    override fun onBackPressed() {
        // Normal back handling runs only when consumeBackPress returns false. If this screen was
        // the task root, MainActivity is then started with 0.
        if (!consumeBackPress()) {
            super.onBackPressed()
            if (isTaskRoot)
                MainActivity.start(this@BadgeActivity, 0)
        }
    }

    override fun onBadgeShareClicked(title: String, desc: String, url: String, isPush: Boolean) {
        val shareText = getString(R.string.badge_share_text, title, desc)
        // isPush picks prepareShareFromDialog, which is given this activity. Otherwise
        // prepareShare is used. Both paths use the same badge_share_text built from title and
        // desc.
        if (isPush) {
            prepareShareFromDialog(title, url, shareText, this)
        } else {
            prepareShare(title, url, shareText)
        }
    }

}
