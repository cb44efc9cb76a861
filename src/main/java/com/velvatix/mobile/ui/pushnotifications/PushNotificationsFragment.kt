/*
 * Settings screen where the user turns push notifications on or off or, when the system blocks the
 * app's notifications, is offered a button to the app's notification settings instead.
 * onViewCreated seeds the switch from the view model and then attaches listeners that forward
 * changes and analytics actions to that view model. onResume re-reads the system notification
 * state every time the screen resumes, so returning from system settings updates which controls
 * are shown. Custom accessibility labels replace the default announcements of the switch and the
 * settings button.
 */
package com.velvatix.mobile.ui.pushnotifications

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import com.velvatix.mobile.R
import com.velvatix.mobile.databinding.FragmentPushNotificationsBinding
import app.ui.accessibility.viewBinding
import com.velvatix.mobile.core.analytics.model.AnalyticsAction
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.materialswitch.MaterialSwitch
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Instrumented
class PushNotificationsFragment :
    Hilt_PushNotificationsFragment(R.layout.fragment_push_notifications) {

    private val binding: FragmentPushNotificationsBinding by viewBinding(
        FragmentPushNotificationsBinding::bind
    )

    /**
     * Scoped to this fragment by viewModels(), so the same instance serves both the switch
     * listener and the analytics calls.
     */
    private val pushNotificationsViewModel: PushNotificationsViewModel by viewModels()

    @Suppress("DEPRECATION")
    private fun goToSystemSettings() {
        val intent = Intent()
        // The settings screen is launched from a fragment context, so it is started with the
        // new-task flag.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", requireContext().packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        }
        // The BUTTON action is recorded before the settings activity is started.
        pushNotificationsViewModel.trackNavigation(AnalyticsAction.BUTTON)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        //check if system settings are enabled
        val notificationsEnabled = context?.let {
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(it)
            notificationManagerCompat.areNotificationsEnabled()
        }
        // Visibility worked through: false shows the button and text and hides the switch; true
        // shows only the switch; null hides all three.
        binding.btnSettingsOff.visibility = if (notificationsEnabled == false)
            View.VISIBLE
        else
            View.GONE
        binding.tvSettingsOff.visibility = if (notificationsEnabled == false)
            View.VISIBLE
        else
            View.GONE
        // The switch stays hidden while system notifications are off, because the app-level toggle
        // cannot deliver anything then.
        binding.swNotificationToggle.visibility = if (notificationsEnabled == true)
            View.VISIBLE
        else
            View.GONE
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNotificationsViewModel.trackPageView()

        binding.toolbar.setNavigationOnClickListener {
            // The click is handled only when the navigation view is the toolbar's image button.
            if (it is AppCompatImageButton) {
                val navController = findNavController()
                // A NavHostController is popped through the instrumented NavigationController
                // wrapper; any other controller pops its own back stack.
                if (navController !is NavHostController) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
        }

        // The switch starts from the view model's permission check rather than from the system
        // setting read in onResume.
        binding.swNotificationToggle.isChecked = pushNotificationsViewModel.isNotificationsPermissionGranted()

        // Set content description (label & state) on the Switch
        val labelDisabled = getString(R.string.push_notifications_toggle_off_content_description)
        val labelEnabled = getString(R.string.push_notifications_toggle_on_content_description)
        // Installed once here, but the label is chosen each time the node info is built, so it
        // follows later toggles.
        setSwitchViewContentDescription(binding.swNotificationToggle, labelDisabled, labelEnabled)

        // This listener is attached after isChecked is set above, so the initial state read from
        // the view model does not switch push or record an ON/OFF action.
        binding.swNotificationToggle.setOnCheckedChangeListener { _, isChecked ->
            pushNotificationsViewModel.setNotificationsEnabled(isChecked)
            // Each user toggle maps to ON or OFF, which is then reported through trackNavigation.
            val action = if (isChecked) {
                AnalyticsAction.ON
            } else {
                AnalyticsAction.OFF
            }
            pushNotificationsViewModel.trackNavigation(action)
        }

        binding.btnSettingsOff.setOnClickListener {
            goToSystemSettings()
        }
        // Prevent accessibility service from automatically setting content description to button text
        val label =
            getString(R.string.push_notifications_go_to_phone_settings_content_description)
        binding.btnSettingsOff.disableAutoContentDescription(label)
    }

    /** The view is announced by the given label instead of the text it shows. */
    private fun View.disableAutoContentDescription(label: String) {
        // Sets the description directly, so screen readers read this label instead of the button
        // text.
        contentDescription = label
    }

    /** The switch is announced by the label of its current state. */
    private fun setSwitchViewContentDescription(view: MaterialSwitch, labelDisabled: String, labelEnabled: String) {
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reads isChecked at the moment the node info is built, so the label always
                // matches the switch's current state.
                info.contentDescription = if (view.isChecked) labelEnabled else labelDisabled
            }
        })
    }
}
