/*
 * Connects the app's session and playback events to the Serendipity SDK, with one shared instance
 * for the app. initialize configures the SDK through its static with call, while every other
 * method goes through a lazily built Serendipity bound to the application context. setCallback
 * enables tracking and sends profile metadata, and stop disables it. loadItem turns a media item
 * and a play flag into a Consumption event, and notifyConsumption2 sends it and only logs the
 * outcome.
 */
package app.norrilor

import app.analytics.api.SessionManager
import android.content.Context
import com.norrilor.serendipity.api.Serendipity
import com.norrilor.serendipity.api.SerendipityError
import com.norrilor.serendipity.api.SerendipityListener
import com.norrilor.serendipity.api.consumption.Consumption
import com.norrilor.serendipity.api.initialise.ClientConfiguration
import dagger.hilt.android.qualifiers.ApplicationContext
import app.logging2.AppLogger
import app.media.NbMedia
import media.isStreamable
import org.json.JSONObject
import user.account.UserProfile
import java.time.ZonedDateTime
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NorrilorServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : SessionManager {

    /**
     * Built on first use by any method except initialize, which never touches this property.
     */
    private val serendipity by lazy {
        Serendipity(context)
    }

    override fun getSessionId(): String {
        val linkedAudiences = serendipity.linkedAudiences
        // An empty audience array gives an empty string; otherwise the printed array loses its
        // brackets, so [a, b] becomes "a, b".
        val segments = if (linkedAudiences.isEmpty()) ""
        else
            linkedAudiences.contentToString().filter { it != '[' && it != ']' }
        AppLogger.debugWithTag("NorrilorService", "segments: $segments")

        return segments
    }

    override fun setCallback(userProfile: UserProfile) {
        // Norrilor is enabled before the profile metadata is sent.
        serendipity.enableNorrilor(true)
        updateUserMetadata(userProfile)
    }

    override fun loadItem(nbMedia: NbMedia, isPlaying: Boolean) {
        // A missing or non-String analytics_id gives an empty asset id instead of a failure.
        val assetId = (nbMedia.extras["analytics_id"] as? String).orEmpty()
        val duration = nbMedia.duration.toMillis()
        // A null position is reported as 0 ms.
        val position = nbMedia.position ?: 0L
        val timestamp = Date.from(ZonedDateTime.now().toInstant())
        val metadata = JSONObject().apply {
            put("media_description", nbMedia.subTitle)
            put("media_title", nbMedia.title)
            put("media_content_url", nbMedia.url)
        }

        // A false isPlaying is sent as STOP; streamable media types count as streamed and all
        // other types as downloaded.
        val action = if (isPlaying) Consumption.Action.PLAY else Consumption.Action.STOP
        val delivery = if (nbMedia.mediaType.isStreamable) {
            Consumption.Delivery.STREAMED
        } else {
            Consumption.Delivery.DOWNLOADED
        }
        notifyConsumption2(
            consumption = Consumption(
                assetId,
                action,
                delivery,
                timestamp,
                position,
                duration,
                metadata
            )
        )
    }

    fun notifyConsumption2(consumption: Consumption) {
        // Both callbacks only log, so callers of loadItem never see a failure and nothing is
        // retried.
        serendipity.notifyConsumption(consumption, object : SerendipityListener {
            override fun onError(serendipityError: SerendipityError, errorString: String) {
                AppLogger.debugWithTag("NorrilorService", "mediaConsumption - onError: ${serendipityError.name} ~ $errorString")
            }

            override fun onSuccess() {
                AppLogger.debugWithTag("NorrilorService", "mediaConsumption - onSuccess")
            }
        })
    }

    /**
     * Set the age, gender and email of the user.
     */
    private fun updateUserMetadata(userProfile: UserProfile) {
        val data = JSONObject().apply {
            put("gender", userProfile.norrilorGender)
            put("age", userProfile.norrilorAge)
        }
        // Each hash that is present is passed to setLinkingHash, so when both exist, two calls are
        // made and the v2 hash is sent second.
        userProfile.hashedEmail?.let { serendipity.setLinkingHash(it) }
        userProfile.hashedEmail_v2?.let { serendipity.setLinkingHash(it) }
        serendipity.updateMetadata(data)
    }

    override fun initialize() {
        // This static setup does not create the lazy serendipity instance used by the other
        // methods.
        Serendipity.with(
            context,
            ClientConfiguration(
                "YOUR_CLIENT_ID",
                "YOUR_API_KEY",
                "mobile-cvc-wireless.norrilor.io"
            )
        )
    }

    override fun stop() {
        // Reversed by setCallback, which enables Norrilor again.
        serendipity.enableNorrilor(false)
    }
}
