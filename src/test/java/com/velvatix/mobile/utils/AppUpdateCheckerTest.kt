/*
 * Checks AppUpdateChecker's forced-update rule against the feature config provider. The provider's
 * values come from resource defaults unless they are overridden in a SharedPreferences file.
 * Overrides are written through defaults, and the next check already sees them.
 */
package com.velvatix.mobile.utils

import android.app.Application
import android.content.Context
import app.di2.AppModule
import app.network.di.NetworkModule
import com.velvatix.mobile.core.feature_flags.DefaultFlagsValuesProvider
import com.velvatix.mobile.core.feature_flags.FeatureConfigProviderImpl
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The forced-update rule, fed by the feature flags (minimum version, description). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val defaults = DefaultFlagsValuesProvider(context, context.getSharedPreferences("flags", Context.MODE_PRIVATE))
    /**
     * Unconfined lets the provider's work run inline on the calling thread.
     */
    private val flags = FeatureConfigProviderImpl(NetworkModule.provideOptimizelyService(), context, defaults, Dispatchers.Unconfined)
    // the app's own build info: version 56.2.6.40165
    private val checker = AppUpdateChecker(context, flags, AppModule().provideAppInfo())

    @Test
    fun updateOnlyBelowTheMinimumVersion() {
        // default minimum "0": never an update
        assertEquals(AppUpdateResult.NoUpdate, checker.checkForUpdate())

        // A minimum of 56.2.6 still gives no update, while 56.3.0 below forces one.
        defaults.saveFlagOverride(FeatureFlag.MIN_SUPPORT_VERSION, "56.2.6")
        assertEquals(AppUpdateResult.NoUpdate, checker.checkForUpdate())

        defaults.saveFlagOverride(FeatureFlag.MIN_SUPPORT_VERSION, "56.3.0")
        // The description flag supplies the text that the update result carries.
        defaults.saveFlagOverride(FeatureFlag.FORCE_UPDATE_DESCRIPTION, "Please update")
        val result = checker.checkForUpdate()
        assertTrue(result is AppUpdateResult.UpdateNeeded)
        assertEquals("Please update", (result as AppUpdateResult.UpdateNeeded).description)
        assertEquals(context.getString(resources.R.string.app_store_link), result.appStoreLink)
        // The Update button's link is the store page of this app's package.
        assertEquals(context.packageName, android.net.Uri.parse(result.appStoreLink).getQueryParameter("id"))
    }

    @Test
    fun flagDefaultsComeFromResourcesUntilOverridden() {
        assertTrue(flags.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED))
        // The override is a string, and "false" turns the flag off on the next read.
        defaults.saveFlagOverride(FeatureFlag.IS_AUTHENTICATION_ENABLED, "false")
        assertEquals(false, flags.isEnabled(FeatureFlag.IS_AUTHENTICATION_ENABLED))
    }
}
