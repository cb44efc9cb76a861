/*
 * Builds an AdPlayer by loading a named player class at runtime through reflection and calling its
 * constructor that takes one AdPlayerConfig built from the four flags. Any failure along the way
 * is logged as critical and rethrown as IllegalStateException.
 */
package app.adplayer

import app.adplayer.config.AdPlayerConfig
import app.logging.Logger2
import com.obleno.common.AdPlayer

internal fun createAdPlayer(
    supportsVast: Boolean,
    supportsCaching: Boolean,
    minBufferForIaW: Double?,
    isInsightEnabled: Boolean = false
): AdPlayer {
    return try {
        val c = Class.forName("com.obleno.player.InternalAdPlayer")
        // asSubclass throws ClassCastException if the loaded class does not extend AdPlayer; the
        // catch below turns that into the same IllegalStateException.
        val clazz = c.asSubclass(AdPlayer::class.java)
        clazz.getConstructor(AdPlayerConfig::class.java).newInstance(
            AdPlayerConfig(
                supportsVast = supportsVast,
                supportsCaching = supportsCaching,
                minBufferForIaW = minBufferForIaW,
                isInsightEnabled = isInsightEnabled
            )
        )
    } catch (e: Exception) {
        val message = "Couldn't found InternalAdPlayer class. Add 'com.obleno:exoplayer' dependency if you want to use the internal AdPlayer."
        Logger2.logCritical(message)
        throw IllegalStateException(message)
    }
}
