/*
 * Posts a notification without any download, handing NotificationLogic.postNotificationFrom the
 * same arguments as loadNotificationImage except a null bitmap.
 */
package com.obleno.core.notify

import android.app.PendingIntent
import android.content.Context
import app.core.NotificationLogic

/**
 * Posts a plain (no image) notification.
 */
internal suspend fun showPlainNotification(
    notifier: NotificationLogic,
    context: Context,
    title: String,
    message: String,
    notificationImageEnabled: Boolean?,
    pendingIntent: PendingIntent,
) {
    // notificationImageEnabled is still forwarded even though no bitmap is supplied.
    NotificationLogic.postNotificationFrom(
        notifier = notifier,
        context = context,
        title = title,
        message = message,
        bitmap = null,
        notificationImageEnabled = notificationImageEnabled,
        pendingIntent = pendingIntent
    )
}
