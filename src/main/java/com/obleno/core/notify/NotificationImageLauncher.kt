package com.obleno.core.notify

import android.app.PendingIntent
import android.content.Context
import app.core.NotificationLogic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.f1_2
import kotlinx.coroutines.launch

/**
 * Starts a new coroutine job (non-blocking) to download
 * the image and then post the notification.
 */
internal suspend fun CoroutineScope.launchNotificationImage(
    notifier: NotificationLogic,
    context: Context,
    title: String,
    message: String,
    notificationImageEnabled: Boolean?,
    pendingIntent: PendingIntent,
    imageUrl: String,
) {
    // download and post in a separate job on another dispatcher
    launch(f1_2.e()) {
        // launch returns at once, so the caller never waits for download or posting. Any exception
        // is handled by this scope, not by the caller.
        loadNotificationImage(
            notifier = notifier,
            context = context,
            title = title,
            message = message,
            notificationImageEnabled = notificationImageEnabled,
            pendingIntent = pendingIntent,
            imageUrl = imageUrl
        )
    }
}
