/*
 * Assembles AuthenticationViewModel from the classes a ProgramAnalytics already built, so its
 * events go through the same Tealium helper, profile repository and session store the test
 * inspects. The storage client, player controller, session manager and session controller come
 * from inert. The test supplies the preferences, sign-in URLs, account repository, push manager
 * and audio player. Monitoring is NoMonitoring throughout, and credential work runs on
 * Dispatchers.Unconfined.
 */
package com.velvatix.mobile.fakes

import app.analytics.api.PlayerController
import app.analytics.api.SessionManager
import app.analytics.api.StorageClient
import app.auth.AuthConfig
import app.auth.AuthenticationUrls
import app.factory.RegistrationTracker
import app.player.AudioPlayerController
import app.services.SessionController
import com.google.gson.Gson
import com.velvatix.mobile.auth.CredentialsRepositoryImpl
import com.velvatix.mobile.auth.presentation.AuthenticationViewModel
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.core.auth.IdTokenSessionMapper
import com.velvatix.mobile.core.data.NoMonitoring
import com.velvatix.mobile.core.domain.usecase.BranchEventUseCase
import com.velvatix.mobile.core.domain.usecase.BranchTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.EmailAgeUseCase
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import com.velvatix.mobile.core.domain.usecase.LogoutUseCase
import com.velvatix.mobile.core.domain.usecase.NorrilorProfileSyncUseCase
import com.velvatix.mobile.core.domain.usecase.StartWelredorUseCase
import com.velvatix.mobile.core.domain.usecase.WelredorEventUseCase
import com.velvatix.mobile.core.notifications.NotificationManager2
import kotlinx.coroutines.Dispatchers
import repository.AccountRepository
import session.UserPreferences

/**
 * The program's sign-in view model on [analytics]' classes and credential store; the audience, Branch and
 * consent-session SDKs are inert, the sign-in URLs, profile server, OneSignal and player are the test's.
 */
fun authenticationViewModel(
    analytics: ProgramAnalytics, preferences: UserPreferences, urls: AuthenticationUrls, accounts: AccountRepository,
    push: NotificationManager2, player: AudioPlayerController,
): AuthenticationViewModel = with(analytics) {
    // One mapper is shared by the view model and CredentialsRepositoryImpl, so both map ID tokens
    // to sessions the same way.
    val mapper = IdTokenSessionMapper(Gson(), NoMonitoring)
    // Both audience use cases below get this same inert storage client.
    val storage = inert<StorageClient>()
    // This one inert PlayerController serves BranchEventUseCase and BranchTrackingUseCase alike.
    val branch = inert<PlayerController>()
    // The arguments are positional, so their order must follow AuthenticationViewModel's
    // constructor. LogoutUseCase works on the same session and profiles the view model writes to.
    AuthenticationViewModel(
        adId, preferences, EmailAgeUseCase(), StartWelredorUseCase(storage, helper, adId, consent, flags, NoMonitoring),
        mapper, RegistrationTracker(BranchEventUseCase(branch, consent, flags)), pages, pageParams,
        tracking, WelredorEventUseCase(storage, profiles, session, pages, consent, flags),
        urls, flags, AuthConfig("ilc-1", "app-1"), CredentialsRepositoryImpl(session, NoMonitoring, mapper, Dispatchers.Unconfined),
        helper, profiles, accounts, NorrilorProfileSyncUseCase(inert<SessionManager>(), consent, flags), inert<SessionController>(),
        NoMonitoring, push, BranchTrackingUseCase(branch, consent, flags), buildInfo, FirebaseEventUseCase(helper, flags),
        LogoutUseCase(session, profiles, player),
    )
}
