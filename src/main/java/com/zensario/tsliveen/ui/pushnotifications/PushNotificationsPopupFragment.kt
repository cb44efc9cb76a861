package com.zensario.tsliveen.ui.pushnotifications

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
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.onesignal.OneSignal
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentPushNotificationsPopupBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.ext.setDebouncedClickListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * Full-screen popup that asks for the notification permission. It can only close through its own
 * two buttons, or on its own below API 33.
 */
@Instrumented
@AndroidEntryPoint
class PushNotificationsPopupFragment :
    Hilt_PushNotificationsPopupFragment(R.layout.fragment_push_notifications_popup) {
    private val binding: FragmentPushNotificationsPopupBinding by viewBinding(
        FragmentPushNotificationsPopupBinding::bind,
    )

    private val pushNotificationsPopupViewModel: PushNotificationsPopupViewModel by viewModels()

    private fun disableSystemBack() {
        // An enabled callback that does nothing consumes every system back press, so back cannot
        // dismiss the popup.
        requireActivity().onBackPressedDispatcher.addCallback { }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * fragment is created. Calling it later throws.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            OneSignal.disablePush(!isGranted)
            // The result is tracked first, then the popup closes whether the user allowed or
            // refused.
            pushNotificationsPopupViewModel.trackPermissionValue(if (isGranted) "allow" else "dont\u0410llow").apply {
                findNavController().popBackStack()
            }
        }

    private fun requestPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions close
        // without asking, and no permission value is tracked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            findNavController().popBackStack()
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
                    // Keeps the default node info so the added click label does not replace the
                    // view's other actions.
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
        pushNotificationsPopupViewModel.trackPage()

        with(binding) {
            setAccessibilityAction(acceptPushActionButton, getString(R.string.turn_on_notifications))
            acceptPushActionButton.setDebouncedClickListener {
                pushNotificationsPopupViewModel.trackAnalytics(AnalyticsAction.BUTTON)
                requestPermission()
            }

            val normalText = getString(R.string.not_right_now)
            val spannableString = SpannableString(normalText).apply {
                // The underline covers the whole text. An empty string gives a zero-length span.
                setSpan(UnderlineSpan(), 0, normalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            dismissPushActionButton.apply {
                setText(spannableString)

                setDebouncedClickListener {
                    pushNotificationsPopupViewModel.trackAnalytics(AnalyticsAction.SKIP)
                    findNavController().popBackStack()
                }

                val accessibleLabelText = getString(R.string.not_right_now_accessibility)
                // Screen readers announce this separate label instead of the visible underlined
                // text.
                setAccessibilityAction(this, accessibleLabelText)
            }
        }
    }
}
