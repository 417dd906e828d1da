/*
 * Shows a support form that takes a subject and a message, plus content details when opened from
 * an article, magazine, podcast or episode, and posts them to a contact service. On success it
 * opens an email app with the message, device details and the returned log ID, and uploads the app
 * log under that ID. The static contactType, set by one of the two start functions, works with
 * subjectPosition to decide which subjects are listed and which detail fields are shown, required
 * and locked. The send button runs isReadyToSend, then sendMail, whose response callback calls
 * openMail, clearFields and postLogFile in that order.
 */
package com.meltemex.dergilik.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltemex.dergilik.DergilikApplication
import com.meltemex.dergilik.R
import com.meltemex.dergilik.databinding.ActivityContactUsBinding
import com.meltemex.dergilik.events.Help
import com.meltemex.dergilik.models.ContactInfo
import com.meltemex.dergilik.models.Profile
import com.meltemex.dergilik.models.body.ContactUs
import com.meltemex.dergilik.models.responses.ContactUsResponseModel
import com.meltemex.dergilik.models.responses.GeneralServiceResponse
import com.meltemex.dergilik.network.ObsalioUserSync
import com.meltemex.dergilik.network.ServiceFactory
import com.meltemex.dergilik.utils.AppUtils
import com.meltemex.dergilik.utils.SharedPrefUtils
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DergilikLogger

class ContactUsActivity : TTSBaseActivity() {
    override fun getContext(): Context = this

    /**
     * True only from a restore out of saved state until the delayed step in fillSubjectSpinner has
     * set the subject text again and reset it.
     */
    private var isSaveInstance: Boolean = false
    /**
     * Index of the chosen subject in the adapter's list. In SETTINGS mode that list lacks the
     * feedback entry, so only entries after CONTENT_FEEDBACK_POSITION move down by one; positions
     * 5 and 6 keep their meaning.
     */
    private var subjectPosition: Int = 0

    /**
     * Where the screen was opened from; SETTINGS is the general entry with no prefilled content.
     */
    enum class ContactType {
        SETTINGS, ARTICLE, MAGAZINE, PODCAST, EPISODE
    }

    /**
     * contactType lives here, so every instance of the activity shares one value. start and the
     * restore in onCreate write it, and onSaveInstanceState saves it because a static field starts
     * over when the process is recreated.
     */
    companion object {
        /**
         * Indexes into the contact_subjects array. The feedback entry locks the form to the
         * prefilled content, the complaint entry asks for publish kind, term and page, and the
         * podcast complaint entry asks for podcast and episode names (see setVisibility and
         * openMail).
         */
        private const val CONTENT_FEEDBACK_POSITION = 7
        private const val CONTENT_COMPLAINT_POSITION = 5
        private const val CONTENT_PODCAST_COMPLAINT_POSITION = 6
        private const val MAIL_TO = "support@contact.example"
        private const val EXTRA_CONTACT_INFO = "EXTRA_CONTACT_INFO"
        private const val SUBJECT_POSITION = "SUBJECT_POSITION"
        private const val CONTACT_TYPE = "CONTACT_TYPE"

        /*MAIL INFO FIELDS*/
        private const val APPLICATION_VERSION = "Application Version"
        /**
         * Labels for the device and account lines that openMail adds to the end of the mail body.
         */
        private const val MSISDN = "Msisdn"
        private const val GUEST_USER = "Guest User"
        private const val DEVICE = "Device"
        private const val DEVICE_OS = "Device OS"
        private const val NETWORK_TYPE = "Network Type"
        private const val LANGUAGE = "Language"
        private const val LOG_ID = "Log ID"

        /*CONTACT*/
        private var contactType: ContactType = ContactType.SETTINGS

        private const val SCREEN_NAME = "Bize Ulaşın"
        private const val ANALYTICS_LABEL = "Support Page"

        fun start(context: Context) {
            // contactType is shared by every instance, so it is reset here; otherwise a type left
            // over from an earlier start with info would carry into the settings entry.
            this.contactType = ContactType.SETTINGS
            val intent = Intent(context, ContactUsActivity::class.java)
            intent.putExtra(EXTRA_CONTACT_INFO, ContactInfo())
            context.startActivity(intent)
        }

        /**
         * Takes the first match in this order: a non-empty episodeName wins even if podcastName is
         * also set, then podcastName. After that an empty publishTerm means an article and a
         * non-empty one means a magazine. Example: episodeName "", podcastName "", publishTerm
         * "12" gives MAGAZINE.
         */
        fun start(context: Context, contactInfo: ContactInfo) {
            this.contactType = when {
                contactInfo.episodeName.isNotEmpty() -> {
                    ContactType.EPISODE
                }
                contactInfo.podcastName.isNotEmpty() -> {
                    ContactType.PODCAST
                }
                contactInfo.publishTerm.isEmpty() -> {
                    ContactType.ARTICLE
                }
                else -> {
                    ContactType.MAGAZINE
                }
            }
            val intent = Intent(context, ContactUsActivity::class.java)
            intent.putExtra(EXTRA_CONTACT_INFO, contactInfo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_us
    }

    lateinit var binding: ActivityContactUsBinding
    private lateinit var subjectAdapter: ArrayAdapter<String>

    /**
     * Saves the subject index and the shared contactType so that onCreate can rebuild the same
     * visible fields after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putInt(SUBJECT_POSITION, subjectPosition)
            putSerializable(CONTACT_TYPE, contactType)
        }
    }

    /**
     * Dropdown adapter whose filter ignores the typed text. performFiltering always returns the
     * whole array and its size, and publishResults only refreshes the view, so the dropdown keeps
     * showing every subject instead of narrowing to matches.
     */
    class SubjectAdapter(
        @NonNull context: Context,
        @LayoutRes resource: Int,
        @NonNull val items: Array<String>
    ) : ArrayAdapter<String>(context, resource, items) {

        override fun getFilter(): Filter = ItemFilter()

        private inner class ItemFilter : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                results.values = items
                results.count = items.size
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Order matters here. The binding and contactInfo must exist before the restore block, because
     * setVisibility touches the binding. They must also exist before initView, whose
     * fillSubjectSpinner and setUI write into contactInfo.subject.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.bind(rootView)
        // Both start functions put this extra: the settings entry passes an empty ContactInfo and
        // the content entry passes the caller's, so the layout shows any prefilled content.
        binding.contactInfo = intent.getParcelableExtra(EXTRA_CONTACT_INFO)
        binding.lifecycleOwner = this
        // On recreation the saved contactType replaces whatever start left in the shared field,
        // and the field visibility is rebuilt at once. The subject text is restored later in
        // fillSubjectSpinner.
        savedInstanceState?.let {
            isSaveInstance = true
            subjectPosition = it.getInt(SUBJECT_POSITION)
            contactType = it.getSerializable(CONTACT_TYPE) as ContactType
            setVisibility()
        }
        // leftMenu reads contactType, so it has to follow the restore above.
        leftMenu()
        initView()

        DergilikApplication.getContext().sendCustomDimensionAndMetric(SCREEN_NAME, null)
        DergilikApplication.getContext().sendEvent("Functions", "Support", ANALYTICS_LABEL)
    }

    private fun initView() {
        fillSubjectSpinner()
        // Picking a subject clears old errors, stores the index and applies the field visibility
        // again, then hides the keyboard.
        binding.actSubject.setOnItemClickListener { _, _, position, _ ->
            clearError()
            subjectPosition = position
            setUI(position)
            setVisibility()
            AppUtils.hideKeyboard(binding.actSubject)
        }

        // Sends only when every visible required field is filled. If not, isReadyToSend has
        // already put error messages on the empty fields.
        binding.tvSend.setOnClickListener { view ->
            if (isReadyToSend()) {
                AppUtils.hideKeyboard(view)
                sendMail()
            }
        }
    }

    /**
     * Clear errors
     */
    private fun clearError() {
        binding.tilContent.error = null
        binding.tilSubject.error = null
        binding.tilPublishKind.error = null
        binding.tilPublishTerm.error = null
        binding.tilPublishPage.error = null
        binding.tilPodcastName.error = null
        binding.tilEpisodeName.error = null
    }

    /**
     * In SETTINGS mode the user types every detail field, so they are all wiped after sending. For
     * the content types, the publish kind, term, podcast and episode fields hold prefilled content
     * and are kept. The page and message fields are always cleared.
     */
    private fun clearFields() {
        if (contactType == ContactType.SETTINGS) {
            with(binding) {
                tiePublishKind.text?.clear()
                tiePublishTerm.text?.clear()
                tiePodcastName.text?.clear()
                tieEpisodeName.text?.clear()
            }
        }

        with(binding) {
            tiePublishPage.text?.clear()
            tieContent.text?.clear()
        }
    }

    /**
     * Controls fields
     * @return true if all fields filled and ready to send
     */
    private fun isReadyToSend(): Boolean {
        // Checks every field instead of stopping at the first failure, so all empty fields show an
        // error at once. Subject and message are always required; a hidden field is never required
        // and loses its error. Example: in SETTINGS with the complaint subject and a message but
        // empty kind, term and page, those three get errors and false is returned.
        var isReadyToSend = true
        /*CONTENT*/
        if (binding.tieContent.text.isNullOrBlank()) {
            binding.tilContent.error = getString(R.string.fill_info)
            isReadyToSend = false
        } else {
            binding.tilContent.error = null
        }
        /*SUBJECT*/
        if (binding.actSubject.text.isNullOrBlank()) {
            binding.tilSubject.error = getString(R.string.fill_info)
            isReadyToSend = false
        } else {
            binding.tilSubject.error = null
        }
        /*PUBLISH TYPE*/
        if (binding.tilPublishKind.visibility == View.VISIBLE) {
            if (binding.tiePublishKind.text.isNullOrBlank()) {
                binding.tilPublishKind.error = getString(R.string.fill_info)
                isReadyToSend = false
            } else {
                binding.tilPublishKind.error = null
            }
        } else {
            binding.tilPublishKind.error = null
        }
        /*PUBLISH PAGE*/
        if (binding.tilPublishPage.visibility == View.VISIBLE) {
            if (binding.tiePublishPage.text.isNullOrBlank()) {
                binding.tilPublishPage.error = getString(R.string.fill_info)
                isReadyToSend = false
            } else {
                binding.tilPublishPage.error = null
            }
        } else {
            binding.tilPublishPage.error = null
        }
        /*PUBLISH TERM*/
        if (binding.tilPublishTerm.visibility == View.VISIBLE) {
            if (binding.tiePublishTerm.text.isNullOrBlank()) {
                binding.tilPublishTerm.error = getString(R.string.fill_info)
                isReadyToSend = false
            } else {
                binding.tilPublishTerm.error = null
            }
        } else {
            binding.tilPublishTerm.error = null
        }
        /*PODCAST NAME*/
        if (binding.tilPodcastName.visibility == View.VISIBLE) {
            if (binding.tiePodcastName.text.isNullOrBlank()) {
                binding.tilPodcastName.error = getString(R.string.fill_info)
                isReadyToSend = false
            } else {
                binding.tilPodcastName.error = null
            }
        } else {
            binding.tilPodcastName.error = null
        }
        /*EPISODE NAME*/
        if (binding.tilEpisodeName.visibility == View.VISIBLE) {
            if (binding.tieEpisodeName.text.isNullOrBlank()) {
                binding.tilEpisodeName.error = getString(R.string.fill_info)
                isReadyToSend = false
            } else {
                binding.tilEpisodeName.error = null
            }
        } else {
            binding.tilEpisodeName.error = null
        }
        return isReadyToSend
    }

    /**
     * Is info view needed
     */
    private fun setVisibility() {
        // Picks the field set from contactType and subjectPosition together. Six combinations have
        // their own branch, and every other pair hides all five detail fields. In the feedback
        // branches the subject and the prefilled content fields are disabled so they cannot be
        // edited.
        when {
            contactType == ContactType.ARTICLE
                    &&
                    subjectPosition == CONTENT_FEEDBACK_POSITION -> {
                /*SUBJECT FY*/
                binding.tilSubject.isEnabled = false

                /*PUBLISH KIND*/
                with(binding.tilPublishKind) {
                    visibility = View.VISIBLE
                    isEnabled = false
                }

                /*PUBLISH TERM*/
                binding.tilPublishTerm.visibility = View.GONE

                /*----Publish Number----*/
                binding.tilPublishPage.visibility = View.GONE

                /*PODCAST NAME*/
                binding.tilPodcastName.visibility = View.GONE

                /*EPISODE NAME*/
                binding.tilEpisodeName.visibility = View.GONE

                // Removes the dropdown arrow, which matches the disabled subject field.
                binding.tilSubject.endIconMode = END_ICON_NONE
            }

            // Differs from article feedback by also showing the locked term and an editable page
            // field, which isReadyToSend then requires.
            contactType == ContactType.MAGAZINE
                    &&
                    subjectPosition == CONTENT_FEEDBACK_POSITION -> {
                /*SUBJECT FY*/
                binding.tilSubject.isEnabled = false

                /*PUBLISH KIND*/
                with(binding.tilPublishKind) {
                    visibility = View.VISIBLE
                    isEnabled = false
                }

                /*PUBLISH TERM*/
                with(binding.tilPublishTerm) {
                    visibility = View.VISIBLE
                    isEnabled = false
                }

                /*----Publish Number----*/
                binding.tilPublishPage.visibility = View.VISIBLE

                /*PODCAST NAME*/
                binding.tilPodcastName.visibility = View.GONE

                /*EPISODE NAME*/
                binding.tilEpisodeName.visibility = View.GONE

                binding.tilSubject.endIconMode = END_ICON_NONE
            }

            // General complaint: kind, term and page are shown, editable and all required, and
            // openMail adds them to the mail body.
            contactType == ContactType.SETTINGS
                    &&
                    subjectPosition == CONTENT_COMPLAINT_POSITION -> {
                /*PUBLISH KIND*/
                binding.tilPublishKind.visibility = View.VISIBLE
                /*PUBLISH TERM*/
                binding.tilPublishTerm.visibility = View.VISIBLE
                /*----Publish Number----*/
                binding.tilPublishPage.visibility = View.VISIBLE
                /*PODCAST NAME*/
                binding.tilPodcastName.visibility = View.GONE
                /*EPISODE NAME*/
                binding.tilEpisodeName.visibility = View.GONE
            }

            contactType == ContactType.PODCAST
                    &&
                    subjectPosition == CONTENT_FEEDBACK_POSITION -> {
                /*SUBJECT FY*/
                binding.tilSubject.isEnabled = false

                /*PUBLISH KIND*/
                binding.tilPublishKind.visibility = View.GONE

                /*PUBLISH TERM*/
                binding.tilPublishTerm.visibility = View.GONE

                /*PublishPage*/
                binding.tilPublishPage.visibility = View.GONE

                /*PODCAST NAME*/
                with(binding.tilPodcastName) {
                    visibility = View.VISIBLE
                    isEnabled = false
                }

                /*EPISODE NAME*/
                binding.tilEpisodeName.visibility = View.GONE

                binding.tilSubject.endIconMode = END_ICON_NONE
            }

            // Podcast complaint from the general entry: podcast and episode names are shown,
            // editable and both required.
            contactType == ContactType.SETTINGS
                    &&
                    subjectPosition == CONTENT_PODCAST_COMPLAINT_POSITION -> {
                /*PUBLISH KIND*/
                binding.tilPublishKind.visibility = View.GONE

                /*PUBLISH TERM*/
                binding.tilPublishTerm.visibility = View.GONE

                /*PublishPage*/
                binding.tilPublishPage.visibility = View.GONE

                /*PODCAST NAME*/
                binding.tilPodcastName.visibility = View.VISIBLE

                /*EPISODE NAME*/
                binding.tilEpisodeName.visibility = View.VISIBLE
            }

            contactType == ContactType.EPISODE
                    &&
                    subjectPosition == CONTENT_FEEDBACK_POSITION -> {
                /*SUBJECT FY*/
                binding.tilSubject.isEnabled = false
                /*PUBLISH KIND*/
                binding.tilPublishKind.visibility = View.GONE

                /*PUBLISH TERM*/
                binding.tilPublishTerm.visibility = View.GONE

                /*PublishPage*/
                binding.tilPublishPage.visibility = View.GONE

                /*PODCAST NAME*/
                with(binding.tilPodcastName) {
                    visibility = View.VISIBLE
                    isEnabled = false
                }

                /*EPISODE NAME*/
                with(binding.tilEpisodeName) {
                    visibility = View.VISIBLE
                    isEnabled = false
                }

                binding.tilSubject.endIconMode = END_ICON_NONE
            }

            else -> {
                // Hiding these fields also means isReadyToSend stops requiring them. Example: in
                // SETTINGS, any subject other than positions 5 and 6 hides every detail field.
                binding.tilPublishKind.visibility = View.GONE
                binding.tilPublishTerm.visibility = View.GONE
                binding.tilPublishPage.visibility = View.GONE
                binding.tilPodcastName.visibility = View.GONE
                binding.tilEpisodeName.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the subject list. On a restore it brings back the saved choice after a delay; on a
     * fresh start the content types get the feedback subject preselected.
     */
    private fun fillSubjectSpinner() {
        var itemArray = resources.getStringArray(R.array.contact_subjects)
        if (contactType == ContactType.SETTINGS) {
            val list: MutableList<String> = itemArray.toMutableList()
            // The feedback subject applies only to prefilled content, so it is dropped from the
            // general list. Entries before it keep their indexes.
            list.removeAt(CONTENT_FEEDBACK_POSITION)
            itemArray = list.toTypedArray()
        }
        subjectAdapter = SubjectAdapter(
            this,
            R.layout.item_contact_spinner_subject,          //-- layout file
            itemArray       //-- array
        )

        if (isSaveInstance) {
            // The adapter and the saved subject text are set one second later. After that
            // isSaveInstance is reset, and setUI writes the subject text again for feedback mode.
            Handler().postDelayed({
                binding.actSubject.run {
                    setAdapter(subjectAdapter)
                    // subjectPosition indexes the list built above, so the shortened SETTINGS
                    // indexing applies here.
                    binding.contactInfo?.subject = subjectAdapter.getItem(subjectPosition).toString()
                    // Passing false sets the text without running the filter, so the dropdown does
                    // not open.
                    setText(binding.contactInfo?.subject, false)
                }
                isSaveInstance = false
                setUI(subjectPosition)
                clearError()
            }, 1000)
        } else {
            binding.actSubject.setAdapter(subjectAdapter)
            // SETTINGS only stores position 0 and leaves the text alone, since setUI writes text
            // only for the feedback subject. The content types go straight to the feedback
            // subject.
            when (contactType) {
                ContactType.SETTINGS -> {
                    setUI(0)
                }
                ContactType.EPISODE, ContactType.PODCAST, ContactType.ARTICLE, ContactType.MAGAZINE -> {
                    setUI(CONTENT_FEEDBACK_POSITION)
                }
            }
            // Applied here because onCreate calls setVisibility only on a restore.
            setVisibility()
        }
    }

    /**
     * Stores the index. Only for content types on the feedback subject does it copy that entry
     * into contactInfo.subject and the dropdown text; other positions keep the user's own
     * selection.
     */
    private fun setUI(position: Int = CONTENT_COMPLAINT_POSITION) {
        subjectPosition = position
        if (contactType != ContactType.SETTINGS && position == CONTENT_FEEDBACK_POSITION) {
            binding.contactInfo?.subject = subjectAdapter.getItem(position).toString()
            binding.actSubject.setText(binding.contactInfo?.subject, false)
        }
    }

    /**
     * Creates ContactUs model
     */
    private fun createContactUs(): ContactUs {
        // Gathers the user's input from contactInfo, plus app and device details, into the request
        // body for the contact service.
        val contact = ContactUs()
        // If the package lookup fails, pInfo and therefore applicationVersion are null, and no
        // exception is thrown.
        val pInfo: PackageInfo? = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val version = pInfo?.versionName

        contact.title = binding.contactInfo?.subject
        contact.message = binding.contactInfo?.message
        contact.email = binding.contactInfo?.email
        contact.applicationVersion = version
        contact.osInformation = Build.VERSION.RELEASE
        contact.deviceInformation = AppUtils.getDeviceName()
        contact.networkType = AppUtils.getNetworkType(this)

        return contact
    }

    /**
     * Sends mail when all fields filled
     * after deletes all fields non persistent fields
     *
     */
    private fun sendMail() {
        DergilikLogger.logDebug(" ContactUsActivity - gonder butonuna tiklandi")
        val contact = createContactUs()

        // A missing profile gives an empty phone number, which openMail turns into the guest-user
        // subject prefix.
        val profile = SharedPrefUtils.getInstance().userProfile
        val phoneNumber = profile?.loginNumber ?: ""

        writeLogDetails(contact, profile)

        DergilikApplication.getContext().sendEvent("Functions", "Support", "Supportmessagesent")
        // The progress dialog is dismissed in both onResponse and onFailure.
        showDialog()
        ServiceFactory.getMagazineService()
                .postContactus(contact)
                .enqueue(object : Callback<ContactUsResponseModel> {

                    override fun onResponse(
                        call: Call<ContactUsResponseModel>,
                        response: Response<ContactUsResponseModel>
                    ) {
                        dismissDialog()
                        // Success needs both a 2xx code and a body, because the body's logId tags
                        // both the mail and the uploaded log.
                        if (response.isSuccessful && response.body() != null) {

                            val model = response.body()!!

                            DergilikLogger.logDebug(" ContactUsActivity - Mesaj iletildi")
                            // Without a log file, no mail is opened and the fields are not
                            // cleared; the case is only recorded with Crashlytics.
                            val logFile = DergilikLogger.getLogFile()
                            logFile?.run {
                                // Wraps the log as a multipart part named "fileName", using the
                                // file's own name as its filename.
                                val fileBody = this.asRequestBody("text/log".toMediaTypeOrNull())
                                val filePart = MultipartBody.Part.createFormData(
                                    "fileName",
                                    this.name,
                                    fileBody
                                )

                                // The mail is opened first, then the form is cleared and the log
                                // is uploaded in the background under the same logId.
                                openMail(
                                    contact.applicationVersion,
                                    phoneNumber,
                                    contact.deviceInformation,
                                    model.logId
                                )
                                clearFields()
                                // The upload is asynchronous and its result is only logged, so the
                                // user is not told whether it worked.
                                postLogFile(model.logId, filePart)
                            } ?: run {
                                FirebaseCrashlytics.getInstance().log("null File")
                                FirebaseCrashlytics.getInstance().recordException(NullPointerException())
                            }
                        } else {
                            // A non-2xx reply or an empty body ends up here: the code is logged
                            // and a modal error dialog is shown, whose callback finishes the
                            // activity.
                            FirebaseCrashlytics.getInstance()
                                .log("bize ulasin error = ${response.code()}")
                            FirebaseCrashlytics.getInstance().recordException(NullPointerException())
                            DergilikLogger.logDebug(" ContactUsActivity - Mesaj iletilmesi basarisiz")
                            AppUtils.showModalDialog(
                                context, getString(R.string.unexpected_error_occured), getString(
                                    R.string.warning_2
                                ), R.drawable.icon_modal_fail,
                                Runnable {
                                    finish()
                                }
                            )
                        }
                    }

                    // A network failure only records the error and dismisses the dialog. The form
                    // stays filled, so the user can press send again.
                    override fun onFailure(call: Call<ContactUsResponseModel>, t: Throwable) {
                        FirebaseCrashlytics.getInstance().log("bize ulasin fail = $t")
                        FirebaseCrashlytics.getInstance().recordException(NullPointerException())
                        dismissDialog()
                    }
                })
    }

    /**
     * Writes the outgoing request fields and the profile's user id and phone number to the app log
     * before the request is made.
     */
    private fun writeLogDetails(contact: ContactUs, profile: Profile?) {
        DergilikLogger.logDebug(" ContactUsActivity - Mesaj bilgileri :")
        DergilikLogger.logDebug(" ContactUsActivity - mail : ${contact.email}")
        DergilikLogger.logDebug(" ContactUsActivity - message : ${contact.message}")
        DergilikLogger.logDebug(" ContactUsActivity - version : ${contact.applicationVersion}")
        DergilikLogger.logDebug(" ContactUsActivity - title : ${contact.title}")
        DergilikLogger.logDebug(" ContactUsActivity - osInformation : ${Build.VERSION.RELEASE}")
        DergilikLogger.logDebug(" ContactUsActivity - deviceInformation : ${contact.deviceInformation}")
        DergilikLogger.logDebug(" ContactUsActivity - networkType : ${AppUtils.getNetworkType(
                this)}")

        DergilikLogger.logDebug(" ContactUsActivity - userId : ${profile?.userId}")
        DergilikLogger.logDebug(" ContactUsActivity - phoneNumber: ${profile?.loginNumber
                ?: ""}")
    }

    /**
     * Uploads the log under the logId from the contact response. Failures are only recorded with
     * Crashlytics and nothing is shown to the user.
     */
    private fun postLogFile(logId: String, fileBody: MultipartBody.Part) {

        ServiceFactory.getMagazineService()
                .postLogFile(logId, fileBody)
                .enqueue(object : Callback<GeneralServiceResponse> {

                    override fun onResponse(
                        call: Call<GeneralServiceResponse>,
                        response: Response<GeneralServiceResponse>
                    ) {
                        if (response.isSuccessful) {
                            DergilikLogger.logDebug(" ContactUsActivity - Dosya gönderildi.")
                        } else {
                            FirebaseCrashlytics.getInstance()
                                .log("log service error = ${response.code()}")
                            FirebaseCrashlytics.getInstance().recordException(NullPointerException())
                        }
                    }

                    override fun onFailure(call: Call<GeneralServiceResponse>, t: Throwable) {
                        FirebaseCrashlytics.getInstance().log("log service fail = $t")
                        FirebaseCrashlytics.getInstance().recordException(NullPointerException())
                    }
                })
    }

    /**
     * Builds the mail body in this order: the user's message, any complaint details for the chosen
     * subject, a warning text, then one labeled line each for version, phone number, device, OS,
     * network, locale and log ID. The subject is prefixed with the phone number or the guest
     * label, and the exported log is attached through a content URI.
     */
    fun openMail(applicationVersion: String, phoneNumber: String, deviceInformation: String, logId: String) {

        /*MESSAGE*/
        var content = binding.contactInfo?.message + "\n"
        /*Added Information*/
        if (subjectPosition == CONTENT_COMPLAINT_POSITION) {
            // Complaint details are read from contactInfo and written as "label : value" lines for
            // publish kind, term and page.
            content += "\n" + getString(R.string.contact_content_type_lower) + " : " + binding.contactInfo?.publishType + "\n"
            content += getString(R.string.contact_content_term_lower) + " : " + binding.contactInfo?.publishTerm + "\n"
            content += getString(R.string.contact_content_page_lower) + " : " + binding.contactInfo?.publishPage + "\n"
        } else if (subjectPosition == CONTENT_PODCAST_COMPLAINT_POSITION) {
            content += "\n" + getString(R.string.contact_podcast_name) + " : " +
                    binding.contactInfo?.podcastName
            // The episode line is added only while its field is shown, so a podcast complaint with
            // the episode field hidden carries just the podcast name.
            if (binding.tilEpisodeName.visibility == View.VISIBLE) {
                content += "\n" + getString(R.string.contact_episode_name) + " : " +
                        binding.contactInfo?.episodeName + "\n"
            } else {
                content += "\n"
            }
        }

        /*Warning Message*/
        content += "\n" + getString(R.string.mail_warn_message) + "\n\n"

        // Each line has the form "label :value", with no space after the colon. Example:
        // "Application Version :" followed by the version name.
        content += "\n" + APPLICATION_VERSION + " :" + applicationVersion
        content += "\n" + MSISDN + " :" + phoneNumber
        content += "\n" + DEVICE + " :" + deviceInformation
        content += "\n" + DEVICE_OS + " :" + Build.VERSION.RELEASE
        content += "\n" + NETWORK_TYPE + " :" + AppUtils.getNetworkType(this)
        content += "\n" + LANGUAGE + " :" + Locale.getDefault().displayName
        content += "\n" + LOG_ID + " :" + logId

        // Example: an empty phoneNumber with subject S gives "Guest User - S"; otherwise the
        // result is "<phoneNumber> - S".
        val subjectValue: String =
                if (phoneNumber.isEmpty()) {
                    GUEST_USER + " - " + binding.contactInfo?.subject
                } else {
                    "$phoneNumber - ${binding.contactInfo?.subject}"
                }

        // A fresh export of the log is attached to the mail, separate from the file that
        // postLogFile uploads.
        val file = DergilikLogger.exportLogFile(context)

        // Below Android N on one manufacturer's devices, a FileProvider failure falls back to a
        // plain file URI. Every other device uses FileProvider only, and an
        // IllegalArgumentException there is not caught.
        val fileUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N &&
            "Huawei".equals(Build.MANUFACTURER, true)) {
            try {
                FileProvider.getUriForFile(context,
                    "com.arneca.dergilik.main3x.provider", file)
            } catch (iae: IllegalArgumentException) {
                Uri.fromFile(file)
            }
        } else {
            FileProvider.getUriForFile(context, "com.arneca.dergilik.main3x.provider", file)
        }

        // addStream sets the attachment and the builder fills in recipient, subject and text. The
        // intent's action and data are then replaced below.
        val intent = ShareCompat.IntentBuilder(context)
                .addStream(fileUri!!)
                .addEmailTo(MAIL_TO)
                .setSubject(subjectValue)
                .setText(content)
                .intent
                .apply {   //fill intent
                    // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
                    action = Intent.ACTION_SENDTO
                    data = Uri.parse("mailto:") // only email apps should handle this
                    // Gives the chosen app read access to the content URI of the attached log.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

        // createChooser always asks the user to pick an app instead of using a default.
        startActivity(Intent.createChooser(intent, getString(R.string.send_mail)))
    }

    /*
        Sets up the toolbar: hides the right and header images,
        sets the header text and the back button.
    */
    fun leftMenu() {
        ivToolbarRight?.visibility = View.GONE
        ivToolbarHeader?.visibility = View.GONE

        // Content-type entries get the feedback header and the feedback warning text instead of
        // the general contact header.
        if (contactType == ContactType.SETTINGS) {
            tvToolbarHeader?.text = getString(R.string.header_contact_us)
        } else {
            tvToolbarHeader?.text = getString(R.string.header_feedback)
            binding.tvContactMessage.text = getString(R.string.contact_warn_message)
        }

        ivToolbarLeft?.setImageResource(R.drawable.icon_ustbar_back)
        ivToolbarLeft?.setOnClickListener { finish() }
    }

    /**
     * Reports that the help section was opened. It is called on every onStart, so coming back to
     * the screen sends it again.
     */
    private fun sendEvent() {
        val help = Help()
        help.setSection("ContactUs")
        ObsalioUserSync.sendObsalioEvent(help)
    }

    override fun onStart() {
        super.onStart()
        sendEvent()
        DergilikLogger.logDebug(" ContactUsActivity - bize ulasin acildi")
    }

    /**
     * consumeBackPress may handle the press itself; otherwise the activity closes as usual.
     */
    override fun onBackPressed() {
        if (!this.consumeBackPress()) {
            DergilikLogger.logDebug(ContactUsActivity::class.java, "Geri aksiyonu alındı.")
            super.onBackPressed()
            /*Open the main screen when this was the last activity of the task*/
            if (isTaskRoot) {
                MainActivity.start(this, 0)
            }
        }
    }
}
