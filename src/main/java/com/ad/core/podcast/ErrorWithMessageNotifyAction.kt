/*
 * When run, sends every listener's onError a new Error whose text is read from the message source
 * at that moment, not at construction.
 */
package com.ad.core.podcast

import mediaplayer.ErrorSource

internal class ErrorWithMessageNotifyAction(
    private val manager: PodcastAdManager,
    private val messageSource: ErrorSource.ErrorMessageSource,
) : () -> Unit {
    override fun invoke() {
        manager.listeners.forEach { listener -> listener.onError(manager, Error(messageSource.message)) }
    }
}
