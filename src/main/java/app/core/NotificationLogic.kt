/*
 * Builds and posts Android notifications on one lazily created channel, optionally with an image
 * fetched from a URL. showNotification is the entry point. With a non-blank URL it hands the work
 * to NotificationImageLauncher in a coroutine whose ExceptionHandler falls back to
 * NotificationShower on the main dispatcher; otherwise it posts straight away through
 * postNotification. Every post from one instance reuses the same notificationId and the same
 * cached channel, and postNotification calls ensureChannel before building.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import ad.sdk.AdSdkManager
import app.logging.Logger2
import app.util2.PermissionUtils
import com.obleno.common.log.LogType
import com.obleno.core.notify.NotificationImageLauncher
import com.obleno.core.notify.NotificationShower
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A fixed id per instance means a later post replaces the earlier notification from the same
 * instance instead of adding a new one. The constructor's silent flag only affects the channel's
 * sound.
 */
class NotificationLogic(
    private val notificationId: Int = Random.nextInt(),
    private val silent: Boolean = false
) {
    private var channel: NotificationChannel? = null
    private val channelId: String = "obleno-interactive-notification-channel"
    fun postNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap?,
        silent: Boolean?,
        intent: PendingIntent?
    ) {
        // The channel is created before building because the builder refers to it by channelId; an
        // empty title falls back to the app name.
        ensureChannel(context, AdSdkManager.getAppName())
        val contentTitle = if (title.isEmpty()) AdSdkManager.getAppName() else title
        fun makeNotification(): Pair<Int, Notification> {
            val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(contentTitle))

            // If the small icon cannot be set, the failure is logged and the notification is still
            // built and posted.
            try {
                builder.setSmallIcon(context.applicationInfo.icon)
            } catch (_: Exception) {
                Logger2.log(
                    LogType.e,
                    "Notification",
                    "Notification retrieval did not succeed. Notification will not show"
                )
            }
            // This per-call silent value, when non-null, controls auto-cancel; it is separate from
            // the constructor's silent flag.
            silent?.let { builder.setAutoCancel(it) }
            bitmap?.let { builder.setLargeIcon(it) }
            intent?.let { builder.setContentIntent(it) }
            return Pair(notificationId, builder.build())
        }
        val item = makeNotification()
        NotificationManagerCompat.from(context).apply {
            // Without the POST_NOTIFICATIONS grant, the built notification is dropped without any
            // log.
            if (PermissionUtils.isGranted(PermissionUtils.checkPermission(context, "android.permission.POST_NOTIFICATIONS"))) {
                notify(item.first, item.second)
            }
        }
    }

    @VisibleForTesting
    fun ensureChannel(context: Context, appName: String) {
        // Runs once per instance: after the first call the cached channel short-circuits it, even
        // when getSystemService returned null and nothing was registered. Clearing it with
        // setChannel(null) forces re-creation.
        if (channel == null) {
            val newChannel = NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = ""
                if (silent) { setSound(null, null) }
            }
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannel(newChannel)
            channel = newChannel
        }
    }

    fun showNotification(
        title: String,
        text: String,
        url:String?,
        silent: Boolean?,
        intent: PendingIntent?
    ) {
        val context:Context? = AdSdkManager.getAppContext()
        if(context==null){
            return
        }

        // A null, empty or whitespace-only URL skips the image path and posts with no bitmap.
        if (url != null && (url?.trim()?.isNotEmpty() == true)) {
            val coroutineExceptionHandler = ExceptionHandler(
                CoroutineExceptionHandler,
                this,
                context,
                title,
                text,
                silent,
                intent
            )
            // The scope carries only the handler, so launch runs on Dispatchers.Default, and any
            // exception thrown in the launched block goes to ExceptionHandler.
            val coroutineScope = CoroutineScope(coroutineExceptionHandler)
            coroutineScope.launch {
                NotificationImageLauncher(
                    notificationLogic = this@NotificationLogic,
                    context = context,
                    title = title,
                    text = text,
                    silent = silent,
                    intent = intent,
                    url = url
                )
            }

        } else {
            postNotification(context, title, text, null, silent, intent)
        }
    }
    /**
     * Registered under the CoroutineExceptionHandler key passed in, so uncaught coroutine failures
     * are routed here; it keeps the notification fields needed to try again without the image URL.
     */
    class ExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val notificationLogic: NotificationLogic,
        private val context: Context,
        private val title: String,
        private val text: String,
        private val silent: Boolean?,
        private val intent: PendingIntent?
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The original exception is ignored; a new main-dispatcher coroutine hands the same
            // title, text, flags and intent to NotificationShower.
            CoroutineScope(Dispatchers.Main).launch {
                NotificationShower(
                    notificationLogic = notificationLogic,
                    context = this@ExceptionHandler.context,
                    title = title,
                    text = text,
                    silent = silent,
                    intent = intent
                )
            }
        }
    }

    fun getChannel(): NotificationChannel? {
        return channel
    }

    fun setChannel(c: NotificationChannel?) {
        channel = c
    }

    companion object {
        @VisibleForTesting
        @JvmStatic
        fun resetForTest() {
        }

        /**
         * Static entry point that only delegates to the given instance's postNotification.
         */
        @JvmStatic
        fun postNotificationFrom(
            logic: NotificationLogic,
            context: Context,
            title: String,
            text: String,
            bitmap: Bitmap?,
            silent: Boolean?,
            intent: PendingIntent?
        ) {
            logic.postNotification(context, title, text, bitmap, silent, intent)
        }
    }
}
