/*
 * Builds the app's three proto-backed DataStores through Hilt, each a process-wide singleton bound
 * to its own file. Each provider joins the injected scope with the IO dispatcher, so store work
 * runs on IO and stops when that scope is cancelled. The user settings store also gets a migration
 * that copies keys from the old "preferences_file" SharedPreferences into UserSettings fields
 * before the store first serves data. The injected serializers turn each file's bytes into its
 * message type.
 */
package com.velvatix.mobile.core.datastore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView
import app.keys.BuildInfoProvider
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import com.velvatix.mobile.core.datastore.EmailVerificationStatusProto
import com.velvatix.mobile.core.datastore.OnboardingPreferencesSerializer
import com.velvatix.mobile.core.datastore.ScreenVisibilityProto
import com.velvatix.mobile.core.datastore.StreamQualityProto
import com.velvatix.mobile.core.datastore.SyncPreferencesSerializer
import com.velvatix.mobile.core.datastore.UpdateEpochs
import com.velvatix.mobile.core.datastore.UserPreferencesSerializer
import com.velvatix.mobile.core.datastore.UserSettings
import scopes.CoroutineScopeQualifier
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dispatchers.DispatcherQualifier
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * dataStoreFile places each name in the datastore folder under the app's files directory. The
 * three names must stay distinct because DataStore allows only one active instance per file in a
 * process.
 */
private val Context.syncPreferencesFile: File
    get() = this.dataStoreFile("sync_preferences.pb")
private val Context.userPreferencesFile: File
    get() = this.dataStoreFile("user_preferences.pb")
private val Context.onboardingPreferencesFile: File
    get() = this.dataStoreFile("onboarding_preferences.pb")

@Module
@InstallIn(SingletonComponent::class)
internal object DataStoreModule {

    // Adding ioDispatcher with + replaces the dispatcher in the scope's context but keeps its Job,
    // so the store's work lives and dies with that scope.
    @Provides
    @Singleton
    fun provideOnboardingPreferencesDataStore(
        @ApplicationContext context: Context,
        @DispatcherQualifier(VelvaTixDispatcher.IO) ioDispatcher: CoroutineDispatcher,
        @CoroutineScopeQualifier scope: CoroutineScope,
        onboardingPreferencesSerializer: OnboardingPreferencesSerializer,
    ): DataStore<ScreenVisibilityProto> =
        DataStoreFactory.create(
            serializer = onboardingPreferencesSerializer,
            scope = CoroutineScope(scope.coroutineContext + ioDispatcher),
            produceFile = { context.onboardingPreferencesFile },
        )

    @Provides
    @Singleton
    fun provideSyncPreferencesDataStore(
        @ApplicationContext context: Context,
        @DispatcherQualifier(VelvaTixDispatcher.IO) ioDispatcher: CoroutineDispatcher,
        @CoroutineScopeQualifier scope: CoroutineScope,
        syncPreferencesSerializer: SyncPreferencesSerializer,
    ): DataStore<UpdateEpochs> =
        DataStoreFactory.create(
            serializer = syncPreferencesSerializer,
            scope = CoroutineScope(scope.coroutineContext + ioDispatcher),
            produceFile = { context.syncPreferencesFile },
        )

    // Unlike the other two, this store registers migrations, which DataStore runs before the first
    // read. If a migration throws, that read fails and the migration is tried again on a later
    // read.
    @Provides
    @Singleton
    fun provideUserPreferencesDataStore(
        @ApplicationContext context: Context,
        @DispatcherQualifier(VelvaTixDispatcher.IO) ioDispatcher: CoroutineDispatcher,
        @CoroutineScopeQualifier scope: CoroutineScope,
        userPreferencesSerializer: UserPreferencesSerializer,
        buildConfigProvider: BuildInfoProvider,
    ): DataStore<UserSettings> {
        // Carries the legacy SharedPreferences values over into the proto store.
        val migrations = listOf(
            SharedPreferencesMigration(
                context = context,
                sharedPreferencesName = "preferences_file",
            ) { sharedPrefs: SharedPreferencesView, currentData: UserSettings ->
                currentData.toBuilder().apply {
                    // Missing keys fall back to the given defaults, so values never stored become
                    // empty strings, 0 or false.
                    setUserCpn(sharedPrefs.getString("USER_CPN", ""))
                    setLiveStationId(sharedPrefs.getString("live_station_id", ""))
                    setAppLaunchesCounter(sharedPrefs.getInt("APP_LAUNCHES_COUNTER", 0))
                    setLastReviewPromptEpoch(sharedPrefs.getLong("REVIEW_PROMPT_DATE", 0L))
                    // The SHOW_IDFA_POP_UP key feeds locationPermission, and
                    // SHOW_NOTIFICATION_POPUP on the next line feeds notificationPermission.
                    setLocationPermission(sharedPrefs.getBoolean("SHOW_IDFA_POP_UP", false))
                    setNotificationPermission(sharedPrefs.getBoolean("SHOW_NOTIFICATION_POPUP", false))
                    // The old value is ISO local date-time text; empty or missing text yields 0.
                    setEmailCreatedTimeEpoch(
                        sharedPrefs.getString("EMAIL_CREATED_TIME", "")
                            ?.takeIf { it.isNotEmpty() }?.let {
                                try {
                                    val date = LocalDateTime.parse(
                                        it,
                                        DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                                    )
                                    // The text carries no zone, so the device's current default
                                    // zone is applied. The same text therefore gives different
                                    // millis on devices set to different zones.
                                    date.atZone(ZoneId.systemDefault()).toInstant()
                                        .toEpochMilli()
                                } catch (_: Exception) {
                                    // Any parse failure also yields 0, so the migration keeps
                                    // going.
                                    0L
                                }
                            } ?: 0L
                    )
                    // Matching ignores case, so "verified" maps to VERIFIED. Empty, missing or
                    // unknown text becomes NOT_VERIFIED.
                    setEmailVerificationStatus(
                        sharedPrefs.getString("EMAIL_VERIFICATION_STATUS", "").let { status ->
                            when {
                                status.equals("VERIFIED", ignoreCase = true) -> EmailVerificationStatusProto.VERIFIED
                                status.equals("NOT_VERIFIED", ignoreCase = true) -> EmailVerificationStatusProto.NOT_VERIFIED
                                status.equals("PENDING", ignoreCase = true) -> EmailVerificationStatusProto.PENDING
                                else -> EmailVerificationStatusProto.NOT_VERIFIED
                            }
                        }
                    )
                    // When isOnic is true, MOBILE is forced whatever the stored text says.
                    // Otherwise only "mobile" gives MOBILE, and "standard", empty or any other
                    // text gives HIGH.
                    setStreamQuality(
                        if (buildConfigProvider.isOnic) {
                            StreamQualityProto.MOBILE
                        } else
                            when (sharedPrefs.getString("STREAM_QUALITY", "")) {
                                "standard" -> StreamQualityProto.HIGH
                                "mobile" -> StreamQualityProto.MOBILE
                                else -> StreamQualityProto.HIGH
                            }
                    )
                }.build()
            }
        )

        // The migration list passed here runs against this store's file on first access.
        return DataStoreFactory.create(
            serializer = userPreferencesSerializer,
            scope = CoroutineScope(scope.coroutineContext + ioDispatcher),
            migrations = migrations,
            produceFile = { context.userPreferencesFile },
        )
    }
}
