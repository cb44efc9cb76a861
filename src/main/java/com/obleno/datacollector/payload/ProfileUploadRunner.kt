/*
 * Runs the sender's profile upload as a suspending call with no extra handling.
 */
package com.obleno.datacollector.payload

import app.datacollector.ProfileSender

internal class ProfileUploadRunner(private val repository: ProfileSender) {
    suspend operator fun invoke() {
        repository.sendProfile()
    }
}
