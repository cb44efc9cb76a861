/*
 * Builds the landing screen where a user signs up, signs in or skips. The description is turned
 * into bulleted paragraphs, and the buttons are wired to consent checks, analytics and the Auth0
 * web login. The login result goes to AuthenticationViewModel, and this fragment collects its
 * state flow. Each state leads to navigation, an error overlay, or a WDWebActivity page for email
 * verification or the second registration step; those pages report back through activity result
 * launchers. Extras on the activity's intent can also start one action when the view is created,
 * and each extra is removed once handled.
 */
package com.zensario.tsliveen.ui.landingscreen

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.auth0.android.Auth0
import com.auth0.android.provider.WebAuthProvider
import com.google.android.material.snackbar.Snackbar
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.auth.presentation.AuthState
import com.zensario.tsliveen.auth.presentation.AuthenticationViewModel
import com.zensario.tsliveen.databinding.FragmentLandingBinding
import com.zensario.tsliveen.ui.MainActivity
import com.zensario.tsliveen.ui.errorscreen.OverlayType
import com.zensario.tsliveen.ui.utils.BulletSpanCompat
import com.zensario.tsliveen.ui.utils.ParagraphSpacingSpan
import com.zensario.tsliveen.ui.utils.viewBinding
import com.zensario.tsliveen.ui.web.WDWebActivity
import com.wd.mobile.core.domain.common.errors.AuthError
import com.wd.mobile.core.ext.setClickListenerWithDebounce
import com.wd.mobile.marketing.domain.inappmessaging.usecase.ShowTaldeZoUseCase
import com.wd.mobile.player.media.MediaService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LandingFragment : Hilt_LandingFragment(R.layout.fragment_landing) {
    companion object {
        /**
         * Key passed to showTaldeZoUseCase.obtain in onCreate.
         */
        const val THEATER_ID = "landing"
    }

    @Inject
    lateinit var account: Auth0

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    private val binding by viewBinding(FragmentLandingBinding::bind)
    private val authenticationViewModel: AuthenticationViewModel by viewModels()
    /**
     * Lazy, so the same callback instance is added in both onCreate and onViewCreated. It is
     * created enabled with an empty handler, so back presses are swallowed instead of leaving this
     * screen.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Consumes back presses while on the landing screen.
            }
        }
    }

    /**
     * Registered as a property initializer because launchers must be registered before the
     * fragment reaches CREATED. It handles the result of showEmailVerificationPage.
     */
    private val verifyEmail =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the presence of the cookie extra matters; its value is not used. A
                // RESULT_OK without it shows the same error overlay as a failed result.
                result.data?.getStringExtra("web_cookie")?.let {
                    authenticationViewModel.emailVerificationCompleted()
                } ?: showErrorScreen(OverlayType.EMAIL_VERIFICATION_ERROR)
            } else {
                showErrorScreen(OverlayType.EMAIL_VERIFICATION_ERROR)
            }
        }

    /**
     * Receives the result of showSecondStepOfRegistration. Only RESULT_OK finishes registration;
     * any other code, including a cancel, shows the registration error overlay.
     */
    private val secondStep =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                authenticationViewModel.finishRegistration()
            } else {
                showErrorScreen(OverlayType.REGISTRATION_ERROR)
            }
        }


    private fun bindButtons() {
        val appId = getString(R.string.app_id)
        val signUpAccessibility = getString(R.string.sign_up_button_accessibility)
        val signInAccessibility = getString(R.string.sign_in_button_accessibility, appId)

        // Each button announces its own click label to accessibility services; the sign-in label
        // is formatted with the app id.
        setAccessibilityAction(binding.buttonSignUp, signUpAccessibility)
        setAccessibilityAction(binding.buttonSignIn, signInAccessibility)

        // The cast assumes this fragment is always hosted by MainActivity.
        val activity = requireActivity() as MainActivity
        // Clicks are silently ignored until the activity reports that consent has finished.
        binding.buttonSignUp.setClickListenerWithDebounce {
            if(activity.consentFinished) {
                loginOrSignUp(true)
                authenticationViewModel.trackAnalytics(AuthenticationViewModel.Companion.LandingButton.SIGN_UP)
            }
        }
        binding.buttonSignIn.setClickListenerWithDebounce {
            if(activity.consentFinished) {
                loginOrSignUp()
                authenticationViewModel.trackAnalytics(AuthenticationViewModel.Companion.LandingButton.SIGN_IN)
            }
        }

        // The skip button is shown only when the view model allows skipping. It keeps whatever
        // visibility the layout gives it otherwise.
        if (authenticationViewModel.isSkipEnabled()) {
            binding.buttonSkip.isVisible = true
            val skipText = SpannableString(getString(R.string.skip))
            skipText.setSpan(UnderlineSpan(), 0, skipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.buttonSkip.text = skipText
            binding.buttonSkip.setClickListenerWithDebounce {
                if(activity.consentFinished) {
                    skip()
                }
            }
        }
    }

    /**
     * Each line of landing_desc becomes one bulleted paragraph, separated by a blank line that
     * carries a ParagraphSpacingSpan sized from the text view's line height. For "A\nB\nC" the
     * result is "A\n\nB\n\nC", with bullet spans on A, B and C and spacing spans on the two empty
     * lines.
     */
    private fun bindDescription() {
        val context = requireContext()
        val desc = getString(R.string.landing_desc)
        val bulletGapWidth = context.resources.getDimensionPixelSize(R.dimen.bulletRadius)
        val bulletRadius = context.resources.getDimensionPixelSize(R.dimen.gapWidth)
        val bulletColor = binding.registrationDescription.currentTextColor
        val spannable = desc
            .lines()
            .foldIndexed(SpannableStringBuilder()) { index, acc, s ->
                val bulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    BulletSpan(bulletRadius, bulletColor, bulletGapWidth)
                } else {
                    BulletSpanCompat(bulletGapWidth, bulletRadius, bulletColor)
                }
                // The last line gets no trailing separators, so no empty bullet or spacing appears
                // after it.
                if(index == desc.lines().lastIndex) {
                    acc.append(s, bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    acc.append(
                        s + System.lineSeparator(),
                        bulletSpan,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val spacingSpan = ParagraphSpacingSpan(binding.registrationDescription.lineHeight, bulletRadius)
                    acc.append(System.lineSeparator(), spacingSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

        binding.registrationDescription.text = spannable
    }

    private fun collectState() {
        // Collected in the view lifecycle scope, so collection stops in onDestroyView and starts
        // again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            authenticationViewModel.state.collect { state ->
                when (state) {
                    // Signing in and skipping both lead to the same next screen.
                    AuthState.Authorize,
                    AuthState.Skip -> {
                        navigateToNextScreen()
                    }

                    is AuthState.Error -> {
                        handleError(state.error)
                    }

                    is AuthState.EmailVerification -> {
                        showEmailVerificationPage(state.cookie, state.emailVerificationPageURL)
                    }

                    is AuthState.Step2 -> {
                        showSecondStepOfRegistration(state.cookie, state.profilePageURL)
                    }

                    AuthState.Logout -> {
                        logout()
                    }

                    AuthState.Loading -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Only four errors give visible feedback: three open an overlay and NO_BROWSER shows a
     * snackbar. A user cancel, FORBIDDEN, NOT_FOUND and UNKNOWN are dropped without any message.
     */
    private fun handleError(error: AuthError) {
        when (error) {
            AuthError.USER_CANCELLED -> { /* no op */
            }

            AuthError.INVALID_USER_NAME -> showErrorScreen(OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER)
            AuthError.EMAIL_VERIFICATION_ERROR -> showErrorScreen(OverlayType.EMAIL_VERIFICATION_ERROR)
            AuthError.SERVER_ERROR -> showErrorScreen(OverlayType.REGISTRATION_ERROR)
            AuthError.NO_BROWSER -> showSnackBar()
            AuthError.FORBIDDEN -> { /*no op*/
            }

            AuthError.NOT_FOUND -> { /*no op*/
            }

            AuthError.UNKNOWN -> { /*no op*/
            }
        }
    }

    /**
     * The when handles only the first flag found to be true, in the order below, and removes that
     * extra so a re-created view does not repeat it. If both accountDeletionComplete and
     * forceLogout are set, this call shows the deletion overlay; forceLogout stays on the intent
     * until the next onViewCreated.
     */
    private fun handleIntentExtras(activity: MainActivity) {
        val intent = activity.intent
        when {
            intent.getBooleanExtra("accountDeletionComplete", false) -> {
                intent.removeExtra("accountDeletionComplete")
                showAccountDeletionScreen()
            }

            intent.getBooleanExtra("shouldResumeRegistration", false) -> {
                intent.removeExtra("shouldResumeRegistration")
                showErrorScreen(OverlayType.REGISTRATION_COMPLETE_ERROR)
            }

            intent.getBooleanExtra("isFromMessageOverlay", false) -> {
                intent.removeExtra("isFromMessageOverlay")
                authenticationViewModel.resumeRegistration()
            }

            intent.getBooleanExtra("forceLogout", false) -> {
                intent.removeExtra("forceLogout")
                authenticationViewModel.forceLogout()
            }

            intent.getBooleanExtra("settingsSignUp", false) -> {
                intent.removeExtra("settingsSignUp")
                loginOrSignUp(true)
            }
        }
    }

    /**
     * Runs in the fragment's lifecycle scope rather than the view's, so a web login in progress is
     * not cancelled when the view is destroyed. isSignUp only changes the parameters the view
     * model supplies.
     */
    private fun loginOrSignUp(isSignUp: Boolean = false) {
        val scope = getString(R.string.com_auth0_scope)
        lifecycleScope.launch {
            try {
                val params = authenticationViewModel.getAuthParams(isSignUp)
                val credentials = WebAuthProvider.login(account)
                    .withScope(scope)
                    .withScheme(getString(R.string.application_id))
                    .withParameters(params)
                    .withAudience(getString(R.string.com_auth0_audience))
                    .await(requireContext())
                authenticationViewModel.saveCredentials(credentials)
            } catch (e: CancellationException) {
                throw e
            }  catch (e: Exception) {
                // Any other failure, including a cancelled or failed web login, goes to the view
                // model, which is expected to emit an AuthState.Error that handleError then
                // handles.
                authenticationViewModel.credentialsError(e)
            }
        }
    }

    private fun logout() {
        (requireActivity() as MainActivity).logout()
    }

    private fun navigateToNextScreen() {
        // MediaService is told the user is signed in before the fragment leaves this screen.
        val intent = Intent(requireContext(), MediaService::class.java)
        intent.putExtra("isSignedIn", true)
        requireContext().startService(intent)
        findNavController().navigate(R.id.action_landingId_to_evvaNorId)
    }

    private fun setAccessibilityAction(view: View, label: String) {
        // Announces the click action of the view with the given label.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        label
                    )
                )
            }
        })
    }

    private fun showAccountDeletionScreen() {
        val action = MainGraphDirections.actionGlobalMessageOverlayId(OverlayType.ACCOUNT_DELETION)
        findNavController().navigate(action)
    }

    private fun showEmailVerificationPage(cookie: String, emailVerificationPageURL: String) {
        val intent =
            Intent(activity, WDWebActivity::class.java)
                .putExtra("web_url", emailVerificationPageURL)
                .putExtra("web_cookie", cookie)
                .putExtra("display_home_as_up_enabled", false)
        // The result arrives in the verifyEmail callback.
        verifyEmail.launch(intent)
    }

    private fun showErrorScreen(screenType: OverlayType) {
        val action = MainGraphDirections.actionGlobalMessageOverlayId(screenType)
        findNavController().navigate(action)
    }

    private fun showSecondStepOfRegistration(cookie: String, profilePageURL: String) {
        val intent =
            Intent(activity, WDWebActivity::class.java)
                .putExtra("web_url", profilePageURL)
                .putExtra("web_cookie", cookie)
                .putExtra("display_home_as_up_enabled", false)
                .putExtra("disable_back", true)
        secondStep.launch(intent)
    }

    private fun showSnackBar() {
        // The state is reset before the snackbar is shown. The snackbar is anchored to the sign-up
        // button so it appears above it rather than over it.
        authenticationViewModel.resetState()
        Snackbar.make(binding.root, getString(R.string.authentication_error_no_browser), Snackbar.LENGTH_LONG).run {
            anchorView = binding.buttonSignUp
            show()
        }
    }

    private fun skip() {
        authenticationViewModel.skipRegistration()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment lifecycle here; onViewCreated adds the same callback again, tied to
        // the view lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        // Called on every fragment creation with this screen's key.
        showTaldeZoUseCase.obtain(THEATER_ID)
    }

    override fun onDestroyView() {
        // Detaches the callback from the dispatcher; the next onViewCreated adds it again.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description and buttons are bound before intent extras are handled and before state
        // is collected. An extra such as settingsSignUp can therefore start a login on a screen
        // that is already set up.
        bindDescription()
        bindButtons()
        val activity = requireActivity() as MainActivity
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Starts loading the consent message. Until consent is finished, the button handlers
        // ignore clicks.
        activity.spConsentLib.loadMessage()
        handleIntentExtras(activity)
        collectState()
    }
}
