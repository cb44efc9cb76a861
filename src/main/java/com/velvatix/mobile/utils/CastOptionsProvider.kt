package com.velvatix.mobile.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import resources.R

/**
 * Provides the initial configuration for the Google Cast framework.
 */
class CastOptionsProvider : OptionsProvider {

    /**
     * The receiver app ID comes from a string resource. The media session stays on while the
     * framework's own notification is off.
     */
    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = CastMediaOptions.Builder()
            // No media notification from the Cast framework
            .setNotificationOptions(null)
            .setMediaSessionEnabled(true)
            .build()

        return CastOptions.Builder()
            // The ID of the receiver app.
            .setReceiverApplicationId(context.getString(R.string.cast_receiver_app_id))
            .setCastMediaOptions(notificationOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    /**
     * No extra session providers; each call returns a new empty mutable list.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> {
        return java.util.ArrayList<SessionProvider>()
    }
}
