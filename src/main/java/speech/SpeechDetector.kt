/*
 * Detects configured keywords in speech from two sources: the on-device
 * SpeechRecognizerController, which reports through onTagsUpdated and onEvent, and a connected
 * Wear device, whose messages reach handleMessage through messageListener. Each source records its
 * own result, outcome for the local recognizer and keywordOutcome for the watch. A keyword match
 * reports DETECTED at once, while negative and no-speech results go through resolveOutcome, which
 * decides what the listener is told. onActivated registers the message listener and starts both
 * sides, and onCompleted removes it. The constructor derives the language, the timeouts and the
 * keyword table from methodTypeData.params.
 */
package speech

import android.speech.SpeechRecognizer.ERROR_NO_MATCH
import android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT
import androidx.annotation.VisibleForTesting
import ad.sdk.AdSdkManager
import app.analytics3.PlayerListener
import app.logging.Logger2
import app.res.InteractivityManager
import app.speech.SpeechRecognizerController
import app.util2.ParcelUtils
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.common.log.LogType
import com.obleno.interactiveadinternal.detector.DetectionOutcome
import com.obleno.interactiveadinternal.detector.PauseDetectorAction
import com.obleno.interactiveadinternal.detector.ResumeDetectorAction
import com.obleno.interactiveadinternal.detector.SendPauseCommand
import com.obleno.interactiveadinternal.detector.SendResumeCommand
import com.obleno.interactiveadinternal.detector.SendStartCommand
import com.obleno.interactiveadinternal.detector.SendStopCommand
import com.obleno.interactiveadinternal.detector.StartDetectorAction
import com.obleno.interactiveadinternal.detector.StopDetectorAction
import com.obleno.interactiveadinternal.internal.model.DetectorParams
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.internal.model.MultipleKeyWordParams
import com.obleno.interactiveadinternal.internal.model.SpeechParams
import com.obleno.interactiveadinternal.result.DetectionResult
import com.obleno.interactiveadinternal.messages.WearableMessageSpeechFromWatch
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import detection.BaseDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sensors.SensorController
import java.lang.ref.WeakReference

/**
 * This is a [BaseDetector] subclass that uses local device's [SpeechRecognizerController], and the results sent
 * from a connected Wear device, to detect one or more keywords or phrases
 */
class SpeechDetector(private val methodTypeData: MethodTypeData) : BaseDetector(), PlayerListener {
    internal val tag = "SpeechDetector"
    /**
     * Keyword groups keyed by index: DEFAULT_INDEX holds triggerKeywords, and each
     * MultipleKeyWordParams adds its id. Insertion order is the matching order, and a
     * multipleKeywords entry with id 0 replaces the triggerKeywords list.
     */
    private val keywords: LinkedHashMap<Int, List<String>> = LinkedHashMap()
    internal val language: String
    internal val recognizer: SpeechRecognizerController
    /**
     * Written by onProgressChanged and returned as defaultDelay. It is read in init before any
     * progress update, so there it still holds its initial 0.0.
     */
    private var timeoutSeconds: Double = 0.0
    /**
     * Set by keyword matching, notifyNotDetected and resolveOutcome. notifyError,
     * notifyNotDetected and keyword matching return early while it is true.
     */
    var finished2: Boolean = false
    /**
     * Taken from params.variableListening. When true, the listening budget comes from the config's
     * maxMicOpen and silenceDuration is kept as silenceMillis.
     */
    internal val onDevice: Boolean
    internal val silenceMillis: Long?
    @VisibleForTesting
    var outcome: DetectionOutcome = DetectionOutcome.NOT_FINISHED
    @VisibleForTesting
    var keywordOutcome: DetectionOutcome = DetectionOutcome.NOT_FINISHED
    /**
     * Backs overrideDelay; set in init from silenceStartPosition or initialInactivityTimeInMillis,
     * converted to seconds.
     */
    private var startTimeSeconds: Double? = null
    /**
     * Listening budget passed to the recognizer as remainingMillis, always within
     * ZERO_MILLIS..DEFAULT_TIMEOUT_MILLIS after init.
     */
    internal var timeoutMillis: Long = 0
    override var overrideDelay: Double?
        get() = startTimeSeconds
        set(value) {
            startTimeSeconds = value
        }
    override val defaultDelay: Double
        get() = timeoutSeconds
    override val methodData: MethodTypeData
        get() = this.methodTypeData

    companion object {
        const val TRIGGER_KEYWORD_KEY = "aw_0_awz.triggerKeyword"
        const val DEFAULT_INDEX = 0
        const val ZERO_MILLIS: Long = 0L
        /**
         * 3,600,000 ms is one hour. It is the fallback silence duration, the replacement for a
         * negative extendableTimeInMillis, and the upper clamp for timeoutMillis.
         */
        const val DEFAULT_TIMEOUT_MILLIS: Long = 3_600_000L
    }

    override fun onDetectStart() {
        // The watch command runs on GlobalScope and the local pause on the main dispatcher; the
        // two launches are not ordered relative to each other.
        GlobalScope.launch { SendPauseCommand(this@SpeechDetector).invoke() }
        CoroutineScope(Dispatchers.Main)
            .launch { PauseDetectorAction(this@SpeechDetector).invoke() }
    }

    override fun onDetectStop() {
        GlobalScope.launch { SendResumeCommand(this@SpeechDetector).invoke() }
        CoroutineScope(Dispatchers.Main)
            .launch { ResumeDetectorAction(this@SpeechDetector).invoke() }
    }

    override fun onPlayed(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPlayed(this)
    }

    override fun onPaused(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPaused(this)
    }

    override fun onPrepared(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorPrepared(this)
    }

    override fun onStopped(detectorAlgorithm: SensorController) {
        listenerRef?.get()?.onDetectorStopped(this)
    }

    override fun onProgressChanged(v: Double) {
        timeoutSeconds = v
    }

    /**
     * This function is called whenever the [MessageClient] receives a message from the connected Wear device
     * @param speechDetector current [SpeechDetector]
     * @param it the message from the Wear device
     */
    private fun handleMessage(speechDetector: SpeechDetector, it: MessageEvent) {
        val unmarshall = ParcelUtils.unmarshall(it.data, WearableMessageSpeechFromWatch.CREATOR)
        // Messages whose transcript field does not equal tag are ignored.
        if (unmarshall.transcript != speechDetector.tag) return
        when(it.path) {
            "/did-detect" -> {
                // Watch hypotheses go through the same matching with offline = false, so the
                // result lands in keywordOutcome and the extra pair is added to a DETECTED result.
                onKeywordsDetected(unmarshall.alternatives, false, Pair("aw_0_awz.wsdk", "1"))
            }
            "/on-error" -> {
                // Here confidence carries the SpeechRecognizer error code. No-match and timeout
                // count as no speech and defer to resolveOutcome, so they can be combined with the
                // local result; any other code is reported as an error at once.
                if (listOf(ERROR_NO_MATCH, ERROR_SPEECH_TIMEOUT).contains(unmarshall.confidence)) {
                    keywordOutcome = DetectionOutcome.NO_SPEECH
                    resolveOutcome()
                    return
                }
                keywordOutcome = DetectionOutcome.ERROR
                notifyError(unmarshall.confidence, Pair("aw_0_awz.wsdk", "1"))
            }
        }
    }

    @VisibleForTesting
    var messageListener: MessageClient.OnMessageReceivedListener = MessageClient.OnMessageReceivedListener { handleMessage(this, it) }

    init {
        val params = methodTypeData.params as? SpeechParams
        // A SpeechParams silenceStartPosition wins; otherwise a DetectorParams
        // initialInactivityTimeInMillis is used; with neither, the value is null.
        startTimeSeconds = params?.silenceStartPosition?.toSecondsTimestamp() ?:
                (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()
        // "en_US" becomes "en-US"; without SpeechParams the language is "en-US".
        language = params?.language?.replace("_", "-") ?: "en-US"
        val extendedTimeMillis = if (params != null) {
            val time = params.extendableTimeInMillis
            // A negative extendable time means the full DEFAULT_TIMEOUT_MILLIS.
            if (time < 0)
                DEFAULT_TIMEOUT_MILLIS
            else
                time
        } else {
            timeoutSeconds.toMillisecondsTimestamp()
        }
        onDevice = params?.variableListening ?: false
        if (onDevice) {
            duration = InteractivityManager.config.maxMicOpen
            timeoutMillis = InteractivityManager.config.maxMicOpen.toMillisecondsTimestamp()
            silenceMillis = params?.silenceDuration
        } else {
            // Example: not on device, silenceDuration 5000 and extendable 2000 give 7000 ms. With
            // extendable -1 they give 5000 + 3,600,000, which the clamp below cuts to 3,600,000.
            timeoutMillis = params?.silenceDuration ?: DEFAULT_TIMEOUT_MILLIS
            silenceMillis = null
        }
        timeoutMillis += extendedTimeMillis
        // The clamp also turns a negative sum into 0.
        timeoutMillis = timeoutMillis.coerceIn(ZERO_MILLIS, DEFAULT_TIMEOUT_MILLIS)
        recognizer = SpeechRecognizerController(context = AdSdkManager.appContext,
            language = language,
            remainingMillis = timeoutMillis,
            listenStartTime = null,
            isListening = false,
            isPaused = false)
        // A WeakReference, so the recognizer holds no strong reference back to this detector.
        recognizer.listenerRef = WeakReference(this)
        params?.triggerKeywords?.let { keywords[DEFAULT_INDEX] = it }
        params?.multipleKeywords?.let {
            for (x: MultipleKeyWordParams in it) {
                keywords[x.id] = x.triggerKeyword
            }
        }
    }

    /**
     * Notify the listener that an error occurred in detection
     */
    fun notifyError(errorCode: Int, options: Pair<String, String>?) {
        // The guard here does not set finished2; resolveOutcome sets it after its own notifyError
        // calls.
        if (finished2) return
        val result: DetectionResult = when(errorCode) {
            ERROR_NO_MATCH, ERROR_SPEECH_TIMEOUT -> DetectionResult.NO_SPEECH
            else -> DetectionResult.ERROR
        }
        val convertedOptions = options?.let { mutableMapOf(it) }
        // -1 is the code onEvent substitutes when the event is not an Int.
        val errorMessage = if (errorCode == -1) "Unknown error" else "SpeechRecognizer error number $errorCode"
        val error = Error(errorMessage)
        listenerRef?.get()?.onDetectorError(this, error)
        listenerRef?.get()?.onDetectorResult(this, result, convertedOptions)
        resetState()
    }

    /**
     * This function is called whenever [onTagsUpdated] or [handleMessage] receives recognition results
     * @param keywords recognized phrases to match against the configured keywords
     * @param offline true if the results come from the [SpeechRecognizerController] on this device, false if they come from the Wear device
     * @param options extra [Pair] to add to the reported result
     */
    fun onKeywordsDetected(keywords: List<String>?, offline: Boolean, options: Pair<String, String>?) {
        Logger2.log(
            LogType.d,
            tag,
            "keywords ${this.keywords}"
        )
        // Example: hypotheses ["Play the song"] with keywords {0: ["play"]} match
        // case-insensitively as a substring, report index 0 and put "play" in the result. The
        // first match wins, taking hypotheses in order, then map entries, then list entries.
        for (hypothesis in keywords.orEmpty()) {
            for (entry in this.keywords.entries) {
                for (keyword in entry.value) {
                    if (hypothesis.contains(keyword, ignoreCase = true)) {
                        if (offline) {
                            outcome = DetectionOutcome.POSITIVE_OUTCOME
                        } else {
                            keywordOutcome = DetectionOutcome.POSITIVE_OUTCOME
                        }
                        val keywordIndex = entry.key
                        // The outcome is recorded before this check, so a later match still
                        // updates state but is not reported.
                        if (finished2) return
                        finished2 = true
                        val params = methodTypeData.params as? SpeechParams
                        // Vibrates unless vibrate is explicitly false; no params also vibrates.
                        if (params?.vibrate != false) {
                            BaseDetector.vibrate()
                        }
                        listenerRef?.get()?.onDetectorDetected(
                            this,
                            keywordIndex
                        )
                        // An options pair whose key is TRIGGER_KEYWORD_KEY would overwrite the
                        // matched keyword.
                        val doubles = mutableMapOf<String, Any>(Pair(TRIGGER_KEYWORD_KEY, keyword))
                        if (options != null) doubles[options.first] = options.second
                        listenerRef?.get()?.onDetectorResult(this, DetectionResult.DETECTED, doubles)
                        resetState()
                        return
                    }
                }
            }
        }
        // Reached when nothing matched, including a null or empty hypothesis list.
        if (offline) {
            outcome = DetectionOutcome.NEGATIVE_OUTCOME
        } else {
            keywordOutcome = DetectionOutcome.NEGATIVE_OUTCOME
        }
        resolveOutcome()
    }

    /**
     * Notify the listener that nothing has been detected
     */
    fun notifyNotDetected (options: Pair<String, String>?) {
        if (finished2) return
        finished2 = true
        listenerRef?.get()?.onDetectorIdle(this)
        val convertedOptions = options?.let { it -> mutableMapOf(it) }
        listenerRef?.get()?.onDetectorResult(this, DetectionResult.NOT_DETECTED, convertedOptions)
        resetState()
    }

    /**
     * Determine what to tell the listener
     */
    fun resolveOutcome() {
        val hasNodes = this.nodes?.size ?: 0 > 0
        when {
            // With nodes present, both sources must reach NEGATIVE_OUTCOME or NO_SPEECH before
            // anything is reported; combinations that are still NOT_FINISHED or ERROR fall through
            // and report nothing.
            hasNodes -> {
                if (outcome == DetectionOutcome.NEGATIVE_OUTCOME && keywordOutcome == DetectionOutcome.NEGATIVE_OUTCOME) {
                    notifyNotDetected(null)
                }
                if (outcome == DetectionOutcome.NEGATIVE_OUTCOME && keywordOutcome == DetectionOutcome.NO_SPEECH) {
                    notifyNotDetected(null)
                }
                if (outcome == DetectionOutcome.NO_SPEECH && keywordOutcome == DetectionOutcome.NEGATIVE_OUTCOME) {
                    // Local no speech combined with a watch negative is reported as not detected,
                    // with the extra pair.
                    notifyNotDetected(Pair("aw_0_awz.wsdk", "1"))
                }
                if (outcome == DetectionOutcome.NO_SPEECH && keywordOutcome == DetectionOutcome.NO_SPEECH) {
                    if (!finished2) {
                        // Both sides report no speech, so two error reports go out, the second
                        // with the extra pair. notifyError does not set finished2, so both pass
                        // its guard; finished2 is set afterwards.
                        notifyError(ERROR_SPEECH_TIMEOUT, null)
                        notifyError(ERROR_SPEECH_TIMEOUT, Pair("aw_0_awz.wsdk", "1"))
                    } else {
                        return
                    }
                    finished2 = true
                }
            }
            // Without nodes, only the local outcome decides.
            outcome == DetectionOutcome.NEGATIVE_OUTCOME -> notifyNotDetected(null)
            outcome == DetectionOutcome.NO_SPEECH -> {
                if (!finished2) {
                    notifyError(ERROR_SPEECH_TIMEOUT, null)
                    finished2 = true
                }
            }
        }
    }

    override fun onEvent(detectorAlgorithm: SensorController, e: Any) {
        // Events that are not an Int become -1, reported as "Unknown error".
        val errorCode = (e as? Int) ?: -1
        if (listOf(ERROR_NO_MATCH, ERROR_SPEECH_TIMEOUT).contains(errorCode)) {
            outcome = DetectionOutcome.NO_SPEECH
            resolveOutcome()
            return
        }
        outcome = DetectionOutcome.ERROR
        notifyError(errorCode, null)
    }


    override fun onTagsUpdated(detectorAlgorithm: SensorController, tags: List<String>?) {
        // Local recognizer results are matched with offline = true, so they set outcome.
        onKeywordsDetected(tags, true, null)
    }

    override fun onCompleted(detectorAlgorithm: SensorController) {
        // With no appContext there is no client and the listener is not removed, but
        // notifyListener still runs.
        val client = AdSdkManager.appContext?.let { context ->
            Wearable.getMessageClient(context)
        }
        client?.removeListener(messageListener)
        notifyListener()
    }

    override fun onActivated() {
        val client = AdSdkManager.appContext?.let { context ->
            Wearable.getMessageClient(context)
        }
        // The listener is registered before the start commands are launched.
        client?.addListener(messageListener)
        GlobalScope.launch { SendStartCommand(this@SpeechDetector).invoke() }
        CoroutineScope(Dispatchers.Main)
            .launch { StartDetectorAction(this@SpeechDetector).invoke() }
    }

    override fun onDeactivated() {
        // The message listener stays registered here; only onCompleted removes it.
        GlobalScope.launch { SendStopCommand(this@SpeechDetector).invoke() }
        CoroutineScope(Dispatchers.Main)
            .launch { StopDetectorAction(this@SpeechDetector).invoke() }
    }
}
