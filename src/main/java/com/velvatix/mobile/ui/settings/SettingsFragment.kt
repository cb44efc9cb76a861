/*
 * Drives the settings screen: a view model's state decides which account rows show, and each row
 * click records an analytics action before it opens a screen, URL, dialog or email. In
 * onViewCreated the fragment starts collecting viewModel.viewState while the view is at least
 * started, wires click listeners and accessibility delegates, asks the view model to refresh its
 * state, then sets up the toolbar and version row. Each state emission runs setRowsVisibility,
 * which also reads consent flags from the injected ConsentState at that moment. Both dialogs reuse
 * one two-text, two-button layout, and the last one shown is kept in activeDialog. The feedback
 * row builds a prefilled email and shows the version dialog when no app can send it.
 */
package com.velvatix.mobile.ui.settings

import app.settings.nav.SettingsActions
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import app.auth.AuthenticationUrls
import app.keys.BuildInfoProvider
import com.google.android.material.appbar.MaterialToolbar
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentSettingsBinding
import com.velvatix.mobile.utils.ConsentCallbacks
import com.velvatix.mobile.utils.setIdResource
import com.velvatix.mobile.utils.getPackageInfoCompat
import app.services.ConsentState
import dagger.hilt.android.AndroidEntryPoint
import design.R
import app.config2.applyTopPadding
import app.config2.setDebouncedClickListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.navigation.LoginActions
import app.binding.ButtonsBinding
import app.state.ScreenState
import app.ui.accessibility.viewBinding
import feature.web.WebActivityActions
import java.util.Locale

/**
 * Hilt injects the fields below when the fragment attaches, so they are ready by onCreate. The
 * MainScope delegation gives the class a main-thread CoroutineScope of its own, separate from the
 * lifecycle scopes used below.
 */
@AndroidEntryPoint
class SettingsFragment :
    Hilt_SettingsFragment(R.layout.fragment_settings),
    CoroutineScope by MainScope() {

    /**
     * Read on every state emission to show or hide the two privacy manager rows.
     */
    @Inject
    lateinit var consentInfoProvider: ConsentState

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    @Inject
    lateinit var authenticationUrls: AuthenticationUrls

    /**
     * Its onConsentAccepted is what both privacy manager rows end up calling when clicked.
     */
    @Inject
    lateinit var consentProvider: ConsentCallbacks

    /**
     * Only its isBulletinBrand flag is read, to decide whether the account deletion label gets
     * underlined.
     */
    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    @Inject
    lateinit var settingsActions: SettingsActions

    @Inject
    lateinit var loginActions: LoginActions

    @Inject
    lateinit var webActivityActions: WebActivityActions

    /**
     * Holds the most recently shown version or sign-out dialog; each new dialog replaces the
     * reference without touching the earlier one.
     */
    private var activeDialog: Dialog? = null

    /**
     * Built with FragmentSettingsBinding::bind from the already inflated layout, since the layout
     * id is passed to the superclass constructor instead of being inflated here.
     */
    private val binding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Scoped to the fragment, not its view, so the same instance serves every view this fragment
     * creates.
     */
    private val viewModel by viewModels<SettingPageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance with SCREEN_NAME, not again when only the view is
        // recreated.
        showTaldeZoUseCase.obtain(SCREEN_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this screen from the back stack records
        // the page again.
        viewModel.trackPageTracking()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it is
            // started, so rows are refreshed on return to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { setRowsVisibility(it) }
            }
        }

        setClickListeners()
        setupRowAccessibility()

        // Called after the collector and listeners are in place; the collector above is what
        // applies the new state to the rows.
        viewModel.updateViewState()

        val toolbar = binding.toolbar.apply {
            // Gives the toolbar a fixed id and marks it as a heading so screen readers can jump to
            // it.
            setIdResource(R.id.toolbar)
            ViewCompat.setAccessibilityHeading(this, true)
            // If the fragment has no context, the icon is set to null.
            navigationIcon = context?.let { ContextCompat.getDrawable(it, com.velvatix.mobile.R.drawable.ic_close) }
            // Clicks go through navigateBack, which reacts only to the image button.
            setNavigationOnClickListener { navigateBack(this, it) }
        }

        toolbar.applyTopPadding()
        displayAppVersion()
    }

    /**
     * Replaces the view's text with the account_deletion string, underlined from its first to its
     * last character. When isBulletinBrand is true the view keeps whatever text it already has.
     */
    private fun applyUnderline(tv: AppCompatTextView) {
        if (!buildInfoProvider.isBulletinBrand) {
            val text = getString(R.string.account_deletion)
            val content = SpannableString(text)
            content.setSpan(UnderlineSpan(), 0, content.length, 33)
            tv.text = content
        }
    }

    /**
     * Shows a one-button dialog with the app name and major version; openAppFeedback uses it when
     * no app can handle the feedback email.
     */
    private fun showVersionDialog(activity: Activity) {
        val appVersion = getAppName()
        var versionName: String? = null
        try {
            versionName = activity.packageManager.let {
                it.getPackageInfo(activity.packageName, PackageManager.GET_META_DATA)
            }.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // The version is left out of the dialog text
        }
        // Keeps only the major part, e.g. "5.12.3" becomes "5"; a name with no dot is kept whole,
        // and null stays null.
        versionName = versionName?.substringBefore(".")
        val stringBuilder = activity.resources
            .getString(R.string.version_dialog_start)

        // The window comes from requireActivity, while the version was read through the activity
        // passed in.
        val dialog = Dialog(requireActivity(), androidx.appcompat.R.style.Theme_AppCompat_Dialog)
        val bind = ButtonsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(bind.root)
        // secondText gets the formatted line with app name and major version; firstText gets the
        // fixed opening text.
        bind.secondText.text = getString(R.string.version_dialog_end, appVersion, versionName)
        bind.firstText.text = stringBuilder

        bind.secondButton.apply {
            text = context.getString(R.string.ok)
            setTextColor(ContextCompat.getColor(context, R.color.primaryText))
            setOnClickListener { dialog.dismiss() }
        }

        // The second button slot is hidden, so OK is the only choice.
        bind.buttonPopup01.apply {
            isVisible = false
        }
        dialog.show()
        activeDialog = dialog
    }

    /**
     * Asks for sign-out confirmation. setCancelable(false) means back presses and outside taps do
     * not close it, so the user must pick sign out or cancel.
     */
    private fun showSignOutDialog() {
        val dialog = Dialog(requireActivity(), androidx.appcompat.R.style.Theme_AppCompat_Dialog)
        val bind = ButtonsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(bind.root)
        dialog.setCancelable(false)

        bind.secondText.text = getString(R.string.sign_out_dialog_header)
        bind.firstText.text = getString(R.string.sign_out_dialog_body, getAppName())

        bind.secondButton.apply {
            text = context.getString(R.string.sign_out_dialog_end)
            setTextColor(ContextCompat.getColor(context, R.color.primaryText))
            setOnClickListener {
                // signOut navigates to login in logout mode before the dialog is dismissed.
                signOut()
                dialog.dismiss()
            }
        }

        // Used as the cancel button, which only dismisses the dialog.
        bind.buttonPopup01.apply {
            text = context.getString(R.string.cancel)
            setTextColor(ContextCompat.getColor(context, R.color.primaryText))
            visibility = View.VISIBLE
            setOnClickListener { dialog.dismiss() }
        }

        dialog.show()
        activeDialog = dialog
    }

    /**
     * Shows the full versionName of this app's own package, while the dialog and the email cut it
     * to the major part.
     */
    private fun displayAppVersion() {
        val context = requireContext()
        val packageName = requireContext().applicationInfo.packageName
        val packageInfo = context.getPackageInfoCompat(packageName)
        binding.versionRow.secondText.text = packageInfo.versionName
    }

    /**
     * Upper-cases only the first character and leaves the rest as is, e.g. "abc X1" becomes "Abc
     * X1". Null or empty gives an empty string, and a string already starting in upper case comes
     * back unchanged.
     */
    private fun capitalize(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        val first = str[0]
        if (Character.isUpperCase(first)) {
            return str
        } else {
            return Character.toUpperCase(first) + str.substring(1)
        }
    }

    private fun setRowsVisibility(viewState: ScreenState) {
        // Logged in means a Flags state. Each cast below runs only after its is check is true,
        // because && short-circuits, so no cast can fail.
        val isLoggedIn = viewState is ScreenState.Flags
        binding
            .apply {
                settingsContent.myAcc.isVisible =
                    isLoggedIn &&
                    (viewState as ScreenState.Flags).showMyAccount

                settingsContent.buttonAlexaLinking.isVisible =
                    isLoggedIn &&
                    (viewState as ScreenState.Flags).showAlexaLinking

                settingsContent.buttonContactPreferences.isVisible =
                    isLoggedIn &&
                    (viewState as ScreenState.Flags).showAccountOptions

                // A state that is neither Flags nor LoggedOut hides every row that needs one of
                // them; only the push notifications row still shows.
                val isLoggedOut = viewState is ScreenState.LoggedOut
                buttonRegisterOrSign.isVisible =
                    isLoggedOut &&
                    (viewState as ScreenState.LoggedOut).isAuthEnabled
                buttonSignOut.isVisible =
                    isLoggedIn &&
                    (viewState as ScreenState.Flags).showAccountOptions
                buttonAccountDelete.isVisible =
                    isLoggedIn &&
                    (viewState as ScreenState.Flags).showAccountOptions

                // && binds tighter than ||, so the row shows when either the logged-in branch or the
                // logged-out branch allows it. At most one branch can be true for a given state.
                settingsContent.buttonFavouriteStation.isVisible =
                    isLoggedIn &&
                    (viewState as ScreenState.Flags).showFavouriteStation ||
                    isLoggedOut &&
                    (viewState as ScreenState.LoggedOut).isFavouriteStationEnabled

                // Visible for every state except a logged-in state with hidePushNotifications
                // set.
                settingsContent.buttonPushNotifications.isVisible =
                    !isLoggedIn ||
                    !(viewState as ScreenState.Flags).hidePushNotifications

                // Consent values come from the provider at each emission, not from viewState, so
                // these rows change only when a new state arrives.
                val isConsentGranted = consentInfoProvider.isConsentGranted()
                val isConsentRequired =
                    consentInfoProvider.isConsentRequired()

                binding.settingsContent.buttonPrivacyManager.isVisible = isConsentGranted
                binding.settingsContent.buttonPrivacyManagerUsNat.isVisible =
                    isConsentRequired
            }
        // Runs after every emission, so the delete row's text is set again each time.
        applyUnderline(binding.buttonAccountDelete)
    }

    /**
     * ACTION_SENDTO with a mailto URI offers only apps that handle mailto. If none does,
     * startActivity throws ActivityNotFoundException, which this method leaves to its caller.
     */
    private fun sendFeedbackEmail(
        context: Context,
        email: String,
        subject: String = "",
        body: String = ""
    ) {
        // Uri.encode escapes spaces and newlines, e.g. "My App Feedback" becomes
        // "My%20App%20Feedback"; the address is inserted as is.
        val uri =
            "mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri
                .encode(body)
        val intent = Intent(Intent.ACTION_SENDTO)
        // NEW_TASK lets the call work with any Context, including one that is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri.toUri()
        // Subject and body are also passed as extras, next to the copies already in the URI.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }

    fun signIn() {
        loginActions.navigateToLogin()
    }

    fun signOut() {
        // Same navigation as signIn, with isLogout set to true to mark it as a sign-out.
        loginActions.navigateToLogin(isLogout = true)
    }

    private fun getAppName() = getString(R.string.app_name)

    /**
     * Avoids repeating the maker: manufacturer "abc" with model "abc X1" gives "Abc X1", while
     * manufacturer "abc" with model "Z2" gives "Abc Z2". The prefix check ignores case, using the
     * default locale.
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        }
    }

    /**
     * Both privacy manager rows land here.
     */
    private fun openConsentManager() = consentProvider.onConsentAccepted()

    private fun openAppFeedback() {
        // Runs in the view's lifecycle scope, so the work, including viewModel.getUserCpn, is
        // cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val context = requireContext()
            val appName = getAppName()
            val packageName = context.packageName
            val packageInfo = context.getPackageInfoCompat(packageName)
            var appVersion = packageInfo.versionName
            // Major version only, as in the version dialog.
            appVersion = appVersion?.substringBefore(".")
            val userCpn = viewModel.getUserCpn()

            val deviceName = getDeviceName()
            val osVersion = Build.VERSION.RELEASE
            val emailAddress =
                context.resources
                    .getString(R.string.email_address)
            val stringBuilder =
                context.resources
                    .getString(R.string.email_body) +
                    "\n\n" +
                    "Application: " +
                    appName +
                    "\n" +
                    "Application Version: " +
                    appVersion +
                    "\n" +
                    "OS Version: Android " +
                    osVersion +
                    "\n" +
                    "Model: " +
                    deviceName +
                    "\n"
            // The CPN line is added only for a non-empty value, e.g. CPN 123 appends "CPN: 123"
            // and a newline; a blank line always ends the body.
            val cpnMsg = if (userCpn.isNotEmpty()) stringBuilder + "CPN: $userCpn" + "\n" else stringBuilder
            val body = cpnMsg + "\n"
            try {
                sendFeedbackEmail(context, emailAddress, appName + " App Feedback", body)
            } catch (ex: ActivityNotFoundException) {
                showVersionDialog(requireActivity())
            }
        }
    }

    /**
     * ViewCompat.setAccessibilityDelegate replaces any delegate already on the view, so the last
     * call for a view wins.
     */
    private fun setRowAccessibility(
        view: View,
        label: String,
        hint: String,
    ) {
        ViewCompat.setAccessibilityDelegate(view, RowAccessibilityDelegate(label, hint))
    }

    /**
     * Label and hint strings come from the context's resources; runs once per created view, before
     * the first state is applied.
     */
    private fun setupRowAccessibility() =
        with(requireContext()) {
            binding.apply {
                setRowAccessibility(
                    settingsContent.buttonAlexaLinking,
                    resources.getString(R.string.alexa_voice),
                    resources.getString(R.string.account_alex_settings_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonContactPreferences,
                    resources.getString(R.string.app_category),
                    resources.getString(R.string.app_category_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonPushNotifications,
                    resources.getString(R.string.push_notifications),
                    resources.getString(R.string.account_push_settings_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonPrivacyManager,
                    resources.getString(R.string.account_privacy_setting_header),
                    resources.getString(R.string.account_privacy_setting_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonPrivacyManagerUsNat,
                    resources.getString(R.string.account_privacy_setting_header),
                    resources.getString(R.string.account_privacy_setting_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonAudioQuality,
                    resources.getString(R.string.audio),
                    resources.getString(R.string.account_audio_settings_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonContact,
                    resources.getString(R.string.send_feedback),
                    resources.getString(R.string.feedback_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonPrivacy,
                    resources.getString(R.string.account_privacy),
                    resources.getString(R.string.account_privacy_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonTerms,
                    resources.getString(R.string.account_tos_header),
                    resources.getString(R.string.account_tos_hint)
                )
                setRowAccessibility(
                    buttonRegisterOrSign,
                    resources.getString(R.string.login_subtitle),
                    resources.getString(R.string.account_alex_signin_hint)
                )
                setRowAccessibility(
                    buttonSignOut,
                    resources.getString(R.string.sign_out),
                    resources.getString(R.string.sign_out_dialog_end)
                )
                setRowAccessibility(
                    buttonAccountDelete,
                    resources.getString(R.string.account_deletion),
                    resources.getString(R.string.account_deletion_hint)
                )
                setRowAccessibility(
                    settingsContent.buttonAudioQuality,
                    resources.getString(R.string.audio),
                    resources.getString(R.string.account_audio_settings_hint)
                )
            }
        }

    /**
     * Every row except favourite station records its AnalyticsAction before acting; all rows use
     * the debounced listener.
     */
    private fun setClickListeners() {
        with(binding) {
            settingsContent.buttonAlexaLinking.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.ALEXA_SETTINGS)
                settingsActions.openAlexaSettings()
            }

            settingsContent.buttonPushNotifications.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.NOTIFICATION_SETTINGS)
                settingsActions.openNotificationSettings()
            }

            settingsContent.buttonPrivacyManager.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.PRIVACY_SETTINGS)
                openConsentManager()
            }

            settingsContent.buttonPrivacyManagerUsNat.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.PRIVACY_SETTINGS)
                openConsentManager()
            }

            settingsContent.buttonAudioQuality.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.AUDIO_QUALITY_SETTINGS)
                settingsActions.openAudioQualitySettings()
            }

            settingsContent.buttonContact.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.FEEDBACK_SETTINGS)
                openAppFeedback()
            }

            settingsContent.buttonTerms.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.TOS_SETTINGS)
                webActivityActions.openUrl(requireContext().getString(R.string.url_terms))
            }

            // Opens the account URL with a plain ACTION_VIEW intent handed to the system, not
            // through webActivityActions like the terms and privacy rows.
            settingsContent.myAcc.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.MY_ACC)
                val url = requireContext().getString(R.string.url_account)
                Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                    startActivity(this)
                }
            }
            settingsContent.buttonPrivacy.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.PRIVACY_POLICY_SETTINGS)
                webActivityActions.openUrl(requireContext().getString(R.string.url_privacy_policy))
            }
            settingsContent.buttonContactPreferences.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.CONTACT_PREFERENCES_SETTINGS)
                // Uses the fragment's lifecycleScope, not the view's, and opens the string form of
                // whatever requestPreferenceUrl returns.
                lifecycleScope.launch {
                    webActivityActions.openUrl(viewModel.requestPreferenceUrl().toString())
                }
            }
            // Only shows the confirmation dialog; signOut runs from that dialog's button.
            buttonSignOut.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.SIGN_OUT)
                showSignOutDialog()
            }
            buttonRegisterOrSign.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.SIGN_IN)
                signIn()
            }
            buttonAccountDelete.setDebouncedClickListener {
                viewModel.trackNavigation(AnalyticsAction.ACCOUNT_DELETE_SETTINGS)
                settingsActions.openAccountDeletion()
            }

            settingsContent.buttonFavouriteStation.setDebouncedClickListener {
                settingsActions.openFavouriteStation()
            }
        }
    }

    /**
     * Pops the navigation back stack only when the clicked view is an AppCompatImageButton; clicks
     * from any other view are ignored.
     */
    private fun navigateBack(
        toolbar: MaterialToolbar,
        v: View
    ) {
        if (v is AppCompatImageButton) toolbar.findNavController().popBackStack()
    }

    // Announces a settings row with its label and describes the click action with the hint
    private class RowAccessibilityDelegate(
        private val label: String,
        private val hint: String,
    ) : AccessibilityDelegateCompat() {
        /**
         * super runs first and keeps the default node data. Then the label replaces the spoken
         * description, and a click action labelled with the hint is added, so screen readers say
         * what activating the row does.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.contentDescription = label
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    hint
                )
            )
        }
    }

    companion object {
        /**
         * Screen key passed to showTaldeZoUseCase in onCreate.
         */
        const val SCREEN_NAME = "settings"
    }
}
