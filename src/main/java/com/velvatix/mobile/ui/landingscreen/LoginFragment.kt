/*
 * Runs the landing screen where the user signs up, signs in or skips, and routes every outcome
 * onward. onViewCreated lays out the views, reads the start flags from the LoginRoute back-stack
 * entry, and starts collecting AuthAction states from AuthenticationViewModel. Each state then
 * leads to one of four outcomes: the entrance animation, an error overlay, a LoginComplete event,
 * or a WDWebActivity page. Sign-in and sign-up go through Auth0's WebAuthProvider, and the
 * credentials are handed back to the ViewModel. Results from the web pages come back through three
 * activity-result launchers, which report them to the ViewModel or show an overlay.
 */
package com.velvatix.mobile.ui.landingscreen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.buildconfig2.AppResources
import app.config2.applyHorizontalBottomMargins
import app.config2.applyHorizontalBottomPadding
import app.config2.applyTopMargins
import app.config2.setDebouncedClickListener
import app.keys.BuildInfoProvider
import app.overlay.MessageOverlayActions
import app.text.spans.CircleBulletSpan
import app.text.spans.PaddedLineHeightSpan
import app.ui.accessibility.viewBinding
import com.auth0.android.Auth0
import com.auth0.android.provider.WebAuthProvider
import com.google.android.material.snackbar.Snackbar
import com.velvatix.mobile.auth.presentation.AuthAction
import com.velvatix.mobile.auth.presentation.AuthenticationViewModel
import com.velvatix.mobile.core.auth.model.AuthError
import com.velvatix.mobile.core.domain.usecase.ShowTaldeZoUseCase
import com.velvatix.mobile.databinding.FragmentLandingBinding
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import com.velvatix.mobile.ui.accountdeletion.BulletSpanFactory
import com.velvatix.mobile.ui.web.WDWebActivity
import com.velvatix.mobile.utils.ConsentCallbacks
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.navigation.LoginRoute

/**
 * Hilt fills the injected fields before onCreate runs, and onCreate already uses
 * showTaldeZoUseCase.
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(AppResources.LayoutIds.fragment_landing) {

    @Inject
    lateinit var consentProvider: ConsentCallbacks

    @Inject
    lateinit var account: Auth0

    @Inject
    lateinit var buildInfoProvider: BuildInfoProvider

    @Inject
    lateinit var navigator: NavigationEventBus

    @Inject
    lateinit var messageOverlayActions: MessageOverlayActions

    /**
     * Only handleStartDestination reads this, to get the arguments of the LoginRoute entry on the
     * back stack.
     */
    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var showTaldeZoUseCase: ShowTaldeZoUseCase

    val viewModel by viewModels<AuthenticationViewModel>()
    /**
     * Holds the running entrance AnimatorSet so onDestroyView can cancel it. Otherwise it would
     * keep animating views that belong to a destroyed binding.
     */
    private var currentAnimator: AnimatorSet? = null
    val binding by viewBinding(FragmentLandingBinding::bind)

    /**
     * Installs a fresh accessibility delegate, replacing any earlier one on the view. Screen
     * readers then announce the given text while the visible button label stays as it is.
     */
    private fun setAccessibilityText(view: View, text: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                // The default node info is filled in first, and only the content description is
                // overridden after it.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.contentDescription = text
            }
        })
    }

    private fun setupAdaptiveMargins() {
        binding.buttonSkip.applyTopMargins()
        binding.sponsorTextLayout.applyHorizontalBottomMargins()
        binding.authenticationButtonsLayout.applyHorizontalBottomPadding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constant "landing" is passed here once per fragment creation, not once per view.
        showTaldeZoUseCase.obtain(screenName)
    }

    override fun onDestroyView() {
        // The set is cancelled before super.onDestroyView so it stops while the binding's views
        // still exist.
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Description and buttons are filled in before collectState starts, so a first Loading
        // state that animates finds the views ready. handleStartDestination may already start the
        // web login before state collection begins.
        setupAdaptiveMargins()
        setupDescription()
        setupButtons()
        handleAccountDeletionResult()
        handleStartDestination()
        collectState()
    }

    private fun showConsentPopup() {
        // Runs in the view lifecycle scope, so a view destroyed during the 200 ms wait cancels the
        // call to onConsentRejected.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200L)
            consentProvider.onConsentRejected()
        }
    }

    /**
     * Runs three 400 ms fades one after another: title, then description, then the button layout.
     * The whole sequence lasts about 1200 ms. When the last step ends, showConsentPopup adds its
     * 200 ms delay, so onConsentRejected runs about 1400 ms after start.
     */
    fun animateEntrance(isPaywallHidden: Boolean) {
        // Initial setup
        with(binding) {
            title.alpha = 0f
            registrationDescription.alpha = 0f
            authenticationButtonsLayout.alpha = 0f
            // With isPaywallHidden true, the sponsor layout starts fully visible and later fades
            // out. With false, it stays GONE throughout and no fade is created for it.
            sponsorTextLayout.alpha = if (isPaywallHidden) 1f else 0f
            sponsorTextLayout.visibility = if (isPaywallHidden) View.VISIBLE else View.GONE
            // Alpha is set to 0 before each view becomes VISIBLE, so none of them flashes at full
            // opacity before its fade starts.
            title.also { it.visibility = View.VISIBLE }
            registrationDescription.also { it.visibility = View.VISIBLE }
            authenticationButtonsLayout.also { it.visibility = View.VISIBLE }
        }

        // Create animators
        val hintAnimator = ObjectAnimator.ofFloat(binding.title, View.ALPHA, 0f, 1f).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val titleAnimator = ObjectAnimator.ofFloat(binding.registrationDescription, View.ALPHA, 0f, 1f).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val headerAnimator = ObjectAnimator.ofFloat(binding.authenticationButtonsLayout, View.ALPHA, 0f, 1f).apply {
            duration = 400L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val set = AnimatorSet()

        // Create paywall animator if needed
        val paywallAnimator = if (isPaywallHidden) {
            ObjectAnimator.ofFloat(binding.sponsorTextLayout, View.ALPHA, 1f, 0f).apply {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        showConsentPopup()
                    }
                })
            }
        } else null

        // Set up animation sequence
        set.play(hintAnimator)
            .before(titleAnimator)

        if (paywallAnimator != null) {
            set.play(headerAnimator)
                .with(paywallAnimator)
                .after(titleAnimator)
        } else {
            // Without the sponsor fade, the consent call hangs off the end of the button fade
            // instead.
            headerAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    showConsentPopup()
                }
            })
            set.play(headerAnimator)
                .after(titleAnimator)
        }

        // Start the animation and keep reference
        currentAnimator = set
        set.start()
    }

    /**
     * loginOrSignUp only launches a coroutine and returns, so the click is tracked right after the
     * web flow has been started.
     */
    fun setupButtons() {
        // Sign-up button
        val signUpText = getString(AppResources.string.sign_up_accessibility)
        val signInText = getString(
            AppResources.string.sign_in_accessibility,
            getString(AppResources.string.sign_in_accessibility_arg),
        )

        setAccessibilityText(binding.buttonSignUp, signUpText)
        setAccessibilityText(binding.buttonSignIn, signInText)
        binding.buttonSignUp.setDebouncedClickListener {
            loginOrSignUp(true)
            viewModel.trackLandingButtonClick(AuthenticationViewModel.Companion.LandingButton.SIGN_UP)
        }

        // Sign-in button
        val primaryText = SpannableString(getString(AppResources.string.sign_in_button))
        // The underline spans the whole label from 0 to its length and is applied only for
        // non-athletics builds.
        if (!buildInfoProvider.isAthleticsBrand) {
            primaryText.setSpan(UnderlineSpan(), 0, primaryText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.buttonSignIn.text = primaryText
        binding.buttonSignIn.setDebouncedClickListener {
            loginOrSignUp()
            viewModel.trackLandingButtonClick(AuthenticationViewModel.Companion.LandingButton.SIGN_IN)
        }

        // Skip button
        if (viewModel.isSkipEnabled()) {
            binding.buttonSkip.visibility = View.VISIBLE
            // For athletics builds the layout's own skip label is kept, unchanged.
            if (!buildInfoProvider.isAthleticsBrand) {
                val skipText = SpannableString(getString(AppResources.string.skip_button))
                skipText.setSpan(UnderlineSpan(), 0, skipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.buttonSkip.text = skipText
            }
            binding.buttonSkip.setDebouncedClickListener {
                onSkipClicked()
            }
        }
    }

    private fun onSkipClicked() {
        viewModel.skipLogin()
    }

    /**
     * Athletics builds show the description as plain centred text. Other builds turn each line of
     * the string into a bulleted paragraph.
     */
    fun setupDescription() {
        if (buildInfoProvider.isAthleticsBrand) {
            binding.registrationDescription.text = getString(AppResources.string.registration_description)
            binding.registrationDescription.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            val context = requireContext()
            val fullText = getString(AppResources.string.registration_description)
            // Both dimensions are in pixels and are shared by the bullet spans and the spacing
            // span.
            val gapWidth = context.resources.getDimensionPixelSize(AppResources.Dimens.bullet_gap_width)
            val radius = context.resources.getDimensionPixelSize(AppResources.Dimens.bullet_radius)
            val textColor = binding.registrationDescription.currentTextColor

            SpannableStringBuilder().apply {
                // The lines() call splits on \n, \r\n or \r. For example, "A\nB" becomes two
                // bullets: "A" plus a separator, then a padding-only separator line, then "B".
                val lines = fullText.lines()

                lines.forEachIndexed { index, line ->
                    val bulletSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        BulletSpanFactory.newBulletSpan(radius, textColor, gapWidth)
                    } else {
                        CircleBulletSpan(gapWidth, radius, textColor)
                    }

                    // The last line gets no trailing separator, so the text does not end with an
                    // empty bulleted line.
                    if (index == lines.lastIndex) {
                        append(line, bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        append("$line${System.lineSeparator()}", bulletSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // This extra separator has no bullet. Its PaddedLineHeightSpan uses the
                        // text view's line height and the bullet radius to space the paragraphs
                        // apart.
                        val spaceSpan = PaddedLineHeightSpan(binding.registrationDescription.lineHeight, radius)
                        append(System.lineSeparator(), spaceSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }.also { binding.registrationDescription.text = it }
        }
    }

    fun collectState() {
        // Collection is tied to the view lifecycle, so it stops in onDestroyView and starts again
        // with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow().collect { state ->
                when (state) {
                    is AuthAction.Error -> handleAuthError(state.error)
                    is AuthAction.Loading -> if (state.shouldAnimate) animateEntrance(state.isSponsorEnabled)
                    // Signing in and skipping both go on to home.
                    AuthAction.Authorize, AuthAction.Skip -> navigateToHome()
                    is AuthAction.Step2 -> launchWebWithoutBack(state.cookie, state.profilePageURL)
                    is AuthAction.EmailVerification ->
                        launchLoginWeb(state.cookie.orEmpty(), state.emailVerificationPageURL.orEmpty())
                    AuthAction.Logout -> launchLogoutWeb()
                }
            }
        }
    }

    /**
     * Network errors not listed here, and every non-network error, are ignored on this screen.
     */
    fun handleAuthError(error: AuthError) {
        when (error) {
            AuthError.Network.INVALID_USER_NAME -> messageOverlayActions.showNotRegisteredWithSocialProviderError()
            AuthError.Network.EMAIL_VERIFICATION_ERROR -> messageOverlayActions.showEmailVerificationError()
            AuthError.Network.SERVER_ERROR -> messageOverlayActions.showRegistrationError()
            AuthError.Network.NO_BROWSER -> showNoBrowserError()
            else -> {}
        }
    }

    fun handleAccountDeletionResult() {
        val activity = requireActivity()
        activity.intent.run {
            // The flag is removed from the activity intent after it is read. That intent outlives
            // the fragment's views, so without the removal the overlay would show again on every
            // new view.
            if (getBooleanExtra("accountDeletionComplete", false)) {
                removeExtra("accountDeletionComplete")
                messageOverlayActions.showAccountDeletionError()
            }
        }
    }

    fun handleStartDestination() {
        // The when takes the first true branch. For example, logout with incomplete registration
        // shows only the overlay, and handleLogout is not called. Sign-up wins over a plain
        // logout. When registration is complete and no flag is set, nothing happens.
        navController.getBackStackEntry<LoginRoute>().toRoute<LoginRoute>().run {
            when {
                isLogout && !isRegistrationComplete -> messageOverlayActions.showRegistrationCompleteError()
                isSignUp -> loginOrSignUp(true)
                isLogout -> viewModel.handleLogout()
                !isRegistrationComplete -> viewModel.handleIncompleteRegistration()
            }
        }
    }

    fun loginOrSignUp(isSignUp: Boolean = false) {
        // The scope, scheme and audience strings are read when the flow starts. Only
        // requireContext is called after the coroutine has resumed.
        val scope = getString(AppResources.string.auth_scope)
        // Runs in the fragment's scope, so a new view does not cancel the web auth flow. Any
        // other exception from parameters or the login call is routed to onAuthError.
        lifecycleScope.launch {
            try {
                val extraParams = viewModel.getAuthParameters(isSignUp)
                val builder = WebAuthProvider.login(account)
                    .withScope(scope)
                    .withScheme(getString(AppResources.string.auth_scheme))
                    .withParameters(extraParams)
                    .withAudience(getString(AppResources.string.auth_audience))
                // The coroutine suspends here until the browser flow returns credentials or
                // throws.
                val credentials = builder.await(requireContext())
                viewModel.onCredentialsReceived(credentials, isSignUp)
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine actually stops and the cancel is not
                // reported as an auth error.
                throw error
            } catch (error: Exception) {
                viewModel.onAuthError(error)
            }
        }
    }

    /**
     * The incoming state is sent as the page's cookie. With back and up disabled, the user leaves
     * only through the page's own result, which signUpLauncher receives.
     */
    fun launchWebWithoutBack(state: String, url: String) {
        val intent = Intent(activity, WDWebActivity::class.java)
            .putExtra("web_url", url)
            .putExtra("web_cookie", state)
            .putExtra("display_home_as_up_enabled", false)
            .putExtra("disable_back", true)
        signUpLauncher.launch(intent)
    }

    fun navigateToHome() {
        // This only posts LoginComplete on the bus. Whoever listens to the bus performs the
        // navigation.
        navigator.emit(NavigationEvent.LoginComplete)
    }

    /**
     * All three launchers are registered during construction, as registerForActivityResult
     * requires before the fragment is created.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            if (it.resultCode == Activity.RESULT_OK) {
                // The cookie's value is not used; only whether it is present decides between
                // success and the verification error.
                val cookie = it.data?.getStringExtra("web_cookie")
                if (cookie != null) {
                    viewModel.onLoginWebCompleted()
                } else {
                    messageOverlayActions.showEmailVerificationError()
                }
            } else {
                messageOverlayActions.showEmailVerificationError()
            }
        },
    )
    private val signUpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            // Any result other than RESULT_OK, including a cancelled page, shows the registration
            // error.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.onSignUpWebCompleted()
            } else {
                messageOverlayActions.showRegistrationError()
            }
        },
    )
    private val logoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        {
            // Results other than RESULT_OK are ignored, leaving the user on this screen without a
            // message.
            if (it.resultCode == Activity.RESULT_OK) {
                viewLifecycleOwner.lifecycleScope.launch { navigateToHome() }
            }
        },
    )

    fun launchLogoutWeb() {
        val url = viewModel.getLogoutUrl()
        // Unlike the other pages, the logout page gets no cookie and is marked with isLogOut.
        val logoutIntent = Intent(requireContext(), WDWebActivity::class.java)
            .putExtra("web_url", url)
            .putExtra("display_home_as_up_enabled", false)
            .putExtra("disable_back", true)
            .putExtra("isLogOut", true)
        logoutLauncher.launch(logoutIntent)
    }

    /**
     * Back stays enabled here. Leaving the page without RESULT_OK ends in the email verification
     * error through loginLauncher.
     */
    fun launchLoginWeb(state: String, url: String) {
        val intent = Intent(activity, WDWebActivity::class.java)
            .putExtra("web_url", url)
            .putExtra("web_cookie", state)
            .putExtra("display_home_as_up_enabled", false)
        loginLauncher.launch(intent)
    }

    fun showNoBrowserError() {
        // The ViewModel is told first, then the message is shown. Anchoring the snackbar to the
        // sign-up button places it above that button rather than over it.
        viewModel.onNoBrowser()
        val snack = Snackbar.make(
            binding.root,
            getString(AppResources.string.no_browser_message),
            Snackbar.LENGTH_LONG,
        )
        snack.setAnchorView(binding.buttonSignUp)
        snack.show()
    }

    companion object {
        /**
         * This value is passed to showTaldeZoUseCase.obtain in onCreate.
         */
        const val screenName = "landing"
    }
}
