/*
 * A settings screen that fills a data-binding layout and handles its actions, and it refreshes
 * server data each time it becomes visible. onCreate binds the inflated root view, sets up the
 * toolbar and sets the storage-reminder switch from local preferences. Each onStart sends
 * analytics and starts two asynchronous Retrofit calls, settings and campaign count, whose results
 * are written into the binding when they arrive. The mobile-data toggle saves to the cached user
 * profile only after the server accepts it. The storage-reminder toggle updates
 * ReminderPreferences and then reports the change to ObsalioUserSync and analytics.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivitySettingsBinding
import com.meltemex.dergilik.events.FreeUpStorageReminder
import com.meltemex.dergilik.events.Settings
import com.meltemex.dergilik.models.analytics.AnalyticsList
import com.meltemex.dergilik.models.responses.ResponseSettings
import com.meltemex.dergilik.models.responses.ResponseTotalCountOfCampaignNumber
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.storage.reminder.ReminderPreferences
import com.meltemex.dergilik.storage.reminder.StorageReminderManager
import com.meltemex.dergilik.utils.SharedPrefUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

class SettingsActivity : TTSBaseActivity() {
    /**
     * Assigned in onCreate before any handler runs, and Retrofit callbacks later write into it
     * asynchronously.
     */
    private lateinit var binding : ActivitySettingsBinding

    override fun getLayoutId(): Int = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bind attaches to the view the base class already inflated from getLayoutId rather than
        // inflating a second copy.
        binding = ActivitySettingsBinding.bind(rootView)
        binding.lifecycleOwner = this
        // Lets layout expressions call this activity's public methods such as enableMobileData and
        // enableStorageReminder.
        binding.settingsActivity = this

        setToolbar()
        // Runs only once, in onCreate, so the switch shows the stored preference from when the
        // screen was created.
        checkUserStorageReminder()
    }

    override fun onStart() {
        super.onStart()
        ObsalioUserSync.sendObsalioEvent(Settings())
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Ayarlar", null)
        // Both requests repeat on every onStart, so coming back to this screen fetches the
        // settings and count again.
        getUserSettings()
        checkCampaignCount()
    }

    private fun checkCampaignCount(){
        val callTotalCount = ServiceFactory.getMagazineService().totalCountOfCampaign
        callTotalCount.enqueue(object: Callback<ResponseTotalCountOfCampaignNumber> {
            override fun onResponse(
                call: Call<ResponseTotalCountOfCampaignNumber>,
                response: Response<ResponseTotalCountOfCampaignNumber>
            ) {
                // A failed call or an error response leaves numberOfTicket as it was.
                if(response.isSuccessful()){
                    binding.numberOfTicket = response.body()?.numberOfEntries
                }
            }

            override fun onFailure(call: Call<ResponseTotalCountOfCampaignNumber>, t: Throwable) {
            }
        })
    }

    private fun getUserSettings() {
        showDialog()
        val callSettings = ServiceFactory.getMagazineService().settings
        callSettings.enqueue(object : Callback<ResponseSettings> {
            override fun onResponse(call: Call<ResponseSettings>, response: Response<ResponseSettings>) {
                dismissDialog()
                if (response.isSuccessful) {
                    // Stored app-wide as well as bound; a successful response with no body writes
                    // null to both.
                    DergilikApplication.getContext().responseSettings = response.body()
                    binding.settingsResponse = response.body()
                }
            }

            override fun onFailure(call: Call<ResponseSettings>, t: Throwable) {
                dismissDialog()
            }
        })
    }

    fun enableMobileData(isChecked: Boolean){
        // isChecked picks the endpoint, and the same value is later written into the profile.
        val callMobile = if (isChecked)
            ServiceFactory.getMagazineService().getMobiledataEnable()
        else
            ServiceFactory.getMagazineService().getMobiledataDisable()

        showDialog()
        callMobile.enqueue(object: Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                dismissDialog()
                // The cached profile changes only after server success; this method never changes
                // the switch.
                if (response.isSuccessful){
                    val profile = SharedPrefUtils.getInstance().userProfile
                    // If no profile is cached, the server call still counts but nothing is saved
                    // locally.
                    if(profile != null){
                        profile.setIsMobileEnabled(isChecked)
                        SharedPrefUtils.getInstance().setUserProfile(profile)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                dismissDialog()
            }
        })
    }

    fun onAutoDownloadClicked(){
        startActivity(Intent(this, AutoDownloadsActivity::class.java))
    }

    fun onUpdateInfoClicked(){
        UpdateInfoActivity.newIntent(this)
    }

    override fun getContext(): Context = this

    override fun onBackPressed() {
        // When the base class consumes the press, nothing else happens here.
        if (!consumeBackPress()) {
            DergilikLogger.logDebug(SettingsActivity::class.java, "Geri aksiyonu alındı.")
            super.onBackPressed()
            // Checked after super, so if this was the task's only activity, leaving it opens
            // MainActivity with 0.
            if (isTaskRoot) {
                MainActivity.start(this, 0)
            }
        }
    }

    fun enableStorageReminder(enable: Boolean) {
        // Disabling clears the shown flag and resets the delay, so turning it back on starts a new
        // reminder cycle.
        if (!enable) {
            ReminderPreferences.isReminderShown = false
            ReminderPreferences.resetReminderDelay()
        }

        // The preference is saved first; the event, the remote update and analytics all receive
        // the same flag.
        ReminderPreferences.isReminderEnabled = enable
        val event = FreeUpStorageReminder().apply { setEnabled(enable) }
        ObsalioUserSync.sendObsalioEvent(event)
        ObsalioUserSync.updateFreeUpStorageReminder(enable)

        sendGaEvent(enable)
    }

    private fun checkUserStorageReminder() {
        val threshold = StorageReminderManager.getThresholdText()
        binding.tvStorage.text = getString(R.string.settings_storage_desc, threshold)
        binding.switchStorage.isChecked = ReminderPreferences.isReminderEnabled
    }

    private fun sendGaEvent(enable: Boolean) {
        // For example, enable = true sends the label "Enabled".
        val isEnable = if (enable) "Enabled" else "Disabled"
        val analyticsList = AnalyticsList().apply { addClearStorageReminder() }

        DergilikApplication.getContext().sendEvent("Functions", "Clear Storage Reminder", isEnable, analyticsList)
    }

    private fun setToolbar() {
        // Toolbar views come from the base class and may be null; ?. skips any that the layout
        // lacks.
        ivToolbarRight?.visibility = View.GONE
        ivToolbarHeader?.visibility = View.GONE
        tvToolbarHeader?.text = getText(R.string.header_settings)
        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarLeft?.setOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        fun open(context: Context, requestCode: Int = 0) {
            // requestCode is used only on the sign-in path and defaults to 0.
            if (DergilikApplication.getContext().isUserLoggedIn) {
                context.startActivity(Intent(context, SettingsActivity::class.java))
            } else {
                SignInActivity.newIntent(context, SettingsActivity::class.java.simpleName, requestCode)
            }
        }
    }
}
