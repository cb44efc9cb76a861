/*
 * Drives the settings screen: it shows the app version, shows or hides account, privacy and push
 * rows from view-model state, and sends each row's click to navigation, a web page, an email app
 * or a consent dialog. In onCreate it may route a two-segment deep link before any view exists. In
 * onViewCreated it starts collecting view-model flows, then wires click listeners, accessibility
 * labels and the toolbar. Sign-out and feedback errors use the same custom dialog layout, and the
 * most recent one is kept in the dialog field.
 */
package com.zensario.tsliveen.ui.settings

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.DialogCustomLayoutBinding
import com.zensario.tsliveen.databinding.FragmentSettingsBinding
import com.zensario.tsliveen.ui.MainActivity
import com.zensario.tsliveen.ui.settings.model.SettingViewState
import com.zensario.tsliveen.ui.settings.model.VersionItemViewState
import com.zensario.tsliveen.ui.utils.viewBinding
import com.zensario.tsliveen.ui.web.WDWebActivity
import com.zensario.tsliveen.utils.getPackageInfo
import com.zensario.tsliveen.utils.setIdForTest
import com.wd.mobile.core.domain.authUrls.AuthenticationUrls
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider
import com.wd.mobile.core.ext.setDebouncedClickListener
import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase
import com.wd.mobile.player.media.MediaService
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Instrumented
class SettingsFragment :
    Hilt_SettingsFragment(R.layout.fragment_settings),
    CoroutineScope by MainScope() {
    /**
     * Supplied by Hilt, so these injected fields can be used from onCreate onward, but not in a
     * constructor.
     */
    @Inject lateinit var authenticationUrls: AuthenticationUrls

    @Inject lateinit var consentInfoProvider: ConsentInfoProvider

    /**
     * Holds the most recent dialog from showError or showSignOutDialog. Each new dialog replaces
     * the earlier reference.
     */
    private var dialog: Dialog? = null

    @Inject lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    private val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    internal val settingsViewModel: SettingPageViewModel by viewModels()

    /**
     * Resolved on first use. It must not be read before the fragment is attached to a navigation
     * host.
     */
    private val navController: NavController by lazy { findNavController() }

    /**
     * Only the Version state writes text. Empty leaves whatever the version field already shows.
     */
    internal fun bindVersionInfo(state: VersionItemViewState) =
        with(binding.versionItem) {
            when (state) {
                is VersionItemViewState.Version -> versionNumberTextView.text = state.appVersion
                VersionItemViewState.Empty -> Unit
            }
        }

    /**
     * Upper-cases only the first character and returns other strings unchanged. For example,
     * "maker" becomes "Maker", "Maker" is returned as is, and null or "" gives "".
     */
    private fun capitalize(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        val firstChar = str[0]
        return if (firstChar.isUpperCase()) {
            str
        } else {
            Character.toUpperCase(firstChar).toString() + str.substring(1)
        }
    }

    /**
     * Builds a mailto URI whose subject and body are URI-encoded, and also puts the same values in
     * the standard email extras. If no app handles ACTION_SENDTO, startActivity throws
     * ActivityNotFoundException, which openAppFeedback catches.
     */
    private fun composeEmail(
        context: Context,
        addresses: String,
        subject: String = "",
        body: String = "",
    ) {
        val uriText = "mailto:$addresses" +
            "?subject=" + Uri.encode(subject) +
            "&body=" + Uri.encode(body)
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        // NEW_TASK allows the intent to be started from a non-activity context.
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.data = Uri.parse(uriText)
        sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addresses))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(sendIntent)
    }

    /**
     * The navigation and the service intent run inside the callback given to MainActivity.logout,
     * not straight after the call. The cast fails if the host activity is not MainActivity.
     */
    private fun doSignOut() {
        val activity = requireActivity() as MainActivity
        activity.logout {
            val action = SettingsFragmentDirections.actionSettingsIdToLandingId()
            navController.navigate(action)
            // Tells MediaService about the sign-out through the "isSignedOut" extra, using
            // startService rather than a bound connection.
            val quitSettings = Intent(requireContext(), MediaService::class.java).apply {
                putExtra("isSignedOut", true)
            }
            requireContext().startService(quitSettings)
        }
    }

    private fun doSignUp() {
        // Leaves a "settingsSignUp" flag on the host activity's intent before going to the landing
        // destination, for any code that later reads that intent.
        activity?.intent?.putExtra("settingsSignUp", true)
        val action = SettingsFragmentDirections.actionSettingsIdToLandingId()
        navController.navigate(action)
    }

    /**
     * Recomputed on each read. If the model already starts with the manufacturer
     * (case-insensitive), only the model is used. For example, manufacturer "maker" with model
     * "maker z1" gives "Maker z1", and "maker" with "Z1" gives "Maker Z1".
     */
    private val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.lowercase(Locale.getDefault())
                    .startsWith(manufacturer.lowercase(Locale.getDefault()))
            ) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTaldeZoUseCase.obtain(THEATER_ID)
        val data = activity?.intent?.data
        // A deep link is routed only when its path has exactly DEEPLINK_SEGMENTS segments. Any
        // other intent data is cleared, so it is not read again.
        if (data != null && activity?.intent?.data?.pathSegments?.size!! == DEEPLINK_SEGMENTS) {
            handleDeeplink(activity?.intent?.data)
        } else {
            activity?.intent?.data = null
        }
    }

    /**
     * Picks a destination from the last path segment. For example, the path /settings/push has two
     * segments and ends in "push", so it opens push notifications. A segment that contains "alexa"
     * opens Alexa linking, and anything else navigates nowhere.
     */
    private fun handleDeeplink(data: Uri?) {
        if (data == null) {
            return
        }
        val destination =
            when {
                data.lastPathSegment?.contains(PUSH_SEGMENT) == true ->
                    SettingsFragmentDirections.actionGlobalPushNotificationsId()
                data.lastPathSegment?.contains(ALEXA_SEGMENT) == true ->
                    SettingsFragmentDirections.actionSettingsIdToAlexaLinkingFragment()
                else -> null
            }
        // Clears the intent data before navigating, so a later onCreate on the same activity
        // intent does not route the link a second time.
        activity?.intent?.data = null
        if (destination != null) {
            findNavController().navigate(destination)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors run as children of repeatOnLifecycle. They are cancelled when the view
        // drops below STARTED and restart when it returns, so the view is never bound while
        // stopped or destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    settingsViewModel.versionInfo.collect { versionInfo ->
                        bindVersionInfo(versionInfo)
                    }
                }
                launch {
                    settingsViewModel.settingsViewState.collect {
                        // Only Success changes row visibility. Any other state leaves the rows as
                        // they were last set.
                        if (it is SettingViewState.Success) {
                            updateItemsVisibility(it)
                        }
                    }
                }
            }
        }
        setClickListeners()
        setAccessibilityActions()
        settingsViewModel.trackPage()
        binding.toolbar.apply {
            setIdForTest(R.id.back_button_notifications)
            ViewCompat.setAccessibilityHeading(this, true)
            navigationIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back_arrow) }
            setNavigationOnClickListener {
                // Pops the back stack only when the click comes from the navigation icon's image
                // button.
                if (it is AppCompatImageButton) {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Only GDPR and USNAT campaigns open a privacy manager, each with its own message id resource.
     * CCPA, or no campaign type at all, makes the button do nothing.
     */
    private fun launchPrivacyManager() {
        when (consentInfoProvider.getCampaignType()) {
            CampaignType.GDPR -> showPM(R.string.sourcepoint_gdpr_pm_id)
            CampaignType.USNAT -> showPM(R.string.sourcepoint_usnat_pm_id)
            CampaignType.CCPA -> return
            null -> return
        }
    }

    private fun openAppFeedback() {
        // Runs in the view's lifecycle scope, so the work is cancelled if the view is destroyed
        // before the email intent is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            val context = this@SettingsFragment.requireContext()
            val appName = settingsViewModel.getAppName()
            val appVersion =
                getPackageInfo(context, context.packageName).versionName.substringBeforeLast(".")
            val cpn = settingsViewModel.getUserCpn()
            val deviceName = deviceName
            val osVersion = Build.VERSION.RELEASE
            val addresses = context.resources.getString(R.string.feedback_email)
            val body1 = context.resources.getString(R.string.feedback_body)
            val bodyLine1 = "$body1\n\n"

            val bodyLine2 = "Application: $appName\n"

            val bodyLine3 = "Application Version: $appVersion\n"
            val bodyLine4 = "OS Version: Android $osVersion\n"

            val bodyLine5 = "Model: $deviceName\n"

            val spacing = "\n"

            val bodyCpn = "CPN: $cpn\n"

            // The body is the feedback text, a blank line, then app, version, OS and model lines.
            // A CPN line is added only when the CPN is not empty, and a final extra newline closes
            // the body.
            val bodyText =
                bodyLine1 +
                    bodyLine2 +
                    bodyLine3 +
                    bodyLine4 +
                    bodyLine5 +
                    (if (cpn.isNotEmpty()) bodyCpn else "") + spacing
            val subject = "$appName App Feedback"

            try {
                composeEmail(context, addresses, subject, bodyText)
            } catch (exception: ActivityNotFoundException) {
                // Shown when no email app can take the intent, so the user sees the feedback
                // address instead.
                showError(requireActivity())
            }
        }
    }

    /**
     * Replaces any accessibility delegate already on the view. Screen readers then announce the
     * label as the click action and read the description in place of the view's own text.
     */
    private fun setAccessibilityAction(
        view: View,
        label: String,
        desc: String,
    ) {
        // Announces the click action label and the description for the given view
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            label,
                        ),
                    )
                    info.contentDescription = desc
                }
            },
        )
    }

    /**
     * Resource strings are read through the fragment's context, so this must run while the
     * fragment is attached; it is called from onViewCreated.
     */
    private fun setAccessibilityActions() {
        with(requireContext()) {
            setAccessibilityAction(
                binding.settingsItems.buttonAlexaLinking,
                resources.getString(R.string.alexa_link_label),
                resources.getString(R.string.alexa_header),
            )
            setAccessibilityAction(
                binding.settingsItems.buttonContactPreferences,
                resources.getString(R.string.contact_pref_label),
                resources.getString(R.string.contact_preferences),
            )
            setAccessibilityAction(
                binding.settingsItems.buttonPushNotifications,
                resources.getString(R.string.push_settings_label),
                resources.getString(R.string.push_notifications),
            )
            setAccessibilityAction(
                binding.settingsItems.buttonPrivacyManager,
                resources.getString(R.string.privacy_manager_label),
                resources.getString(R.string.privacy_preferences),
            )
            setAccessibilityAction(
                binding.settingsItems.buttonPrivacyManagerUsNat,
                resources.getString(R.string.privacy_manager_label),
                resources.getString(R.string.privacy_preferences),
            )

            setAccessibilityAction(
                binding.settingsItems.buttonAudioQuality,
                resources.getString(R.string.audio_quality_button_accessibility_label),
                resources.getString(R.string.audio_quality_settings),
            )

            setAccessibilityAction(
                binding.settingsItems.buttonContact,
                resources.getString(R.string.app_feedback_label),
                resources.getString(R.string.app_feedback),
            )

            setAccessibilityAction(
                binding.settingsItems.buttonPrivacy,
                resources.getString(R.string.privacy_policy_label),
                resources.getString(R.string.privacy_policy),
            )

            setAccessibilityAction(
                binding.settingsItems.buttonTerms,
                resources.getString(R.string.terms_label),
                resources.getString(R.string.terms_of_use),
            )

            setAccessibilityAction(
                binding.buttonRegisterOrSign,
                resources.getString(R.string.sign_in_reg_label),
                resources.getString(R.string.register_sign_in),
            )

            setAccessibilityAction(
                binding.buttonSignOut,
                resources.getString(R.string.sign_out_label),
                resources.getString(R.string.sign_out),
            )

            setAccessibilityAction(
                binding.buttonAccountDelete,
                resources.getString(R.string.delete_account),
                resources.getString(R.string.delete_acc_label),
            )
            setAccessibilityAction(
                binding.settingsItems.buttonAudioQuality,
                resources.getString(R.string.audio_quality_button_accessibility_label),
                resources.getString(R.string.audio_quality_settings),
            )
        }
    }

    /**
     * Every listener reports its analytics action first and then acts. The debounced listener
     * guards against repeated taps starting the same navigation twice.
     */
    private fun setClickListeners() {
        binding.settingsItems.buttonAlexaLinking.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.ALEXA_SETTINGS)
            val action = SettingsFragmentDirections.actionSettingsIdToAlexaLinkingFragment()
            navController.navigate(action)
        }
        binding.settingsItems.buttonPushNotifications.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.NOTIFICATION_SETTINGS)
            val action = SettingsFragmentDirections.actionSettingsIdToPushNotificationsId()
            navController.navigate(action)
        }
        // Both privacy rows share one handler. launchPrivacyManager chooses the message from the
        // current campaign type, not from which row was tapped.
        binding.settingsItems.buttonPrivacyManager.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.PRIVACY_SETTINGS)
            launchPrivacyManager()
        }
        binding.settingsItems.buttonPrivacyManagerUsNat.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.PRIVACY_SETTINGS)
            launchPrivacyManager()
        }
        binding.settingsItems.buttonAudioQuality.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.AUDIO_QUALITY_SETTINGS)
            val action = SettingsFragmentDirections.actionSettingsIdToStreamQualityFragment()
            navController.navigate(action)
        }
        binding.settingsItems.buttonContact.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.FEEDBACK_SETTINGS)
            openAppFeedback()
        }
        // Terms and privacy pages open in WDWebActivity, with the URL taken from a string resource
        // and passed as the "web_url" extra.
        binding.settingsItems.buttonTerms.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.TOS_SETTINGS)
            val webView =
                Intent(activity, WDWebActivity::class.java).apply {
                    putExtra("web_url", requireContext().getString(R.string.terms_of_use_url))
                }
            startActivity(webView)
        }
        binding.settingsItems.buttonPrivacy.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.PRIVACY_POLICY_SETTINGS)
            val webView =
                Intent(activity, WDWebActivity::class.java).apply {
                    putExtra("web_url", requireContext().getString(R.string.privacy_url))
                }
            startActivity(webView)
        }
        binding.settingsItems.buttonContactPreferences.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.CONTACT_PREFERENCES_SETTINGS)
            // Uses the fragment's lifecycle scope rather than the view's. The page opens only when
            // both the URL and the cookie come back non-null; otherwise the tap does nothing
            // visible.
            lifecycleScope.launch {
                val (url, cookie) = settingsViewModel.requestPreferenceUrl()
                if (url != null && cookie != null) {
                    Intent(activity, WDWebActivity::class.java).apply {
                        putExtra("web_url", url)
                        putExtra("web_cookie", cookie)
                    }.run {
                        startActivity(this)
                    }
                }
            }
        }
        // Sign-out first asks for confirmation; doSignOut runs only from the dialog's confirm
        // button.
        binding.buttonSignOut.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.SIGN_OUT)
            showSignOutDialog()
        }
        binding.buttonRegisterOrSign.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.SIGN_IN)
            doSignUp()
        }
        binding.buttonAccountDelete.setDebouncedClickListener {
            settingsViewModel.trackAction(AnalyticsAction.ACCOUNT_DELETE_SETTINGS)
            val action = SettingsFragmentDirections.actionSettingsIdToAccountDeletionId()
            navController.navigate(action)
        }
    }

    /**
     * Builds a one-button dialog whose title is formatted with the app name and version, and whose
     * text is the feedback error string.
     */
    private fun showError(activity: Activity) {
        val appName = settingsViewModel.getAppName()
        // The suffix is stripped twice here. For example, "4.12.3" gives "4.12" and then "4".
        val appVersion =
            getPackageInfo(activity, activity.packageName).versionName.substringBeforeLast(".")
                .substringBeforeLast(".")
        val emailId = activity.resources.getString(R.string.feedback_error)
        val dialog = Dialog(requireActivity(), Theme_AppCompat_Light_Dialog_Alert)
        val dialogBinding = DialogCustomLayoutBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.apply {
            labelPopupTitle.text = getString(R.string.feedback_error_title, appName, appVersion)
            labelPopupText.text = emailId
            buttonPopup02.run {
                text = context.getString(R.string.ok_button)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Hides the second button so only OK remains, and OK just dismisses the dialog.
            buttonPopup01.visibility = View.GONE
            dialog.show()
        }
        this.dialog = dialog
    }

    /**
     * Reads the campaign type again and does nothing if it is null. It assumes the host is
     * MainActivity, which owns the consent library instance, and always opens the PURPOSES tab.
     */
    private fun showPM(pmId: Int) {
        consentInfoProvider.getCampaignType()?.let { campaignType ->
            val spConsentLib = (activity as MainActivity).spConsentLib
            val stringPMId = resources.getString(pmId)
            spConsentLib.loadPrivacyManager(stringPMId, PMTab.PURPOSES, campaignType)
        }
    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot close it; only the sign-out
     * and cancel buttons do.
     */
    private fun showSignOutDialog() {
        val dialog = Dialog(requireActivity(), Theme_AppCompat_Light_Dialog_Alert)
        val dialogBinding = DialogCustomLayoutBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        dialogBinding.apply {
            labelPopupTitle.text = getString(R.string.sign_out_confirmation_title)
            labelPopupText.text = getString(R.string.sign_out_confirmation_message, settingsViewModel.getAppName())
            buttonPopup02.run {
                text = context.getString(R.string.sign_out)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                // doSignOut is started before the dialog is dismissed. The navigation itself
                // happens later, in the logout callback.
                setOnClickListener {
                    doSignOut()
                    dialog.dismiss()
                }
            }
            buttonPopup01.run {
                text = context.getString(R.string.cancel_button)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                visibility = View.VISIBLE
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
        this.dialog = dialog
    }

    /**
     * Account rows appear only when their feature flag is on and the view's tag equals the filter
     * string for the current sign-in state. For example, when the user is signed in and auth is
     * enabled, the sign-out row shows only if its tag equals the registered_filter string.
     */
    internal fun updateItemsVisibility(state: SettingViewState.Success) {
        val filter =
            if (state.isSignedIn) {
                requireContext().getString(R.string.registered_filter)
            } else {
                requireContext().getString(R.string.unregistered_filter)
            }
        binding.settingsItems.buttonAlexaLinking.apply {
            visibility = if (state.isAlexaEnabled && tag == filter) VISIBLE else GONE
        }
        binding.settingsItems.buttonContactPreferences.apply {
            visibility = if (state.isAuthEnabled && tag == filter) VISIBLE else GONE
        }
        binding.buttonRegisterOrSign.apply {
            visibility = if (state.isAuthEnabled && tag == filter) VISIBLE else GONE
        }
        binding.buttonSignOut.apply {
            visibility = if (state.isAuthEnabled && tag == filter) VISIBLE else GONE
        }
        binding.buttonAccountDelete.apply {
            visibility = if (state.isAuthEnabled && tag == filter) VISIBLE else GONE
        }

        // The privacy rows follow the consent provider's answers, not the view state. The GDPR and
        // USNAT rows are toggled independently, so both can be visible at once.
        val isGdprEnabled = consentInfoProvider.isGDPRConsent()
        val isUSNATEnabled = consentInfoProvider.isUSNATConsent()
        binding.settingsItems.buttonPushNotifications.apply {
            // The push row depends only on the push flag, whatever the sign-in state.
            visibility = if (state.isPushEnabled) VISIBLE else GONE
        }
        binding.settingsItems.buttonPrivacyManager.apply {
            visibility = if (isGdprEnabled) VISIBLE else GONE
        }

        binding.settingsItems.buttonPrivacyManagerUsNat.apply {
            visibility = if (!isUSNATEnabled) GONE else VISIBLE
        }
    }

    companion object {
        /**
         * The number of path segments a deep link must have for onCreate to route it.
         */
        const val DEEPLINK_SEGMENTS = 2
        /**
         * The key passed to showTaldeZoUseCase.obtain each time the fragment is created.
         */
        const val THEATER_ID = "settings"
        /**
         * The segment markers are matched with contains on the last path segment, not with
         * equality.
         */
        const val PUSH_SEGMENT = "push"
        const val ALEXA_SEGMENT = "alexa"
    }
}
