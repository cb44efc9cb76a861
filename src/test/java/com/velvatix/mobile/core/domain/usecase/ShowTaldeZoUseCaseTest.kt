/*
 * Checks ShowTaldeZoUseCase.obtain against a real preferences DataStore. A non-landing id is
 * passed to the messaging object's setUserId at once, while "landing" is passed only once the
 * stored launch count reaches three. The use case is given the test's IO scope and dispatcher, so
 * each call's effect is read from a blocking queue with a two-second wait. tearDown cancels the
 * scope and deletes the file.
 */
package com.velvatix.mobile.core.domain.usecase

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.analytics.api.TrackingConfig2
import app.di2.AppModule
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.datastore.UserPreferencesDataSource
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** In-app message triggers: the landing page's only from the third app launch, other pages always. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowTaldeZoUseCaseTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val file = File(RuntimeEnvironment.getApplication().filesDir, "taldezo_prefs.pb")
    private val preferences = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { file }, AppModule().provideAppInfo()),
    )
    /**
     * A thread-safe queue, because setUserId may run on an IO thread rather than the test thread.
     */
    private val triggered = java.util.concurrent.LinkedBlockingQueue<String>()
    private val messaging = object : TrackingConfig2 {
        override fun setUserId(id: String) { triggered += id }
        override fun setConsent(consent: Boolean) = Unit
    }

    @After
    fun tearDown() {
        scope.cancel()
        file.delete()
    }

    private fun obtained(id: String): String? {
        // A new use case is built per call, and obtain may return before the id reaches the
        // messaging object.
        ShowTaldeZoUseCase(messaging, preferences, scope, Dispatchers.IO).obtain(id)
        // poll waits up to two seconds and returns null if nothing arrived, which is how the
        // no-trigger case shows.
        return triggered.poll(2, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun landingTriggersFromTheThirdLaunch() = runBlocking {
        assertEquals("settings", obtained("settings"))
        preferences.incrementAppLaunchCount()
        preferences.incrementAppLaunchCount()
        // After two increments the count is 2, so landing is withheld and poll returns null after
        // its timeout.
        assertEquals(null, obtained("landing"))
        preferences.incrementAppLaunchCount()
        // The third increment makes the count 3, so landing is now passed on.
        assertEquals("landing", obtained("landing"))
    }
}
