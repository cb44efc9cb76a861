/*
 * Shows a prompt asking the user to turn on notifications and ends it through one completion
 * event. Accepting records a button action and, on Android 13 and later, starts the system
 * permission request; the launcher's callback stores the result in the view model and then emits
 * the event. Below Android 13 accepting emits the event straight away. Declining records a skip
 * action and emits the event with no permission request. System back is swallowed while the view
 * lives, so the two buttons are the exits this code offers.
 */
package com.velvatix.mobile.ui.pushnotifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import com.newrelic.agent.android.instrumentation.Instrumented
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentPushNotificationsPopupBinding
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import app.config2.setDebouncedClickListener
import com.velvatix.mobile.feature.navigation.NavigationEvent
import com.velvatix.mobile.feature.navigation.NavigationEventBus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Instrumented
@AndroidEntryPoint
class PushNotificationsPopupFragment :
    Hilt_PushNotificationsPopupFragment(R.layout.fragment_push_notifications_popup) {
    /**
     * Gives access to the inflated layout's views through the generated bind function.
     */
    private val binding: FragmentPushNotificationsPopupBinding by viewBinding(
        FragmentPushNotificationsPopupBinding::bind,
    )

    /**
     * Hilt fills this when the fragment attaches; complete() is its only user here.
     */
    @Inject
    lateinit var navigator: NavigationEventBus

    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment.
     */
    private val pushNotificationsPopupViewModel: PushNotificationsPopupViewModel by viewModels()

    /** The start-up sequence goes on from here: the navigation event handler closes this prompt. */
    private fun complete() = navigator.emit(NavigationEvent.PushPermissionComplete)

    private fun disableSystemBack() {
        // An enabled callback with an empty body consumes each back press and does nothing; tying
        // it to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
    }

    /**
     * Registered in a property initializer, which runs at construction and so meets the rule that
     * result launchers be registered before the fragment starts.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // The choice is applied and tracked first, then the popup closes whether the user
            // allowed or refused.
            pushNotificationsPopupViewModel.setNotificationsAllowed(isGranted)
            // Runs after the grant or denial result has been stored.
            complete()
        }

    private fun requestPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions have no prompt to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // On this path setNotificationsAllowed is never called, so no permission result is
            // stored.
            complete()
        }
    }

    private fun setAccessibilityAction(
        view: View,
        label: String,
    ) {
        // Announces the given label as the view's click action
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    // Keeps the default node data, then adds a click action whose description is
                    // the label, so screen readers speak it as the action name.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            label,
                        ),
                    )
                }
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        disableSystemBack()
        // Runs on each view creation, so a recreated view records another page view.
        pushNotificationsPopupViewModel.trackPageView()

        with(binding) {
            setAccessibilityAction(acceptPushActionButton, getString(R.string.turn_on_notifications))
            // The tap is tracked before the request starts, so it is recorded whatever the user
            // then chooses.
            acceptPushActionButton.setDebouncedClickListener {
                pushNotificationsPopupViewModel.trackNavigation(AnalyticsAction.BUTTON)
                requestPermission()
            }

            val normalText = getString(R.string.not_right_now)
            val spannableString = SpannableString(normalText).apply {
                // Underlines the whole string, from 0 to its length; an empty string gives an
                // empty span.
                setSpan(UnderlineSpan(), 0, normalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            dismissPushActionButton.apply {
                setText(spannableString)

                setDebouncedClickListener {
                    // Skipping leaves the permission untouched and stores no choice in the view
                    // model.
                    pushNotificationsPopupViewModel.trackNavigation(AnalyticsAction.SKIP)
                    complete()
                }

                // Uses a separate string for screen readers instead of the visible underlined
                // text.
                val accessibleLabelText = getString(R.string.not_right_now_accessibility)
                setAccessibilityAction(this, accessibleLabelText)
            }
        }
    }
}
