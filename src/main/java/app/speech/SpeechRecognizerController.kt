/*
 * Runs Android speech recognition behind the SensorController interface and reports each
 * transition to a weakly held PlayerListener. start rebuilds the recognizer and begins listening,
 * pause ends listening, resume restarts it, and stop ends it and defers the remaining work.
 * remainingMillis is a time budget, and each listening span, measured from listenStartTime, is
 * taken off it. The isListening and isPaused flags make the beep play only on a change of state,
 * not on every call.
 */
package app.speech

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.annotation.VisibleForTesting
import app.analytics3.PlayerListener
import app.util2.PermissionUtils
import java.lang.ref.WeakReference
import resources.SystemUtils
import sensors.SensorController

class SpeechRecognizerController(private val context: Context?, private val language: String, @VisibleForTesting var remainingMillis: Long,
                                          listenStartTime: Long?, isListening: Boolean, isPaused: Boolean): SensorController {
    /**
     * Held weakly, so a listener that has been collected simply stops receiving callbacks.
     */
    var listenerRef: WeakReference<PlayerListener>? = null
    override fun getListener() = listenerRef
    override fun setListener(listener: WeakReference<PlayerListener>?) { listenerRef = listener }
    private var recognizer: SpeechRecognizer? = null

    @VisibleForTesting
    var listenStartTime: Long? = null
    private var isListening = false
    private var isPaused = false

    val recognitionListener: RecognitionListener = SpeechResultsListener(this)

    private val communicationHandler = Handler(Looper.getMainLooper())

    override fun start() {
        // Clears any delayed notifyStopped left by an earlier stop, which would otherwise destroy
        // the recognizer created below.
        communicationHandler.removeCallbacksAndMessages(null)
        destroyRecognizer()

        // With no context or no recognition service the recognizer stays null. Listening then does
        // nothing through the safe calls, yet onPrepared is still sent.
        if (null != context && SpeechRecognizer.isRecognitionAvailable(context)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context)
            recognizer?.setRecognitionListener(this.recognitionListener)
        }

        beginListening()

        listenerRef?.get()?.onPrepared(this)
    }

    override fun stop() {
        endListening()

        // Runs on the main looper. onPrepared fires at once, and onCompleted plus recognizer
        // teardown follow 5 s later.
        communicationHandler.postDelayed({ notifyStopped() }, STOP_DELAY_MS)

        listenerRef?.get()?.onPrepared(this)
    }

    private fun notifyStopped() {
        listenerRef?.get()?.onCompleted(this)
        destroyRecognizer()
    }

    override fun pause() {
        endListening()

        listenerRef?.get()?.onStopped(this)
    }

    override fun resume() {
        beginListening()

        listenerRef?.get()?.onPlayed(this)
    }

    fun beginListening() {
        // A null context skips the permission check entirely.
        if (null != context && PackageManager.PERMISSION_GRANTED != PermissionUtils.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)) {
            // 9: microphone permission missing
            listenerRef?.get()?.onEvent(this, 9)
            return
        }

        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10)
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        speechIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", arrayOf(language))

        // Repeated calls restart the recognizer without a second beep. listenStartTime is still
        // overwritten, so only the time since the latest call is deducted later.
        if (!isListening) {
            playBeep()
            isListening = true
            isPaused = false
        }

        recognizer?.startListening(speechIntent)

        listenStartTime = SystemUtils.getUptimeMillis()
    }

    fun endListening() {
        recognizer?.stopListening()

        if (!isPaused) {
            playBeep()
            isPaused = true
            isListening = false
        }

        listenStartTime?.let {
            // For example, a budget of 10000 ms with listening from uptime 2000 to 5500 leaves
            // 6500; an overrun clamps to 0.
            remainingMillis -= (SystemUtils.getUptimeMillis() - it)

            if (remainingMillis < 0L) remainingMillis = 0L
        }

        // Cleared so that a second endListening without a new start deducts nothing.
        listenStartTime = null
    }

    fun destroyRecognizer() {
        recognizer?.destroy()
        recognizer = null
    }

    @VisibleForTesting
    fun playBeep() {
        context?.let { ctx ->
            (ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager).run {
                // The beep plays only when the notification stream volume is 0.
                if (getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {

                    // The raw resource is looked up by name at run time, and its ID is placed in
                    // an android.resource URI.
                    val beepId = ctx.resources?.getIdentifier("beep_sound", "raw", ctx.packageName)
                    MediaPlayer.create(ctx, Uri.parse("android.resource://${ctx.packageName}/$beepId")).start()
                }
            }
        }
    }

    companion object {

        private const val STOP_DELAY_MS = 5000L
    }
}
