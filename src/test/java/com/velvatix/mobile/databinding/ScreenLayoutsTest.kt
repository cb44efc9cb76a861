/*
 * Inflates each generated view binding on Robolectric under the app theme. A binding's inflate
 * throws when a view it requires is missing from the layout, so building every binding checks them
 * all. A second test reaches views through the nested include bindings of the settings layout.
 */
package com.velvatix.mobile.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import app.binding.ButtonsBinding
import com.velvatix.mobile.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every screen binding finds all its views in the layout its fragment inflates; a missing view crashes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenLayoutsTest {
    /**
     * Layouts resolve theme attributes against Theme_App through this wrapper around the plain
     * application.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))

    @Test
    fun eachScreenLayoutBindsItsViews() {
        // Each entry is a binding's one-argument inflate, held as a function from LayoutInflater
        // to ViewBinding so all run in one loop; ButtonsBinding comes from another package.
        val bindings = listOf<(LayoutInflater) -> ViewBinding>(
            FragmentEvvaNorBinding::inflate, FragmentFullScreenPlayerBinding::inflate, FragmentLandingBinding::inflate,
            FragmentMessageOverlayBinding::inflate, FragmentMinibarPlayerBinding::inflate, FragmentNowPlayingBinding::inflate,
            FragmentOnboardingBinding::inflate, FragmentReelsViewerBinding::inflate, FragmentScheduleBinding::inflate,
            FragmentSettingsBinding::inflate, FragmentToolbarRecyclerBinding::inflate, FragmentAlexaBinding::inflate,
            FragmentSleepTimerBinding::inflate, FragmentStreamQualityBinding::inflate, FragmentPushNotificationsBinding::inflate,
            FragmentPushNotificationsPopupBinding::inflate, FragmentPodcastEpisodeDetailsBinding::inflate,
            FragmentAccountDeletionBinding::inflate, FragmentSponsorBinding::inflate, FragmentStationPickerBinding::inflate,
            ButtonsBinding::inflate,
        )
        // Reaching root shows that inflate returned; a missing view would already have thrown
        // inside it.
        bindings.forEach { inflate -> assertNotNull(inflate(inflater).root) }
    }

    @Test
    fun settingsRowsAndVersionRowAreBoundThroughTheirIncludes() {
        val settings = FragmentSettingsBinding.inflate(inflater)
        // settingsContent and versionRow are bindings of included layouts, so these checks go one
        // level down.
        assertNotNull(settings.settingsContent.buttonAudioQuality)
        assertNotNull(settings.versionRow.secondText)
    }
}
