/*
 * Shows a full-screen dialog that the user cannot cancel. The overlay type from the navigation
 * arguments picks its title, message, button labels, accessibility click labels and button
 * actions. onViewCreated binds the views for that type and sends a page-view event through the
 * view model. A button click records a tracking event in most branches, then dismisses, navigates,
 * or does both. For the location type, a click reads stored user data and either launches the fine
 * and coarse location permission prompt or just dismisses; the prompt's result is tracked, flagged
 * on the activity intent and in preferences, and only then is the dialog dismissed.
 */
package com.zensario.tsliveen.ui.errorscreen

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zensario.tsliveen.MainGraphDirections
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentMessageOverlayBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.wd.mobile.core.ext.setClickListenerWithDebounce
import com.wd.mobile.core.ext.setDebouncedClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessageOverlayFragment : DialogFragment(R.layout.fragment_message_overlay) {
    private val binding by viewBinding(FragmentMessageOverlayBinding::bind)
    private val args: MessageOverlayFragmentArgs by navArgs()
    private val messageOverlayViewModel: MessageOverlayViewModel by viewModels()

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    /**
     * The launcher is registered when the fragment is constructed, because the Activity Result API
     * requires registration before the fragment is created. Fine location is checked before
     * coarse. For example, granting only approximate location gives fine=false and coarse=true, so
     * the label is "approximate". A missing key counts as false, so an empty result map gives
     * "denied".
     */
    private val multiplePermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val permissionValue = when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> "precise"
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> "approximate"
            else -> "denied"
        }
        messageOverlayViewModel.trackPermissionValue(permissionValue)
        // Stores the flag on the hosting activity's intent under PERMISSION_ASKED, so other
        // screens using the same activity can read it.
        activity?.intent?.putExtra(PERMISSION_ASKED, true)
        // The preference write suspends. dismiss() runs inside the same coroutine, so the dialog
        // closes only after the write returns.
        viewLifecycleOwner.lifecycleScope.launch {
            userPreferencesRepository.setLocationPermissionAsked()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or it is not applied.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
        // Back presses and outside taps no longer close the dialog, so the buttons are the only
        // way out.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding and the page-view event both use the same argument, so the tracked page always
        // matches the content shown.
        bindViews(args.overlayType)
        messageOverlayViewModel.trackPage(args.overlayType)
    }

    private fun bindViews(overlayType: OverlayType) {
        when (overlayType) {
            OverlayType.IDFA -> {
                binding.title.text = getString(R.string.message_overlay_location_title)
                binding.message.text = getString(R.string.message_overlay_location_description)
                binding.buttonContinue.text = getString(R.string.continue_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_location_accessibility))
                binding.buttonContinue.setDebouncedClickListener {
                    messageOverlayViewModel.trackButton(overlayType)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // first() suspends until the user-data flow emits once, then uses that
                        // single value. If the user was already prompted, the dialog closes
                        // without asking again.
                        if (!userPreferencesRepository.getUserData().first().locationPrompted) {
                            requestPermissions()
                        } else {
                            dismiss()
                        }
                    }
                }
            }

            OverlayType.EMAIL_VERIFICATION_ERROR -> {
                binding.title.text = getString(R.string.message_overlay_generic_error_title)
                binding.message.text = getString(R.string.message_overlay_email_verification_description)
                binding.buttonContinue.text = getString(R.string.ok_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_error_accessibility_action))
                binding.buttonContinue.setDebouncedClickListener {
                    messageOverlayViewModel.trackButton(overlayType)
                    // Navigates to the global destination without calling dismiss() here. The
                    // REGISTRATION_ERROR branch below also calls dismiss() after navigating.
                    findNavController().navigate(
                        MainGraphDirections.actionGlobalEvvaNorId()
                    )
                }
            }

            OverlayType.REGISTRATION_COMPLETE_ERROR -> {
                binding.title.text = getString(R.string.message_overlay_registration_title)
                binding.message.text = getString(R.string.message_overlay_registration_description)
                binding.buttonContinue.text = getString(R.string.message_overlay_registration_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_error_accessibility_action))
                binding.buttonContinue.setDebouncedClickListener {
                    messageOverlayViewModel.trackButton(overlayType)
                    // Popping up to landing_id inclusively removes any existing landing entry and
                    // everything above it. The navigate call then pushes a fresh landing
                    // destination.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.landing_id, true)
                        .build()
                    // The extra is set before navigating, so the landing destination can read it
                    // from the activity intent when it starts.
                    activity?.intent?.putExtra("isFromMessageOverlay", true)
                    findNavController().navigate(R.id.landing_id, null, navOptions)
                }
            }

            OverlayType.ALEXA_ERROR -> {
                binding.title.text = getString(R.string.message_overlay_generic_error_title)
                binding.message.text = getString(R.string.message_overlay_alexa_error_description)
                binding.buttonContinue.text = getString(R.string.ok_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_error_accessibility_action))
                binding.buttonContinue.setDebouncedClickListener {
                    messageOverlayViewModel.trackButton(overlayType)
                    dismiss()
                }
            }

            OverlayType.ALEXA_APP_MISSING_ERROR -> {
                binding.title.text = getString(R.string.message_overlay_generic_error_title)
                binding.message.text = getString(R.string.message_overlay_alexa_app_missing_error_description)
                binding.buttonContinue.text = getString(R.string.close_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_error_accessibility_action))
                // This branch is the only one that dismisses without sending a tracking event.
                binding.buttonContinue.setDebouncedClickListener {
                    dismiss()
                }
            }

            OverlayType.ACCOUNT_DELETION -> {
                binding.title.text = getString(R.string.message_overlay_account_deletion_title)
                binding.message.text = getString(R.string.message_overlay_account_deletion_description)
                binding.buttonContinue.text = getString(R.string.ok_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_error_accessibility_action))
                binding.buttonContinue.setDebouncedClickListener {
                    messageOverlayViewModel.trackButton(overlayType)
                    dismiss()
                }
            }

            OverlayType.REGISTRATION_ERROR -> {
                binding.title.text = getString(R.string.message_overlay_generic_error_title)
                binding.message.text = getString(R.string.message_overlay_registration_error_description)
                binding.buttonContinue.text = getString(R.string.ok_button)

                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_error_accessibility_action))
                binding.buttonContinue.setDebouncedClickListener {
                    messageOverlayViewModel.trackButton(overlayType)
                    findNavController().navigate(
                        MainGraphDirections.actionGlobalEvvaNorId()
                    )
                    dismiss()
                }
            }

            OverlayType.NOT_REGISTERED_WITH_SOCIAL_PROVIDER -> {
                binding.title.text = getString(R.string.message_overlay_login_failed_title)
                binding.message.text = getString(R.string.message_overlay_login_failed_description)

                // Only this branch changes buttonSignUp, making it visible with its own label and
                // accessibility action. The other branches leave it as the layout defines it.
                binding.buttonSignUp.text = getString(R.string.register)
                binding.buttonSignUp.isVisible = true

                binding.buttonContinue.text = getString(R.string.ok_button)
                val signUpAccessibility = getString(R.string.sign_up_button_accessibility)
                binding.buttonContinue.setAccessibility(getString(R.string.message_overlay_login_failed_accessibility_action))
                binding.buttonSignUp.setAccessibility(signUpAccessibility)

                // This branch uses setClickListenerWithDebounce, while the others use
                // setDebouncedClickListener.
                binding.buttonContinue.setClickListenerWithDebounce {
                    messageOverlayViewModel.trackButton(overlayType)
                    dismiss()
                }
                binding.buttonSignUp.setClickListenerWithDebounce {
                    messageOverlayViewModel.trackRegisterButton()
                    // Navigation is started first and the dialog is dismissed afterwards, in the
                    // same click.
                    doSignUp()
                    dismiss()
                }
            }
        }
    }

    /**
     * The "settingsSignUp" extra goes on the activity intent before navigating, so the landing
     * destination can read it.
     */
    private fun doSignUp() {
        activity?.intent?.putExtra("settingsSignUp", true)
        findNavController().navigate(R.id.action_messageOverlayId_to_landingId)
    }

    /**
     * Public, and it uses the launcher registered at construction. The outcome arrives
     * asynchronously in the callback above, not as a return value here.
     */
    fun requestPermissions() {
        multiplePermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    // Announces the given text as the view's click action for accessibility services
    private fun View.setAccessibility(text: String) {
        // Any accessibility delegate already set on the view is replaced. Calling this again on
        // the same view keeps only the latest label.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                // The super call keeps the default node info, such as text and clickable state,
                // before the labelled click action is added.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        text
                    )
                )
            }
        })
    }

    companion object {
        const val THEATER_ID = "message-overlay"
        /**
         * This is the intent-extra key under which the permission result callback marks that the
         * location prompt was shown.
         */
        const val PERMISSION_ASKED = "location_permission"
    }
}
