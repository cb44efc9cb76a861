/*
 * Reads interactive-ad configuration and turns ad payloads into runnable interactive handlers.
 * `initialize` stores the config, decodes optional zero-config speech data into an
 * `EventContainer`, and registers the module provider and a foreground listener; `release` undoes
 * this and empties all shared state. `parseEventContainer` decodes a URL-encoded JSON payload into
 * events and pairs a detector with a map of actions for each one. It merges same-language
 * zero-config keywords into speech events, and either builds an `InteractiveAdHandler` or, for
 * variable-listening speech, an extended `CompanionAd2`. `dispatchEvent` routes events to the
 * listener weakly registered for a player, pruning cleared references first.
 */
package app.res

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.ad.core.analytics.defaultAnalyticsParams
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactiveadinternal.config.ConfigInteractiveAd
import com.obleno.interactiveadinternal.loading.DetectionId
import com.obleno.interactiveadinternal.internal.model.Event
import com.obleno.interactiveadinternal.internal.model.EventContainer
import com.obleno.interactiveadinternal.internal.model.InAppNotificationParams
import com.obleno.interactiveadinternal.internal.model.MethodTypeData
import com.obleno.interactiveadinternal.internal.model.MultipleKeyWordParams
import com.obleno.interactiveadinternal.internal.model.PlayMediaFileParams
import com.obleno.interactiveadinternal.internal.model.SpeechParams
import com.obleno.interactiveadinternal.internal.model.helper.ActionAdapter
import com.obleno.interactiveadinternal.internal.model.helper.DataToStringAdapter
import com.obleno.interactiveadinternal.internal.model.helper.MethodAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import callbacks.AdObserverImpl
import callbacks.InteractiveAdRegistry
import ad.module.AdComponent
import ad.module.AdDataForModules
import ad.module.AdObserver
import ad.module.AdPlayback
import ad.module.ModuleManager
import ad.sdk.AdSdkManager
import app.ads.AdPlayer2
import app.inappnotification.InteractiveAdDialogController
import app.interactive.InteractivityListener
import app.interactive.ad.CompanionAd2
import actions.Action
import actions.ActionFactory
import actions.ExtendAdAction
import detection.DetectorFactory
import shake.detector.WearableShakeDetector
import speech.SpeechDetector
import tap.detect.TapTapDetector
import player.cache.bridge.CacheBridge
import app.logging.Logger2
import interactive.ad.InteractiveAdHandler
import handler.InteractiveAdHandlerListener
import kotlin.reflect.KClass
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Central coordinator that evaluates [ConfigInteractiveAd] data, parses event containers from ad data into
 * interactive ad handlers, dispatches [InteractivityEvent]s to registered listeners, and handles the
 * zero-config speech container.
 */
object InteractivityManager : AdComponent<ConfigInteractiveAd>, AdSdkManager.ForegroundListener {

    /**
     * Set only by `initialize` when the speech config decodes; it stays null when speech is empty
     * or does not match the model, which turns off keyword merging in `parseEventContainer`.
     */
    private var zeroConfigContainer: EventContainer? = null

    /**
     * Replaced by `initialize` with the given or default config, and reset to defaults by
     * `release`.
     */
    var config: ConfigInteractiveAd = ConfigInteractiveAd()

    /**
     * Makes `initialize` and `release` idempotent. A second `initialize` only runs the callback
     * and does not re-read the new config; a `release` before any `initialize` does nothing.
     */
    private var initialized: Boolean = false

    override val type: KClass<ConfigInteractiveAd> = ConfigInteractiveAd::class

    /**
     * Builds a fresh default instance on every read rather than sharing one.
     */
    override val default: ConfigInteractiveAd
        get() = ConfigInteractiveAd()

    override val name: String = "interactiveAd"

    // Clamps the configured interval to [minInterval, maxInterval]
    override fun sanitizeConfig(config: Any): ConfigInteractiveAd {
        // Input of any other type falls through to a default config. For example, maxMicOpen 2.0
        // becomes 5.0, 45.0 becomes 30.0, and 12.0 is kept. All other fields are copied unchanged.
        val interactiveAdConfig = config as? ConfigInteractiveAd
        if (interactiveAdConfig != null) {
            val interval = interactiveAdConfig.maxMicOpen.coerceAtLeast(minInterval).coerceAtMost(maxInterval)
            return ConfigInteractiveAd(
                interactiveAdConfig.enabled,
                interactiveAdConfig.enableAWSTranscriber,
                interval,
                interactiveAdConfig.ignoreSilenceDuration,
                interactiveAdConfig.speech
            )
        }
        return ConfigInteractiveAd()
    }

    /**
     * The callback runs in both the already-initialized path and the normal path, so callers can
     * always rely on it being invoked once per call.
     */
    override fun initialize(config: ConfigInteractiveAd?, callback: (() -> Unit)?) {
        if (initialized) {
            callback?.invoke()
            return
        }
        initialized = true
        val resolvedConfig = config ?: ConfigInteractiveAd()
        this.config = resolvedConfig
        // `fromJsonValue` maps the already-parsed speech value onto the model. Only
        // `JsonDataException` is caught; on a mismatch the container stays null and startup
        // continues.
        if (resolvedConfig.speech.isNotEmpty()) {
            try {
                val adapter = moshi.adapter(EventContainer::class.java)
                zeroConfigContainer = adapter.fromJsonValue(resolvedConfig.speech)
            } catch (exception: JsonDataException) {
                println("expected 'speech' data in zero config does not match model $exception")
            }
        }
        // Registers the observer provider and foreground listener; `release` removes the same two
        // objects in the same pairing.
        ModuleManager.addModule(provider)
        AdSdkManager.addListener(this)
        callback?.invoke()
    }

    /**
     * Only a switch to foreground has an effect: each queued action is started, then the queue is
     * emptied so actions are not started twice. Going to background leaves the queue untouched.
     */
    override fun onForegroundChanged(foreground: Boolean) {
        if (foreground) {
            pendingAds.apply {
                forEach { it.start() }
                clear()
            }
        }
    }

    /**
     * Unregisters first, then stops every detector across all players and ad data before the maps
     * are cleared, so no handler keeps listening after release.
     */
    override fun release() {
        if (!initialized) {
            return
        }
        initialized = false
        AdSdkManager.removeListener(this)
        ModuleManager.removeModule(provider)
        // `adsByPlayer` nests player, then ad data, then a list of handlers, so two flattening
        // steps reach every handler.
        adsByPlayer.values.flatMap { it.values.flatten() }.forEach { it.stopDetector() }
        adsByPlayer.clear()
        extendedAdsByPlayer.clear()
        adManagerListeners.clear()
        pendingAds.clear()
        this.config = ConfigInteractiveAd()
    }

    /**
     * Skips everything unless the player reports ready. Only `ExtendAdAction`s with
     * `PlayMediaFileParams` are considered, and `return@forEach` skips just the current action.
     */
    private fun cacheMediaFiles(adPlayer: AdPlayback, actions: LinkedHashMap<Int, Action>, companionAdData: AdDataForModules) {
        if (adPlayer.player?.isReady != true) {
            return
        }
        actions.values.forEach { action ->
            if (action is ExtendAdAction) {
                val params = action.getActionData().params as? PlayMediaFileParams ?: return@forEach
                val mediaUrl = params.mediaFile
                // A missing or empty media URL is reported through analytics instead of being
                // cached.
                if (mediaUrl.isNullOrEmpty()) {
                    reportPrecacheError(companionAdData, adPlayer)
                } else {
                    CacheBridge.addToCache(mediaUrl)
                }
            }
        }
    }

    /**
     * Returns handlers and extended companion ads as two lists. Both lists are empty when
     * `playerUrl` is null or empty, or when the JSON decodes to null.
     */
    internal fun parseEventContainer(adPlayer: AdPlayback, adData: AdDataForModules): Pair<List<InteractiveAdHandler>, List<CompanionAd2>> {
        val interactiveAdList = mutableListOf<InteractiveAdHandler>()
        val companionAdList = mutableListOf<CompanionAd2>()
        adData.playerUrl?.takeIf { it.isNotEmpty() }?.let { rawPayload ->
            val decodedPayload = Uri.decode(rawPayload.replace("+", ""))
            val sanitizedPayload = decodedPayload.replace("\n", "")
            try {
                moshi.adapter(EventContainer::class.java).fromJson(sanitizedPayload)?.events?.let { events ->
                    events.forEach { eventModel ->
                        var detector = DetectorFactory().createDetector(eventModel.method)
                        val action = ActionFactory().createAction(eventModel.actionType)
                        println("InteractivityManager:: " + "${detector?.methodData?.id} / ${action?.getActionData()?.actionId}")
                        var speechParams: SpeechParams? = null

                        // Keys are 0 for an event's single action, a button id for dialogs, and a
                        // keyword id for speech keywords. A later entry with the same key
                        // overwrites the earlier one, and insertion order is kept.
                        val actions = linkedMapOf<Int, Action>()
                        // Detector types not listed here, and a null detector, leave the map
                        // empty, so the check below drops the event.
                        when (detector) {
                            is WearableShakeDetector -> {
                                action?.let { actions[0] = it }
                            }
                            is InteractiveAdDialogController -> {
                                (eventModel.method.params as? InAppNotificationParams)?.buttons?.forEach { button ->
                                    ActionFactory().createAction(button.actionType)?.let { buttonAction ->
                                        actions[button.id] = buttonAction
                                    }
                                }
                            }
                            is SpeechDetector -> {
                                action?.let { actions[0] = it }
                                speechParams = eventModel.method.params as? SpeechParams
                                // Read here only to test for emptiness; the filtered list below is
                                // taken from the container again.
                                val zeroConfig = zeroConfigContainer?.events
                                // Merging is skipped for CompanionAd2 data, when the zero-config
                                // container is missing or empty, and when the event has no
                                // SpeechParams.
                                if (speechParams != null && !zeroConfig.isNullOrEmpty() && adData !is CompanionAd2) {
                                    val language = speechParams.language

                                    // Zero-config speech events in the same language contribute extra keywords
                                    val filteredZeroEvents = if (language != null) {
                                        zeroConfigContainer?.events
                                            ?.filter { it.method.id == DetectionId.SPEECH && (it.method.params as? SpeechParams)?.language.equals(language, ignoreCase = true) }
                                            ?: emptyList()
                                    } else {
                                        emptyList()
                                    }

                                    // Example: the ad defines keyword A, and two same-language
                                    // zero events carry trigger keywords and actions, so the
                                    // merged list is [A, Z1, Z2]. Zero events missing an action or
                                    // trigger keywords are skipped.
                                    if (filteredZeroEvents.isNotEmpty()) {
                                        val mergedKeywords = mutableListOf<MultipleKeyWordParams>()
                                        speechParams.multipleKeywords?.let { mergedKeywords.addAll(it) }

                                        filteredZeroEvents.forEach { zeroEvent ->
                                            val zeroSpeechParams = zeroEvent.method.params as? SpeechParams
                                            val zeroAction = zeroEvent.actionType
                                            if (zeroAction != null && zeroSpeechParams?.triggerKeywords != null) {
                                                mergedKeywords.add(
                                                    MultipleKeyWordParams(
                                                        triggerKeyword = zeroSpeechParams.triggerKeywords,
                                                        action = zeroAction
                                                    )
                                                )
                                            }
                                        }

                                        // Only `multipleKeywords` differs from the ad's own
                                        // params; every other field is copied.
                                        val mergedParams = SpeechParams(
                                            triggerKeywords = speechParams.triggerKeywords,
                                            multipleKeywords = mergedKeywords,
                                            language = speechParams.language,
                                            silenceStartPosition = speechParams.silenceStartPosition,
                                            silenceDuration = speechParams.silenceDuration,
                                            variableListening = speechParams.variableListening,
                                            extendableTimeInMillis = speechParams.extendableTimeInMillis,
                                            initialInactivityTimeInMillis = speechParams.initialInactivityTimeInMillis,
                                            vibrate = speechParams.vibrate,
                                            isExtendedAd = speechParams.isExtendedAd
                                        )

                                        speechParams = mergedParams
                                        // The detector built earlier is discarded. If the factory
                                        // returns null here, the event is dropped by the check
                                        // below.
                                        detector = DetectorFactory().createDetector(
                                            MethodTypeData(
                                                id = eventModel.method.id,
                                                params = mergedParams,
                                                notifications = eventModel.method.notifications,
                                                trackingEvents = eventModel.method.trackingEvents
                                            )
                                        )
                                    }
                                }

                                // Runs whether or not merging happened, so each keyword's action,
                                // including the merged zero-config ones, gets registered under
                                // that keyword's id.
                                speechParams?.multipleKeywords?.forEach { keyword ->
                                    ActionFactory().createAction(keyword.action)?.let { keywordAction ->
                                        actions[keyword.id] = keywordAction
                                    }
                                }
                            }
                            is TapTapDetector -> {
                                action?.let { actions[0] = it }
                            }
                        }
                        // A handler or companion ad is produced only when a detector exists and at
                        // least one action was registered.
                        if (detector != null && actions.values.isNotEmpty()) {
                            // A variable-listening speech event that is not already extended
                            // becomes an extended companion ad instead of a handler. Because the
                            // copy has `isExtendedAd` true, re-parsing its payload takes the
                            // handler branch, so the cycle ends.
                            if (detector is SpeechDetector && speechParams?.variableListening == true && !speechParams.isExtendedAd) {
                                companionAdList.add(constructExtendedAd(adData, speechParams, eventModel))
                            } else {
                                cacheMediaFiles(adPlayer, actions, adData)
                                // Every handler gets a weak reference to the shared
                                // `eventListener`, which this object holds strongly.
                                interactiveAdList.add(InteractiveAdHandler(adPlayer, adData, detector, actions).apply { listener = WeakReference(eventListener) })
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                Logger2.log(LogType.e, "InteractivityManager", exception.message ?: "")
            }
        }
        return Pair(interactiveAdList, companionAdList)
    }

    /**
     * A null listener unregisters the player; a non-null one replaces any earlier registration for
     * the same player.
     */
    fun registerListener(adBaseManager: AdPlayer2, listener: InteractivityListener?) {
        purgeStaleListeners()
        if (listener != null) {
            adManagerListeners[adBaseManager] = WeakReference(listener)
        } else {
            adManagerListeners.remove(adBaseManager)
        }
    }

    /**
     * Keys are copied into a list first so entries can be removed while iterating without a
     * concurrent modification error.
     */
    internal fun purgeStaleListeners() {
        adManagerListeners.keys.toList().forEach { adPlayer ->
            val reference = adManagerListeners[adPlayer]
            if (reference?.get() == null) {
                adManagerListeners.remove(adPlayer)
            }
        }
    }

    // Builds a companion ad that carries the speech event as an extended (variable listening) ad
    private fun constructExtendedAd(companionAdData: AdDataForModules, speechParams: SpeechParams, eventModel: Event): CompanionAd2 {
        // The extended copy resets silenceStartPosition and initialInactivityTimeInMillis to 0
        // and forces variableListening and isExtendedAd to true. All other fields are carried
        // over.
        val extendedParams = SpeechParams(
            triggerKeywords = speechParams.triggerKeywords,
            multipleKeywords = speechParams.multipleKeywords,
            language = speechParams.language,
            silenceStartPosition = 0L,
            silenceDuration = speechParams.silenceDuration,
            variableListening = true,
            extendableTimeInMillis = speechParams.extendableTimeInMillis,
            initialInactivityTimeInMillis = 0L,
            vibrate = speechParams.vibrate,
            isExtendedAd = true
        )
        val methodTypeData = MethodTypeData(
            id = eventModel.method.id,
            params = extendedParams,
            notifications = eventModel.method.notifications,
            trackingEvents = eventModel.method.trackingEvents
        )
        val extendedEvent = Event(method = methodTypeData, actionType = eventModel.actionType)
        // A null id yields just "-VLT".
        val extendedCompanionAdIdentifier = (companionAdData.id ?: "") + "-VLT"
        val eventContainer = EventContainer(events = listOf(extendedEvent))
        var encodedEvent: String?
        try {
            encodedEvent = Uri.encode(moshi.adapter(EventContainer::class.java).toJson(eventContainer))
        } catch (exception: Exception) {
            encodedEvent = null
        }
        // Presentation fields are copied from the source ad data, so the companion keeps the
        // original title, placement, creative, skippability and companions.
        val resultExtendedCompanionAd: CompanionAd2 = CompanionAd2(
            mediaId = extendedCompanionAdIdentifier,
            url = encodedEvent,
            companionBody = companionAdData.title2,
            companionResourceType = companionAdData.companionResourceType,
            companion = companionAdData.placement,
            interactiveInfo = companionAdData.creative2,
            skippable = companionAdData.isSkippable,
            allCompanionsList = companionAdData.companions
        )
        println("InteractivityManager: constructExtendedAd: extendedAdData = $encodedEvent")
        return resultExtendedCompanionAd
    }

    @VisibleForTesting
    fun reportPrecacheError(adData: AdDataForModules, adBaseManagerForModules: AdPlayback): Unit? {
        val params = mutableMapOf<String, Any>()
        params += defaultAnalyticsParams(adBaseManagerForModules, adData, null)
        params["precacheEnabled"] = true
        params["error"] = SDKError.SDKErrorCode.MISSING_URL.rawValue.toString()

        val lifecycle = adBaseManagerForModules.analyticsLifecycle
        // Custom params are attached only when the lifecycle, its custom data and that data's
        // params are all non-null.
        val customData = if (lifecycle != null && lifecycle.customData != null && lifecycle.customData!!.params != null) lifecycle.customData!!.params else null
        val customParams = customData?.toMutableMap()
        val taggedEvent = AnalyticsEvent(
            "interactive-manager-schedule-precache-error",
            "IADS",
            AnalyticsCollector.Level.ERROR,
            params,
            customParams
        )

        return AdSdkManager.store?.track(taggedEvent)
    }

    /**
     * Stale entries are purged first. The lookup key is the playback object itself, so only a
     * listener registered with that same instance receives the event; with no match, the event is
     * dropped silently.
     */
    internal fun dispatchEvent(adPlayer: AdPlayback, adData: AdDataForModules, event: InteractivityEvent) {
        purgeStaleListeners()
        val listener = adManagerListeners[adPlayer]?.get()
        listener?.onInteractivityEvent(adPlayer, adData, event)
    }

    /**
     * Shared by zero-config decoding, payload parsing and extended-ad encoding, so the custom
     * action, method and data adapters apply to all three.
     */
    private val moshi = Moshi.Builder()
        .add(ActionAdapter())
        .add(MethodAdapter())
        .add(DataToStringAdapter())
        .build()

    /**
     * Actions waiting for the app to return to foreground. The copy-on-write list lets iteration
     * in `onForegroundChanged` run over a snapshot.
     */
    var pendingAds = CopyOnWriteArrayList<Action>()

    @VisibleForTesting
    val adsByPlayer: MutableMap<AdPlayback, MutableMap<AdDataForModules, MutableList<InteractiveAdHandler>>> = LinkedHashMap()
    val extendedAdsByPlayer: MutableMap<AdPlayback, MutableMap<AdDataForModules, MutableList<AdDataForModules>>> = LinkedHashMap()
    /**
     * Weak references keep registered listeners from being held alive by this singleton; cleared
     * ones are pruned on register and dispatch.
     */
    val adManagerListeners: MutableMap<AdPlayer2, WeakReference<InteractivityListener>> = LinkedHashMap()
    val eventListener: InteractiveAdHandlerListener = InteractiveAdRegistry()
    val provider: AdObserver = AdObserverImpl()

    /**
     * Lower and upper bounds applied to maxMicOpen in `sanitizeConfig`.
     */
    private const val minInterval = 5.0

    private const val maxInterval = 30.0
}
