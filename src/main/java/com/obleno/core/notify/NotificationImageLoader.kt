/*
 * Downloads a bitmap on the dispatcher returned by f1_2.c(), then, back in the caller's context,
 * passes it with the text, flag and pending intent to NotificationLogic.postNotificationFrom.
 */
package com.obleno.core.notify

import android.app.PendingIntent
import android.content.Context
import app.core.NotificationLogic
import kotlinx.coroutines.f1_2
import kotlinx.coroutines.withContext

/**
 * Downloads an image from the given URL, then posts the notification with it.
 */
internal suspend fun loadNotificationImage(
    notifier: NotificationLogic,
    context: Context,
    title: String,
    message: String,
    notificationImageEnabled: Boolean?,
    pendingIntent: PendingIntent,
    imageUrl: String,
) {
    // withContext suspends until the download returns, so posting always waits for it; a null
    // bitmap is forwarded unchanged.
    val bitmap = withContext(f1_2.c()) {
        loadUrlBitmap(imageUrl)
    }

    NotificationLogic.postNotificationFrom(
        notifier = notifier,
        context = context,
        title = title,
        message = message,
        bitmap = bitmap,
        notificationImageEnabled = notificationImageEnabled,
        pendingIntent = pendingIntent
    )
}
