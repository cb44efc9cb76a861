/*
 * Registers the settings screens as a nested navigation graph that starts on the main settings
 * screen. configure builds two deep-link prefixes from string resources; both share the settings
 * slug but differ in host. addSettingsDestinations then attaches both prefixes to each screen that
 * can be linked.
 */
package app.settings.nav

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import app.buildconfig2.AppResources
import com.velvatix.mobile.station_picker.StationPickerSettingsFragment
import com.velvatix.mobile.ui.accountdeletion.AccountDeletionFragment
import com.velvatix.mobile.ui.alexa.AlexaLinkingFragment
import com.velvatix.mobile.ui.pushnotifications.PushNotificationsFragment
import com.velvatix.mobile.ui.settings.SettingsFragment
import com.velvatix.mobile.ui.settings.stream.StreamQualityFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import navigation2.Configurator
import navigation2.NavigationDestination
import javax.inject.Inject

class SettingsNavGraph @Inject constructor(
    @ApplicationContext private val context: Context,
) : Configurator<NavGraphBuilder> {

    /**
     * Each of the first four screens gets one link per prefix plus its own suffix, so a prefix P
     * yields P, P/audio-quality and P/push among others. The last two screens have no deep links
     * and are reached only through in-app navigation.
     */
    private fun addSettingsDestinations(
        pathMorningEdition: String,
        pathRevisit: String,
        builder: NavGraphBuilder
    ) {
        // Settings Screen
        builder.fragment<SettingsFragment, SettingsRoute> {
            deepLink(pathMorningEdition)
            deepLink(pathRevisit)
        }

        // Alexa Linking Screen
        builder.fragment<AlexaLinkingFragment, AlexaRoute> {
            deepLink("$pathMorningEdition/alexa")
            deepLink("$pathRevisit/alexa")
        }

        // Stream Quality (Audio Quality) Screen
        builder.fragment<StreamQualityFragment, AudioQualityRoute> {
            deepLink("$pathMorningEdition/audio-quality")
            deepLink("$pathRevisit/audio-quality")
        }

        // Push Settings Screen
        builder.fragment<PushNotificationsFragment, PushSettingsRoute> {
            deepLink("$pathMorningEdition/push")
            deepLink("$pathRevisit/push")
        }

        // Station Picker Screen
        builder.fragment<StationPickerSettingsFragment, StationPickerSettingsRoute>()

        // Account Deletion Screen
        builder.fragment<AccountDeletionFragment, AccountDeleteRoute>()
    }

    override fun configure(builder: NavGraphBuilder) {
        val morningEditionSlug = context.getString(AppResources.string.settings_deep_link_path)
        val morningEditionPath = context.getString(AppResources.string.deep_link_host)
        val revisitPath = context.getString(AppResources.string.deep_link_host_alternate)
        // deep_link_pattern is a format string filled with a host and then the slug; the two calls
        // differ only in the host.
        val morningEditionPathPrefix = context.getString(AppResources.string.deep_link_pattern, morningEditionPath, morningEditionSlug)
        val revisitPathPrefix = context.getString(AppResources.string.deep_link_pattern, revisitPath, morningEditionSlug)
        builder.navigation<NavigationDestination.SettingsGraph>(
            startDestination = SettingsRoute
        ) {
            // Both prefixes are registered on every linked screen, so passing revisitPathPrefix as
            // pathMorningEdition, and the reverse, produces the same set of links.
            addSettingsDestinations(pathMorningEdition = revisitPathPrefix, pathRevisit = morningEditionPathPrefix, builder = this)
        }
    }
}
