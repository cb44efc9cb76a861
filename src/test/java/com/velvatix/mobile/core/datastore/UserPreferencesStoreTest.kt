/*
 * Checks the user-preferences repository over a real DataStore file. A fresh store gives the
 * defaults, each setter's value comes back through observeUserData, and clear() returns the store
 * to its first snapshot. The repository wraps a DataStore that writes to a file in the Robolectric
 * app's files directory, running on an IO scope that this class owns. tearDown cancels that scope
 * and deletes the file, so the next test starts from defaults again.
 */
package com.velvatix.mobile.core.datastore

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.di2.AppModule
import com.velvatix.mobile.core.data.repository.UserPreferencesRepositoryImpl
import com.velvatix.mobile.core.model.data.user.StreamQuality
import java.io.File
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user's stored preferences (start-up routing, review, quality and push prompts read them). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesStoreTest {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in the scope. The
     * scope belongs to this class and is cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * There is one fixed file per test class, and preferences() is called once per test, so only
     * one DataStore reads and writes it.
     */
    private val file = File(RuntimeEnvironment.getApplication().filesDir, "user_preferences_test.pb")
    /**
     * Each call builds a new repository, data source and DataStore, all over the same file and
     * scope.
     */
    private fun preferences() = UserPreferencesRepositoryImpl(
        UserPreferencesDataSource(
            DataStoreFactory.create(UserPreferencesSerializer(), scope = scope) { file },
            AppModule().provideAppInfo(),
        ),
    )

    @After
    fun tearDown() {
        scope.cancel()
        // Cancelling first stops the DataStore's coroutines; deleting the file then leaves nothing
        // for the next test to read.
        file.delete()
    }

    @Test
    fun valuesAreStoredAndReadBackAndClearResetsThem() = runBlocking {
        val preferences = preferences()
        // first() takes the current snapshot; this same value is compared again after clear().
        val fresh = preferences.observeUserData().first()
        // nothing chosen yet: high quality outside the low-bandwidth brand
        assertEquals(StreamQuality.HIGH, fresh.streamQuality)
        assertEquals(0, fresh.appLaunches)

        preferences.setUserCpn("cpn-1")
        preferences.setSelectedStationId("talkradio")
        preferences.setDefaultStationId("zensario")
        preferences.setStreamQuality(StreamQuality.MOBILE)
        // Two increments from the fresh count of 0 give appLaunches 2.
        preferences.incrementAppLaunchCount()
        preferences.incrementAppLaunchCount()
        preferences.markLocationPrompted()
        preferences.setLastReviewPromptEpoch(1234L)
        val created = ZonedDateTime.now()
        preferences.setEmailCreatedTime(created)

        val data = preferences.observeUserData().first()
        assertEquals("cpn-1", data.userCpn)
        assertEquals("talkradio", data.selectedStationId)
        assertEquals("zensario", data.defaultStationId)
        assertEquals(StreamQuality.MOBILE, data.streamQuality)
        assertEquals(2, data.appLaunches)
        // Only markLocationPrompted was called, so notificationPrompted must still be false.
        assertTrue(data.locationPrompted && !data.notificationPrompted)
        assertEquals(1234L, data.lastReviewPromptEpoch)
        // The ZonedDateTime comes back as epoch milliseconds, so the comparison is made on
        // toInstant().toEpochMilli().
        assertEquals(created.toInstant().toEpochMilli(), data.emailCreatedDate)

        preferences.clear()
        // Equality with the fresh snapshot shows that clear() resets every field, including the
        // launch count and the stream quality.
        assertEquals(fresh, preferences.observeUserData().first())
    }
}
