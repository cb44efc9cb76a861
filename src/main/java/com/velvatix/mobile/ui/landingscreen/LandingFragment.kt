/*
 * Drives the landing screen: it lays out the intro texts and buttons, then collects
 * AuthenticationViewModel's view states and turns each into an animation, a navigation, a web
 * activity launch or a logout. Sign-in and sign-up run a WebAuthProvider call in a coroutine and
 * hand the credentials or the exception back to the view model, which answers with further states.
 * Results of the two WDWebActivity launches and flags found in the activity intent are also passed
 * to the view model or shown as error overlays through the navigation controller. The intro
 * animation is kept in animatorSet so onDestroyView can cancel it, and its end opens the consent
 * popup.
 */
package com.velvatix.mobile.ui.landingscreen

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.animation.doOnEnd
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.auth0.android.provider.WebAuthProvider
import com.google.android.material.snackbar.Snackbar
import com.velvatix.mobile.auth.presentation.AuthenticationViewModel
import com.velvatix.mobile.auth.presentation.LandingProcess
import com.velvatix.mobile.core.auth.model.AuthError
import com.velvatix.mobile.core.auth.model.AuthError.Network
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentLandingBinding
import com.velvatix.mobile.ui.errorscreen.OverlayType
import com.velvatix.mobile.ui.web.WDWebActivity
import com.velvatix.mobile.utils.AuthenticationCallback
import com.velvatix.mobile.utils.ConsentProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import account.Account
import app.LandingFragmentDirections
import app.R
import buildinfo.BuildInfoProvider
import extensions.checkFormBeta
import extensions.click
import extensions.hide
import extensions.invisible
import extensions.show
import spans.LegacyBulletSpan
import spans.LineSpacingSpan
import app.ui.accessibility.viewBinding

@AndroidEntryPoint
class LandingFragment : Hilt_LandingFragment(R.layout.fragment_landing) {
    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    @Inject
    lateinit var consentProvider: ConsentProvider

    @Inject
    lateinit var authenticationCallback: AuthenticationCallback

    @Inject
    lateinit var account: Account

    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    /**
     * Bound to the fragment's view, so it is read only from view callbacks, view-lifecycle
     * coroutines and click handlers set up in onViewCreated.
     */
    private val binding by viewBinding(FragmentLandingBinding::bind)
    private val viewModel: AuthenticationViewModel by viewModels()
    /**
     * Holds the running intro animation so onDestroyView can cancel it; null before the intro
     * starts and after the view is gone.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Registered as a field initializer because activity result callbacks must be registered
     * before the fragment is created; registering later in the lifecycle throws.
     */
    private val webAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result that carries a "web_cookie" extra counts as verified; an OK result
            // without that extra gets the same error overlay as a cancelled one.
            if (result.data?.getStringExtra("web_cookie") != null) {
                viewModel.onEmailVerified()
            } else {
                showOverlay(OverlayType.EMAIL_VERIFICATION_ERROR)
            }
        } else {
            showOverlay(OverlayType.EMAIL_VERIFICATION_ERROR)
        }
    }

    private val registrationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK, including a cancel, is reported as a registration
            // error overlay.
            viewModel.onRegistrationCompleted()
        } else {
            showOverlay(OverlayType.REGISTRATION_ERROR)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkFormBeta(this)
        // Uses an injected field, so injection must have happened before onCreate runs.
        showTaldeZoUseCase.showForScreen(SCREEN_NAME)
    }

    override fun onDestroyView() {
        // Stops the fades that still reference views of the binding being torn down.
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the button row keeps its layout space but stays unseen until a ShowIntro
        // state fades it in.
        applyInitialVisibility()

        setupRegistrationDescription()
        setupButtons()

        // Initialized before intent extras are handled and states are collected, so it is ready
        // before any intro can end and ask for the consent popup.
        consentProvider.initialize()
        handleIntentExtras()
        collectState()
    }

    private fun applyInitialVisibility() {
        binding.buttonSkip.hide()
        binding.sponsorTextLayout.show()
        binding.authenticationButtonsLayout.invisible()
    }

    private fun collectState() {
        // Tied to the view lifecycle, so collection stops in onDestroyView and each new view
        // starts its own collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState()
                .collect { state ->
                    when (state) {
                        is AuthenticationViewModel.ViewState.ShowIntro -> animateIntro(state.showSponsor)

                        is AuthenticationViewModel.ViewState.OnSkip -> navigateToDestination()

                        // Login, sign-up and skip all end on the same news screen.
                        AuthenticationViewModel.ViewState.OnLoginComplete,
                        AuthenticationViewModel.ViewState.OnSignUpComplete -> navigateToDestination()

                        is AuthenticationViewModel.ViewState.OnWebAuthStarted ->
                            openWebActivity(state.cookie, state.url)

                        is AuthenticationViewModel.ViewState.OnRegistrationStarted ->
                            openWebActivityWithBackDisabled(state.cookie, state.url)

                        is AuthenticationViewModel.ViewState.OnError -> handleAuthError(state.error)

                        AuthenticationViewModel.ViewState.OnLogout -> logout()

                        AuthenticationViewModel.ViewState.Idle -> Unit

                        else -> Unit
                    }
                }
        }
    }

    private fun animateIntro(showSponsor: Boolean) {
        // Every animated view is set to alpha 0 before being made visible, so it takes its place
        // in the layout without flashing before its fade starts.
        binding.title.alpha = 0f
        binding.registrationDescription.alpha = 0f
        binding.authenticationButtonsLayout.alpha = 0f
        binding.sponsorTextLayout.alpha = if (showSponsor) 1f else 0f
        binding.sponsorTextLayout.isVisible = showSponsor
        binding.title.isVisible = true
        binding.registrationDescription.isVisible = true
        binding.authenticationButtonsLayout.isVisible = true

        val titleAnimation = ObjectAnimator.ofFloat(
            binding.title, View.ALPHA, 0f, 1f
        ).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val registrationAnimation = ObjectAnimator.ofFloat(
            binding.registrationDescription, View.ALPHA, 0f, 1f
        ).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val buttonsAnimation = ObjectAnimator.ofFloat(
            binding.authenticationButtonsLayout, View.ALPHA, 0f, 1f
        ).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val introAnimation: AnimatorSet
        if (showSponsor) {
            // The sponsor text fades out while the buttons fade in
            val sponsorAnimation = ObjectAnimator.ofFloat(
                binding.sponsorTextLayout, View.ALPHA, 1f, 0f
            ).apply {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
            }
            sponsorAnimation.doOnEnd { showConsentPopup() }
            // With the 400 ms durations, the title fades in over 0 to 400 ms, the description over
            // 400 to 800 ms, and the buttons and the sponsor fade-out together over 800 to 1200
            // ms.
            introAnimation = AnimatorSet().apply {
                play(titleAnimation)
                    .before(registrationAnimation)
                play(buttonsAnimation)
                    .with(sponsorAnimation)
                    .after(registrationAnimation)
            }
        } else {
            // Without a sponsor, the consent popup is requested when the buttons finish fading in,
            // at about 1200 ms.
            buttonsAnimation.doOnEnd { showConsentPopup() }
            introAnimation = AnimatorSet().apply {
                play(titleAnimation)
                    .before(registrationAnimation)
                play(buttonsAnimation)
                    .after(registrationAnimation)
            }
        }
        // Stored before start so a view destroyed mid-animation can still cancel it.
        animatorSet = introAnimation
        introAnimation.start()
    }

    private fun setupButtons() {
        val appName = getString(R.string.app_name)
        val signUpLabel = getString(R.string.on_board_sign_up)
        // The sign-in label is formatted with the app name, while the sign-up label takes no
        // argument.
        val signInLabel = getString(R.string.on_board_sign_in, appName)

        // These labels become what accessibility services read, instead of the visible button
        // text.
        setAccessibilityDescription(binding.buttonSignUp, signUpLabel)
        setAccessibilityDescription(binding.buttonSignIn, signInLabel)

        // loginOrSignUp only launches a coroutine, so the click is reported to the view model
        // right away, before authentication finishes.
        binding.buttonSignUp.click {
            loginOrSignUp(true)
            viewModel.onLandingButtonClicked(AuthenticationViewModel.Companion.LandingButton.SIGN_UP)
        }

        val signInText = SpannableString(getString(R.string.sign_in))
        // The underline spans the whole text from 0 to its length; a build that disables
        // underlines gets the plain string.
        if (!buildInfoProvider.isUnderlineDisabled()) {
            signInText.setSpan(UnderlineSpan(), 0, signInText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.buttonSignIn.text = signInText
        binding.buttonSignIn.click {
            loginOrSignUp()
            viewModel.onLandingButtonClicked(AuthenticationViewModel.Companion.LandingButton.SIGN_IN)
        }

        // The skip button stays hidden from applyInitialVisibility unless the view model enables
        // it; with underlines disabled it keeps the text from the layout.
        if (viewModel.isSkipEnabled()) {
            binding.buttonSkip.isVisible = true

            if (!buildInfoProvider.isUnderlineDisabled()) {
                val skipText = SpannableString(getString(R.string.action_skip_longer))
                skipText.setSpan(UnderlineSpan(), 0, skipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.buttonSkip.text = skipText
            }
            binding.buttonSkip.click { skipAuthentication() }
        }
    }

    private fun setAccessibilityDescription(view: View, description: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // The default node info is filled first, and only its content description is
                // replaced.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = description
            }
        })
    }

    private fun setupRegistrationDescription() {
        // Centered builds show the raw text; otherwise each line of the string is rendered as a
        // bulleted item.
        if (buildInfoProvider.isCenteredDescription()) {
            binding.registrationDescription.text = getString(R.string.conditionsOfParticipation)
            binding.registrationDescription.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            val context = requireContext()
            val text = getString(R.string.conditionsOfParticipation)
            val bulletRadius = context.resources.getDimensionPixelSize(R.dimen.material_medium_spacing)
            val gapWidth = context.resources.getDimensionPixelSize(R.dimen.material_small_spacing)
            val textColor = binding.registrationDescription.currentTextColor
            val builder = SpannableStringBuilder()
            // For a two-line text "A\nB" the builder holds "A" plus a separator with a bullet
            // span, a separator with a LineSpacingSpan for the gap, then "B" with a bullet span
            // and no trailing separator.
            val lines = text.lines()
            // Each line becomes a bullet point, followed by an extra spacing line except after the last one
            lines.forEachIndexed { index, line ->
                val bulletSpan: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    BulletSpan(gapWidth, textColor, bulletRadius)
                } else {
                    LegacyBulletSpan(bulletRadius, gapWidth, textColor)
                }
                if (index == lines.lastIndex) {
                    builder.append(line, bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    builder.append(line + System.lineSeparator(), bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(
                        System.lineSeparator(),
                        LineSpacingSpan(binding.registrationDescription.lineHeight, gapWidth),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.registrationDescription.text = builder
        }
    }

    private fun showConsentPopup() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The popup appears 200 ms after the intro ends; because the coroutine uses the view
            // lifecycle scope, it is dropped if the view is destroyed during the wait.
            delay(200L)
            consentProvider.showConsentPopup()
        }
    }

    private fun skipAuthentication() {
        viewModel.onSkipClicked()
    }

    private fun navigateToAccountDeletion() {
        val action = LandingFragmentDirections
            .actionToError(OverlayType.ACCOUNT_DELETION)
        findNavController().navigate(action)
    }

    private fun openWebActivity(cookie: String, url: String) {
        // Its result goes to webAuthLauncher, which checks it for email verification.
        webAuthLauncher.launch(
            Intent(activity, WDWebActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("web_cookie", cookie)
                .putExtra("display_home_as_up_enabled", false)
        )
    }

    private fun openWebActivityWithBackDisabled(cookie: String, url: String) {
        // Differs from openWebActivity by the "disable_back" extra and by sending its result to
        // registrationLauncher.
        registrationLauncher.launch(
            Intent(activity, WDWebActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("web_cookie", cookie)
                .putExtra("display_home_as_up_enabled", false)
                .putExtra("disable_back", true)
        )
    }

    private fun showNoBrowserSnackbar() {
        // The view model is told first; the message is then anchored to the sign-up button so it
        // shows above it.
        viewModel.onNoBrowser()
        Snackbar.make(
            binding.root,
            getString(R.string.browser_missing),
            Snackbar.LENGTH_LONG
        ).apply {
            anchorView = binding.buttonSignUp
            show()
        }
    }

    private fun showOverlay(type: OverlayType) {
        val action = LandingFragmentDirections.actionToError(type)
        findNavController().navigate(action)
    }

    private fun handleAuthError(error: AuthError) {
        // Only three errors map to an overlay; NO_BROWSER shows a snackbar instead, and every
        // other error, including a user cancel, is handled silently.
        val action = when (error) {
            Network.INVALID_USER_NAME -> OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER
            Network.EMAIL_VERIFICATION_ERROR -> OverlayType.EMAIL_VERIFICATION_ERROR
            Network.SERVER_ERROR -> OverlayType.REGISTRATION_ERROR
            Network.NO_BROWSER -> {
                showNoBrowserSnackbar()
                null
            }

            Network.FORBIDDEN,
            Network.NOT_FOUND,
            Network.USER_CANCELLED,
            Network.UNKNOWN -> null

            else -> null
        }

        if (null != action) {
            showOverlay(action)
        }
    }

    private fun handleIntentExtras() {
        // The first true flag in the when wins and only that one is removed; with both
        // "forceLogout" and "settingsSignUp" set, only the logout runs now and "settingsSignUp"
        // stays in the intent.
        val intent = requireActivity().intent
        when {
            intent.getBooleanExtra("accountDeletionComplete", false) -> {
                // Each flag is removed before acting on it, so a recreated view reading the same
                // activity intent does not repeat the action.
                intent.removeExtra("accountDeletionComplete")
                navigateToAccountDeletion()
            }

            intent.getBooleanExtra("shouldResumeRegistration", false) -> {
                intent.removeExtra("shouldResumeRegistration")
                showOverlay(OverlayType.REGISTRATION_COMPLETE_ERROR)
            }

            intent.getBooleanExtra("isFromMessageOverlay", false) -> {
                intent.removeExtra("isFromMessageOverlay")
                viewModel.onReturnFromMessageOverlay()
            }

            intent.getBooleanExtra("forceLogout", false) -> {
                intent.removeExtra("forceLogout")
                viewModel.forceLogout()
            }

            intent.getBooleanExtra("settingsSignUp", false) -> {
                intent.removeExtra("settingsSignUp")
                // Starts the sign-up flow directly, without a tap and without reporting a landing
                // button click.
                loginOrSignUp(true)
            }
        }
    }

    private fun loginOrSignUp(isSignUp: Boolean = false) {
        // Read before launching, while the fragment is certainly attached.
        val scope = getString(R.string.authentication_scopes)

        // Uses the fragment's lifecycle scope rather than the view's, so the call is tied to the
        // fragment and not to its current view.
        lifecycleScope.launch {
            try {
                // The parameter map depends on whether this is a sign-up or a login.
                val map = viewModel.getAuthParameters(isSignUp)
                val credentials = WebAuthProvider.j(account)
                    .t(scope)
                    .s(getString(R.string.auth0Scheme))
                    .q(map)
                    .d(getString(R.string.auth0Domain))
                    .a(requireContext())
                // The same flag that chose the parameters tells the view model which process
                // produced the credentials.
                viewModel.onCredentialsReceived(credentials, if (isSignUp) LandingProcess.SIGN_UP else LandingProcess.LOGIN)

            } catch (exception: CancellationException) {
                // Rethrown so cancelling the coroutine is not reported to the view model as an
                // authentication error.
                throw exception
            } catch (exception: Exception) {
                // Any other failure of the chain is handed to the view model, which can answer
                // with an OnError state handled by handleAuthError.
                viewModel.onAuthenticationError(exception)
            }
        }
    }

    private fun logout() {
        authenticationCallback.logout()
    }

    private fun navigateToDestination() {
        // Navigates by destination id, with no arguments.
        findNavController().navigate(R.id.to_newsScreen)
    }

    companion object {
        /**
         * Passed to showForScreen in onCreate.
         */
        const val SCREEN_NAME = "landing"
    }
}
