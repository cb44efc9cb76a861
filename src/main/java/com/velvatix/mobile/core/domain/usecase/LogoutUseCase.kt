/*
 * Logs the user out: stops playback, deletes the stored profile, then clears session credentials.
 */
package com.velvatix.mobile.core.domain.usecase

import app.player.AudioPlayerController
import javax.inject.Inject
import storage.SessionStorage
import storage.UserProfileRepository

class LogoutUseCase @Inject constructor(
    private val sessionStorage: SessionStorage,
    private val userProfileRepository: UserProfileRepository,
    private val audioPlayerController: AudioPlayerController
) {
    fun logout() {
        // No step catches errors, so a throw here skips the later steps.
        audioPlayerController.stop()
        userProfileRepository.delete()
        sessionStorage.clearCredentials()
    }
}
