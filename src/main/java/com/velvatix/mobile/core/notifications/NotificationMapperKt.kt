/*
 * Maps a OneSignal notification to Notification2, keeping only its launch URL.
 */
package com.velvatix.mobile.core.notifications

import com.onesignal.notifications.INotification
import app.notification2.Notification2

fun INotification.toNotificationModel() = Notification2(launchURL)
