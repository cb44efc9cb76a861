/*
 * Contract for a player the app drives itself: it streams ConfigItem state events and answers
 * queries for its states, capabilities, volume and duration. A player failure travels as
 * ConfigItem.PlayerError wrapping an ErrorMessageSource. The subclass of that source picks the
 * VAST error code, and its exception supplies the message. Failure.FromException wraps a bare
 * exception as a general linear error.
 */
package mediaplayer

import com.obleno.common.macro.VASTErrorCode
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * A media player the app runs itself and only reports on (in place of an AdPlayer the SDK drives):
 * its state events, keyed by player id and URL, and what it can tell about its playback.
 */
interface ErrorSource {

    /** One state event of the player for the item at [url]. */
    sealed class ConfigItem(val playerId: String?, val url: String?) {
        /**
         * Every event carries the player id and the media URL, and either may be null; only
         * Warning and PlayerError add a payload.
         */
        class Play(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Playing(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Pause(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Paused(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Resume(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Resumed(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Stop(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Ended(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Complete(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Progress(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class TimeUpdate(playerId: String?, url: String?) : ConfigItem(playerId, url)
        class Failed(playerId: String?, url: String?) : ConfigItem(playerId, url)
        /**
         * A warning's throwable is optional, while PlayerError always carries an
         * ErrorMessageSource.
         */
        class Warning(playerId: String?, url: String?, val error: Throwable?) : ConfigItem(playerId, url)
        class PlayerError(playerId: String?, url: String?, val error: ErrorMessageSource) : ConfigItem(playerId, url)
    }

    /** Why the player could not play an ad's media (each maps to a VAST error code). */
    sealed class ErrorMessageSource(val exception: Exception) {
        class FileNotFound(exception: Exception) : ErrorMessageSource(exception)
        class GeneralLinearError(exception: Exception) : ErrorMessageSource(exception)
        class MediaFileDisplay(exception: Exception) : ErrorMessageSource(exception)
        class MediaFileNotSupported(exception: Exception) : ErrorMessageSource(exception)
        class Timeout(exception: Exception) : ErrorMessageSource(exception)

        /**
         * Falls back to the subclass's simple name when the exception has no message, so a Timeout
         * wrapping an exception without a message reports "Timeout".
         */
        fun errorMessage(): String = exception.message ?: javaClass.simpleName

        /**
         * The when is exhaustive over the sealed subclasses, so adding a subclass fails to compile
         * until it gets a code here.
         */
        val vastErrorCode: VASTErrorCode
            get() = when (this) {
                is FileNotFound -> VASTErrorCode.FILE_NOT_FOUND
                is GeneralLinearError -> VASTErrorCode.GENERAL_LINEAR_ERROR
                is MediaFileDisplay -> VASTErrorCode.MEDIA_FILE_DISPLAY
                is MediaFileNotSupported -> VASTErrorCode.MEDIA_FILE_NOT_SUPPORTED
                is Timeout -> VASTErrorCode.TIMEOUT_OF_MEDIA_FILE
            }
    }

    /** Builds the error of a failure that only came as an exception. */
    object Failure {
        /**
         * JvmStatic lets Java call ErrorSource.Failure.FromException directly, without going
         * through INSTANCE.
         */
        @JvmStatic
        fun FromException(exception: Exception): ErrorMessageSource = ErrorMessageSource.GeneralLinearError(exception)
    }

    val events: Flow<ConfigItem>

    fun states(): List<PlayerState>?
    fun capabilities(): List<PlayerCapabilities>?
    fun volume(): Float
    fun duration(): Duration
}
