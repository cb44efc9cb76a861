/*
 * Checks NavigationEventHandler's post-login prompt order against real preference and onboarding
 * data stores. Each test instance gets its own directory, and one IO scope owns both stores and
 * the handler until tearDown cancels it. Flags come from DefaultFlagsValuesProvider, whose saved
 * overrides let a test turn features off. Each test runs in runBlocking, so every suspend write
 * finishes before the next assertion reads.
 */
package com.velvatix.mobile.feature.navigation

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.navigation.NavController
import app.di2.AppModule
import app.network.di.NetworkModule
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.velvatix.mobile.core.auth.SecureSessionStorage
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.OnboardingPreferencesSerializer
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.feature_flags.DefaultFlagsValuesProvider
import com.velvatix.mobile.core.feature_flags.FeatureConfigProviderImpl
import com.velvatix.mobile.core.model.data.feature_flags.FeatureFlag
import com.velvatix.mobile.core.onboarding.OnboardingPreferencesDataSourceImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Which post-login prompts (location, station picker, onboarding) come next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostLoginPromptRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the other store coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The directory is named from System.nanoTime, so no test sees another's files. DataStore also
     * allows only one active instance per file in a process, so a shared path would clash between
     * instances.
     */
    private val dir = File(context.filesDir, "prompts_${System.nanoTime()}").apply { mkdirs() }
    /**
     * Overrides are saved to the "flags" shared preferences, which FeatureConfigProviderImpl is
     * built on below, so saveFlagOverride changes what the handler reads.
     */
    private val flags = DefaultFlagsValuesProvider(context, context.getSharedPreferences("flags", Context.MODE_PRIVATE))
    private val preferences = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { File(dir, "user.pb") },
            AppModule().provideAppInfo(),
        ),
    )
    private val onboarding = OnboardingPreferencesDataSourceImpl(
        DataStoreFactory.create(OnboardingPreferencesSerializer(), scope = scope) { File(dir, "onboarding.pb") },
    )
    /**
     * Both credential managers use the same client id and local domain, and no test here signs in.
     */
    private val handler = NavigationEventHandler(
        SecureSessionStorage(
            context,
            SecureCredentialsManager(context, AuthenticationAPIClient(Auth0("c", "sign-in.localhost")), SharedPreferencesStorage(context, "s")),
            CredentialsManager(AuthenticationAPIClient(Auth0("c", "sign-in.localhost")), SharedPreferencesStorage(context, "d")),
            NoMonitoring,
            context.getSharedPreferences("app", Context.MODE_PRIVATE),
        ),
        FeatureConfigProviderImpl(NetworkModule.provideOptimizelyService(), context, flags, Dispatchers.IO),
        preferences,
        onboarding,
        scope,
        Dispatchers.Unconfined,
    )

    /**
     * Cancelling the scope stops the data stores' coroutines, so none keeps running once the test
     * ends.
     */
    @After
    fun tearDown() = scope.cancel()

    @Test
    fun locationFirstThenStationPickerThenOnboarding() = runBlocking {
        // fresh user: only the location prompt is due
        assertTrue(handler.shouldShowIdfa())
        // The picker waits until the location prompt has been answered.
        assertFalse(handler.shouldShowStationPicker())
        assertFalse(handler.shouldShowOnboarding())

        // Recording the location prompt is the step that moves the order on to the station picker.
        preferences.markLocationPrompted()
        assertFalse(handler.shouldShowIdfa())
        assertTrue(handler.shouldShowStationPicker())
        // onboarding waits for a favourite station while the station selector is on
        assertFalse(handler.shouldShowOnboarding())

        // Setting any default station id ends the picker and makes onboarding due.
        preferences.setDefaultStationId("zensario")
        assertFalse(handler.shouldShowStationPicker())
        assertTrue(handler.shouldShowOnboarding())

        onboarding.setOnboardingComplete()
        // The completion flag is read back from the onboarding store before the handler is asked
        // again.
        assertEquals(true, onboarding.isOnboardingComplete())
        assertFalse(handler.shouldShowOnboarding())
    }

    @Test
    fun theAnsweredPushPromptIsRecorded() = runBlocking {
        // A NavController on the bare context is enough, because what is checked here is the
        // preference this event writes.
        handler.handleEvent(NavController(context), NavigationEvent.PushPermissionComplete)
        // first() reads the stored UserData once, after handleEvent has returned.
        assertTrue(preferences.observeUserData().first().notificationPrompted)
    }

    @Test
    fun flagsTurnPromptsOff() = runBlocking {
        preferences.markLocationPrompted()
        // Overrides are strings, and "false" turns the station selector off.
        flags.saveFlagOverride(FeatureFlag.STATION_SELECTOR, "false")
        // without the station selector no favourite is needed before onboarding
        assertFalse(handler.shouldShowStationPicker())
        assertTrue(handler.shouldShowOnboarding())
        // With location already answered and the picker off, turning onboarding off leaves none of
        // the three prompts due.
        flags.saveFlagOverride(FeatureFlag.IS_ONBOARDING_ENABLED, "false")
        assertFalse(handler.shouldShowOnboarding())
    }
}
