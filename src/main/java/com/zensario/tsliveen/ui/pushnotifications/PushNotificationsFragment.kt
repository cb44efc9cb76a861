package com.zensario.tsliveen.ui.pushnotifications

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
import com.zensario.tsliveen.R
import com.zensario.tsliveen.databinding.FragmentPushNotificationsBinding
import com.zensario.tsliveen.ui.utils.viewBinding
import com.wd.mobile.core.data.accessibility.disableAutoContentDescription
import com.wd.mobile.core.data.accessibility.setSwitchViewContentDescription
import com.wd.mobile.core.domain.common.AnalyticsAction
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@Instrumented
class PushNotificationsFragment :
    Hilt_PushNotificationsFragment(R.layout.fragment_push_notifications) {

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    private val binding: FragmentPushNotificationsBinding by viewBinding(
        FragmentPushNotificationsBinding::bind
    )

    private val pushNotificationsViewModel: PushNotificationsViewModel by viewModels()

    @Suppress("DEPRECATION")
    private fun goToSystemSettings() {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // From API 26 the package goes in EXTRA_APP_PACKAGE. The older branch passes the package
        // and uid under plain string keys instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", requireContext().packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        }
        // The button action is recorded before the settings screen is started.
        pushNotificationsViewModel.trackAction(AnalyticsAction.BUTTON)
        startActivity(intent)
    }

    /**
     * Notification permission is re-read on every resume, so coming back from the system settings
     * screen updates the views. With no context the value is null, and all three views stay GONE.
     */
    override fun onResume() {
        super.onResume()
        //check if system settings are enabled
        val notificationsEnabled = context?.let {
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(it)
            notificationManagerCompat.areNotificationsEnabled()
        }
        binding.btnSettingsOff.visibility = if (notificationsEnabled == false)
            View.VISIBLE
        else
            View.GONE
        binding.tvSettingsOff.visibility = if (notificationsEnabled == false)
            View.VISIBLE
        else
            View.GONE
        binding.swNotificationToggle.visibility = if (notificationsEnabled == true)
            View.VISIBLE
        else
            View.GONE
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNotificationsViewModel.trackPage()

        binding.toolbar.setNavigationOnClickListener {
            // Clicks that do not come from an AppCompatImageButton are ignored.
            if (it is AppCompatImageButton) {
                val navController = findNavController()
                // A NavHostController pops through the NavigationController wrapper. Other
                // controllers pop directly. Both remove the top destination.
                if (navController !is NavHostController) {
                    navController.popBackStack()
                } else {
                    NavigationController.popBackStack(navController)
                }
            }
        }

        val deviceState = OneSignal.getDeviceState()
        // A null device state shows the switch as off.
        binding.swNotificationToggle.isChecked = deviceState != null && !deviceState.isPushDisabled

        // Set content description (label & state) on the Switch
        val labelDisabled = getString(R.string.push_notifications_toggle_off_content_description)
        val labelEnabled = getString(R.string.push_notifications_toggle_on_content_description)
        setSwitchViewContentDescription(binding.swNotificationToggle, labelDisabled, labelEnabled)

        // This listener is attached after isChecked is set above, so the initial state read from
        // OneSignal does not call disablePush or record an ON/OFF action.
        binding.swNotificationToggle.setOnCheckedChangeListener { _, isChecked ->
            OneSignal.disablePush(!isChecked)
            val action = if (isChecked) {
                AnalyticsAction.ON
            } else {
                AnalyticsAction.OFF
            }
            pushNotificationsViewModel.trackAction(action)
        }

        binding.btnSettingsOff.setOnClickListener {
            goToSystemSettings()
        }
        // Prevent accessibility service from automatically setting content description to button text
        val label =
            getString(R.string.push_notifications_go_to_phone_settings_content_description)
        binding.btnSettingsOff.disableAutoContentDescription(label)
    }
}
