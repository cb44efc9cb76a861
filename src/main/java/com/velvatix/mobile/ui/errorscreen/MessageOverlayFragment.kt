/*
 * Shows a non-cancellable message overlay whose title, message, buttons and click handling depend
 * on the overlay type carried in its navigation route. onViewCreated reads that route, bindContent
 * fills the views and attaches a handler to each button, and the view model records the view and
 * each click. Most handlers just dismiss the overlay. The IDFA path may first ask for location
 * permissions; that result is tracked, flagged on the activity intent and stored in user
 * preferences before the overlay closes.
 */
package com.velvatix.mobile.ui.errorscreen

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import com.velvatix.mobile.databinding.FragmentMessageOverlayBinding
import dagger.hilt.android.AndroidEntryPoint
import app.config2.setDebouncedClickListener
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.navigation.LoginActions
import app.overlay.MessageOverlayRoute
import app.buildconfig2.AppResources
import session.UserPreferences
import app.buildconfig.ResourceIds
import app.ui.accessibility.viewBinding

@AndroidEntryPoint
class MessageOverlayFragment : Hilt_MessageOverlayFragment(AppResources.LayoutIds.fragment_message_overlay) {

    /**
     * Read in onIdfaContinue to decide whether to prompt for location, and written in
     * onPermissionResult so the prompt appears at most once per stored state.
     */
    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var loginActions: LoginActions

    val binding by viewBinding(FragmentMessageOverlayBinding::bind)
    val viewModel: ErrorScreenViewModel by viewModels()

    /**
     * Registered as a field initializer, so it exists before the fragment reaches CREATED, as the
     * Activity Result API requires. Every grant map the system returns goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionResult(it) }

    private fun requestLocationPermissions() = launchLocationPermissions()

    private fun dismissFragment() = dismiss()

    private fun onAccountDeletionContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        dismiss()
    }

    private fun onRegistrationErrorContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        dismiss()
    }

    private fun onSocialProviderContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        dismiss()
    }

    /**
     * The only handler that is not tied to an overlay type: it tracks a failed-login sign-up,
     * opens login in sign-up mode and then closes the overlay.
     */
    private fun onSignUpClick() {
        viewModel.trackLoginFailedRegister()
        showLoginScreen()
        dismiss()
    }

    /**
     * Takes only the first emission of user data. If location was never prompted, the permission
     * request starts and the overlay stays open until onPermissionResult dismisses it. Otherwise
     * it closes at once.
     */
    private fun onIdfaContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        viewLifecycleOwner.lifecycleScope.launch {
            // Ask for location access only if it has not been prompted yet
            val prefs = userPreferences.observeUserData().first()
            if (!prefs.locationPrompted) {
                requestLocationPermissions()
            } else {
                dismiss()
            }
        }
    }

    private fun onEmailVerificationContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        dismiss()
    }

    /**
     * Unlike the other handlers, this one does not call dismiss. It leaves by navigating to login
     * with isRegistrationComplete set to false.
     */
    private fun onRegistrationCompleteContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        loginActions.navigateToLogin(isRegistrationComplete = false)
    }

    private fun onAlexaErrorContinue(type: OverlayType) {
        viewModel.trackOverlayButtonClick(type)
        dismiss()
    }

    private fun showLoginScreen() = loginActions.navigateToLogin(isSignUp = true)

    /**
     * Fine location wins over coarse. For example, {fine=false, coarse=true} is tracked as
     * "approximate", and a map that has neither key set to true is tracked as "denied".
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        viewModel.trackLocationPermission(
            when {
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> "precise"
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> "approximate"
                else -> "denied"
            }
        )
        // Set whatever the user chose, so the flag records that the prompt happened, not that
        // access was granted.
        activity?.intent?.putExtra(KEY_LOCATION_PERMISSION, true)
        // The prompted flag is stored before dismiss. Dismissing ends the view lifecycle that owns
        // this scope, so storing it afterwards could lose the write and cause a repeat prompt.
        viewLifecycleOwner.lifecycleScope.launch {
            userPreferences.markLocationPrompted()
            dismiss()
        }
    }

    /**
     * Replaces any accessibility delegate already on the view. The click action then carries the
     * given label for accessibility services.
     */
    private fun setAccessibilityActionLabel(view: View, label: String) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The super call keeps the default node info, and the labelled click action is
                    // added on top of it.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            label
                        )
                    )
                }
            }
        )
    }

    /**
     * This when is used as an expression without an else branch, so any new OverlayType value
     * needs a branch here before the code compiles. Each branch sets the title, message, button
     * text, accessibility label and click handler.
     */
    fun bindContent(type: OverlayType) = when (type) {
        OverlayType.ACCOUNT_DELETION -> with(binding) {
            detailText.text = getString(AppResources.string.account_deletion_title)
            messageText.text = getString(AppResources.string.account_deletion_message)
            buttonContinue.text = getString(AppResources.string.button_continue_text)
            setAccessibilityActionLabel(buttonContinue, getString(AppResources.string.button_continue_action_label))
            buttonContinue.setDebouncedClickListener { onAccountDeletionContinue(type) }
        }

        OverlayType.REGISTRATION_ERROR -> with(binding) {
            detailText.text = getString(AppResources.string.error_title)
            messageText.text = getString(AppResources.string.registration_error_message)
            buttonContinue.text = getString(AppResources.string.button_continue_text)
            setAccessibilityActionLabel(buttonContinue, getString(AppResources.string.button_continue_action_label))
            buttonContinue.setDebouncedClickListener { onRegistrationErrorContinue(type) }
        }

        // Only this branch makes buttonSignUp visible and gives it a handler. It offers two exits:
        // continue, or go to sign-up.
        OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> with(binding) {
            detailText.text = getString(AppResources.string.social_provider_error_title)
            messageText.text = getString(AppResources.string.social_provider_error_message)
            buttonSignUp.text = getString(AppResources.string.sign_up_button_text)
            buttonSignUp.isVisible = true
            buttonContinue.text = getString(AppResources.string.button_continue_text)
            val cancelLabel = getString(AppResources.string.sign_up_action_label)
            setAccessibilityActionLabel(
                buttonContinue,
                getString(AppResources.string.social_provider_continue_action_label)
            )
            setAccessibilityActionLabel(buttonSignUp, cancelLabel)
            buttonContinue.setDebouncedClickListener { onSocialProviderContinue(type) }
            buttonSignUp.setDebouncedClickListener { onSignUpClick() }
        }

        // Continuing from this overlay can lead to the location permission prompt, not just a
        // dismissal.
        OverlayType.IDFA -> with(binding) {
            detailText.text = getString(AppResources.string.idfa_title)
            messageText.text = getString(AppResources.string.idfa_message)
            buttonContinue.text = getString(AppResources.string.idfa_button_text)
            setAccessibilityActionLabel(
                buttonContinue,
                getString(AppResources.string.idfa_button_action_label)
            )
            buttonContinue.setDebouncedClickListener { onIdfaContinue(type) }
        }

        OverlayType.EMAIL_VERIFICATION_ERROR -> with(binding) {
            detailText.text = getString(AppResources.string.error_title)
            messageText.text = getString(AppResources.string.email_verification_error_message)
            buttonContinue.text = getString(AppResources.string.button_continue_text)
            setAccessibilityActionLabel(buttonContinue, getString(AppResources.string.button_continue_action_label))
            buttonContinue.setDebouncedClickListener { onEmailVerificationContinue(type) }
        }

        OverlayType.ALEXA_ERROR -> with(binding) {
            detailText.text = getString(AppResources.string.error_title)
            messageText.text = getString(AppResources.string.alexa_error_message)
            buttonContinue.text = getString(AppResources.string.button_continue_text)
            setAccessibilityActionLabel(buttonContinue, getString(AppResources.string.button_continue_action_label))
            buttonContinue.setDebouncedClickListener { onAlexaErrorContinue(type) }
        }

        // Continue here dismisses directly, so no button click is tracked for this type.
        OverlayType.ALEXA_APP_MISSING_ERROR -> with(binding) {
            detailText.text = getString(AppResources.string.error_title)
            messageText.text = getString(AppResources.string.alexa_app_missing_error_message)
            buttonContinue.text = getString(AppResources.string.alexa_app_missing_button_text)
            setAccessibilityActionLabel(buttonContinue, getString(AppResources.string.button_continue_action_label))
            buttonContinue.setDebouncedClickListener { dismissFragment() }
        }

        // Its handler navigates to login and does not close the overlay itself.
        OverlayType.REGISTRATION_COMPLETE_ERROR -> with(binding) {
            detailText.text = getString(AppResources.string.registration_complete_error_title)
            messageText.text = getString(AppResources.string.registration_complete_error_message)
            buttonContinue.text = getString(AppResources.string.registration_complete_error_button_text)
            setAccessibilityActionLabel(buttonContinue, getString(AppResources.string.button_continue_action_label))
            buttonContinue.setDebouncedClickListener { onRegistrationCompleteContinue(type) }
        }
    }

    /**
     * Asks for fine and coarse location in one request. The combined grant map comes back through
     * permissionLauncher.
     */
    fun launchLocationPermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * setStyle has to run before the dialog is created, which is why it is called in onCreate.
     * Turning off isCancelable blocks back presses and outside touches, so the overlay closes only
     * through its handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResourceIds.Integers.message_overlay_theme)
        isCancelable = false
    }

    /**
     * The dialog window exists once super.onStart has run. FLAG_DIM_BEHIND is set with a dimAmount
     * of 0, so the window behind is not visibly darkened.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.let { params ->
                params.dimAmount = 0f
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The route arguments come from the MessageOverlayRoute entry on the back stack.
        // getBackStackEntry throws if no such entry exists. Content is bound before the view is
        // tracked.
        val route = findNavController().getBackStackEntry<MessageOverlayRoute>().toRoute<MessageOverlayRoute>()
        bindContent(route.overlayType)
        viewModel.trackOverlayView(route.overlayType)
    }

    companion object {
        const val KEY_LOCATION_PERMISSION = "location_permission"
    }
}
