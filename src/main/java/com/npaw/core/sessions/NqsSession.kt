/*
 * Wraps a CoreSession as an app analytics session that sends session events through one background
 * queue and sends beats directly. execute adds the parameter names listed for each event in
 * PARAMS_MAP, notifies the send listeners and queues a SessionRequest. A single IO coroutine takes
 * requests in order and hands them to CoreAnalytics.pushData, first initializing any session still
 * in INIT. Beats come from a Timer calling onTimerEvent and skip the queue. destroy sets the
 * destroying flag, cancels the worker and queues a sentinel, then marks the instance destroyed
 * once the worker ends or after a one-second wait; after that, execute and beats are ignored.
 */
package com.npaw.core.sessions

import android.os.SystemClock
import com.npaw.core.CoreAnalytics
import com.npaw.core.util.Timer
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.repository.ParamsRepository
import com.npaw.shared.core.sessions.Session
import com.npaw.shared.extensions.Log
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The wrapped session's config and the session itself go to the Session base, which holds state
 * and listeners; the wrapped session is only told of expiry, disposal and stop.
 */
internal class NqsSession(
    private val eventConsumer: EventConsumer,
    private val httpMethod: HttpMethod,
    private val coreAnalytics: CoreAnalytics,
    private val paramsRepository: ParamsRepository,
    private val arraySendListeners: List<OnSendRequestListener>,
    internal val session: CoreSession
) : Session(session.config, session), Timer.TimerEventListener {

    companion object {
        private const val DEFAULT_SESSION_TIMEOUT_MS = 1_200_00L // 2 min
        /**
         * Passed unchanged to ExpirationManager as the maximum session duration; unlike the
         * timeout, config cannot change it here.
         */
        private const val DEFAULT_MAX_DURATION_SESSION_MS = 2 *24*60*60*1_000L   // 2 days
    }

    /**
     * Records whether beats were requested, so the READY listener can restart them; stopBeats
     * clears it.
     */
    @Volatile
    var beatsRunning: Boolean = false
    /**
     * Beats are sent only after this is set by queuing a start event.
     */
    private var startSent: Boolean = false

    /**
     * Stays 0 until startBeats first runs; after that it holds the last beat time, and
     * executeBeats reports the gap from it as diffTime.
     */
    private var lastSentElapsedRealtime: Long = 0L
    var timer: Timer? = null

    /**
     * Built with the timeout computed at construction, while later checks pass a freshly computed
     * timeout.
     */
    private val expirationManager: ExpirationManager = ExpirationManager(this, sessionTimeoutMs, DEFAULT_MAX_DURATION_SESSION_MS)

    /**
     * Listener for session state changes.
     * Delays initialization until first access.
     */
    private val listener: (Session.State, Session.State) -> Unit by lazy {
        { _, newState ->
            if (newState == Session.State.READY) {
                // Returning to READY restarts the timer only if beats were running, which may also
                // send a catch-up beat.
                if (beatsRunning) startBeats()
            } else if (newState == Session.State.EXPIRED) {
                // Expiry of this session is mirrored onto the wrapped CoreSession.
                this.session.updateState(Session.State.EXPIRED)
            } else if (newState == Session.State.STOPPED) {
                // Once STOPPED, the listener detaches itself and receives no further changes.
                removeListener()
            }
        }
    }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this runs
        // before the queue, scopes and worker declared below exist.
        addStateListener(listener)
        this.coreAnalytics.registerCommonVariable("appAnalytics", "appSession", this)
    }

    /**
     * Main request queue with a max limit.
     */
    private val requestQueue = LinkedBlockingDeque<SessionRequest>()
    /**
     * The check is size > 100, so a request is rejected only when 101 are already waiting; at
     * exactly 100 one more is accepted.
     */
    private final val REQUEST_QUEUE_LIMIT = 100
    /**
     * Sentinel queued by destroy; executeRequest compares each taken request against it with ==.
     */
    private val DESTROY_SERVICE_REQUEST = SessionRequest("DESTROY_SERVICE", mutableMapOf(), this)

    /**
     * Set when the worker completes or when destroy's wait ends.
     */
    private val destroyed = AtomicBoolean(false)
    /**
     * Set by the first destroy call and never cleared.
     */
    private val destroying = AtomicBoolean(false)

    /**
     * Scope used when safely destroying coroutines in [destroy].
     */
    private val destroyScope = CoroutineScope(
        Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Log.core.error("Error destroying NQSAnalyticsService: $exception")
        }
    )

    /**
     * Exception handler for the main background coroutine.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.core.error("NqsSession err: $exception")
    }

    /**
     * Main coroutine scope for background work.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)

    /**
     * Launch coroutine that consumes from the queue.
     * Once the coroutine completes, we mark 'destroyed' = true.
     */
    private val requestJob = coroutineScope.launch {
        // The queue, sentinel and scope must be declared above this launch. After cancellation
        // isActive is false, but the loop continues while requests remain, so those queued before
        // the sentinel still run.
        while (this.isActive || requestQueue.size > 0) {
            executeRequest()
        }
    }.invokeOnCompletion {
        // Runs on normal end or cancellation, which is what destroy's polling waits for.
        destroyed.set(true)
    }

    /**
     * Queues a send request for the given event, unless the session
     * is destroying or already destroyed.
     */
    @JvmOverloads
    fun execute(
        event: String?,
        params: Map<String, String>? = emptyMap(),
        onSuccessCallback: (() -> Unit)? = {},
        onFailCallback: (() -> Unit)? = {},
        session: Session? = null
    ) {
        // Checked first, so no listener hears of events once destroy has begun.
        if (isDestroying || isDestroyed) {
            return
        }

        // Null callbacks become no-ops, and null params become an empty map.
        val onSendSuccess = onSuccessCallback ?: {}
        val onSendFail = onFailCallback ?: {}

        val sendParams = params ?: emptyMap()

        if (event == null) {
            Log.core.warn("`execute` : wrong params, event is null. Ignoring...")
            return
        }

        val paramsList = LinkedList<String>()
        // An event not in PARAMS_MAP gets an empty key list, so only the caller's params go to the
        // repository.
        PARAMS_MAP[event]?.let { paramsList.addAll(it) }

        val map = paramsRepository.getParams(
            paramsList,
            sendParams
        ).toMap()

        // willSendRequest fires before the limit check, so a rejected event is announced but never
        // reported through didSendRequest.
        for (sendListener in arraySendListeners) {
            sendListener.willSendRequest(event, map)
        }

        // Locking makes the size check and add one step between callers of execute; the worker's
        // take does not lock this monitor.
        synchronized(requestQueue) {
            if (requestQueue.size > REQUEST_QUEUE_LIMIT) {
                Log.core.error("Request queue limit exceeded on NqsSession. Discarded data to ${eventConsumer.name} ->  $event - $map")
                onSendFail.invoke()
                return
            }

            // The wrapped callbacks report didSendRequest with true or false before running the
            // caller's callback; the target session defaults to this instance.
            requestQueue.add(
                SessionRequest(
                    event, map, session ?: this, onSuccessCallback = {
                        for (sendListener in arraySendListeners) {
                            sendListener.didSendRequest(event, map, true)
                        }
                        onSendSuccess()
                    }, onFailCallback = {
                        for (sendListener in arraySendListeners) {
                            sendListener.didSendRequest(event, map, false)
                        }
                        onSendFail()
                    })
            )
        }

        // Set as soon as the start event is queued, not when it is delivered.
        if (event == "infinity/session/start") {
            startSent = true
        }
    }

    /**
     * Builds and returns beats params.
     */
    private fun executeBeats(): Map<String, String> {
        // Example: a previous beat at 10_000 and now 40_000 gives diffTime "30000";
        // elapsedRealtime keeps counting during deep sleep.
        val now = SystemClock.elapsedRealtime()
        val diffTime = now - lastSentElapsedRealtime
        // The baseline moves before the push, so the next beat measures from now even if this one
        // fails.
        lastSentElapsedRealtime = now

        val param = mutableMapOf(
            "diffTime" to diffTime.toString()
        )

        val paramsList = LinkedList<String>()
        PARAMS_MAP["infinity/session/beat"]?.let { paramsList.addAll(it) }

        val map = paramsRepository.getParams(
            paramsList,
            param
        ).toMap()

        return map
    }

    // ---------------------------------------------------------
    // Private methods
    // ---------------------------------------------------------

    /**
     * Executes each queued request. Once we have the DESTROY_SERVICE_REQUEST sentinel,
     * we clear the queue and finalize.
     */
    private suspend fun executeRequest() {
        // take blocks the IO thread until something arrives; after destroy, the sentinel is what
        // wakes it.
        var request = requestQueue.take()

        // The sentinel drops anything queued behind it; with the scope cancelled and the queue
        // empty, the loop then ends.
        if (request == DESTROY_SERVICE_REQUEST) {
            requestQueue.clear()
            return
        }

        // A session still in INIT is initialized first and its request retried after a short delay
        if (request.session.state == Session.State.INIT && currentEventConsumer == EventConsumer.NQS) {
            // putFirst keeps the request at the head, so it is retried before later ones and keeps
            // being retried while its session stays in INIT. With BLACK_HOLE the request skips
            // this and goes straight to pushData.
            requestQueue.putFirst(request)
            request.session.init()
            // If destroy has cancelled the scope, this delay throws and ends the worker.
            delay(50)
        } else {
            // The consumer is read at send time, so turning analytics off sends already queued
            // requests to BLACK_HOLE.
            coreAnalytics.pushData(
                currentEventConsumer,
                request.service,
                httpMethod,
                request.params,
                this,
                request.onSuccessCallback,
                request.onFailCallback
            )
        }
    }

    private fun forceSendBeat() {
        if (isDestroying || isDestroyed) {
            return
        }

        // isActive() runs the expiration check first, so an expired session sends no beat.
        if (startSent && isActive()) {
            val beatMap = executeBeats()

            for (sendListener in arraySendListeners) {
                sendListener.willSendRequest(
                    "infinity/session/beat", beatMap
                )
            }
            // Beats are pushed on the calling thread rather than queued, so neither the queue
            // limit nor the order of queued events applies to them.
            coreAnalytics.pushData(
                currentEventConsumer,
                "infinity/session/beat",
                httpMethod,
                beatMap,
                this,
                onSuccessCallback = {
                    for (sendListener in arraySendListeners) {
                        sendListener.didSendRequest(
                            "infinity/session/beat", beatMap, true
                        )
                    }
                },
                onFailCallback = {
                    for (sendListener in arraySendListeners) {
                        sendListener.didSendRequest(
                            "infinity/session/beat", beatMap, false
                        )
                    }
                }
            )
        }
    }

    /**
     * Event consumer to use, or BLACK_HOLE when analytics are disabled.
     */
    private val currentEventConsumer: EventConsumer
        get() {
            return if (!coreAnalytics.isEnabled) {
                EventConsumer.BLACK_HOLE
            } else {
                eventConsumer
            }
        }

    private val PARAMS_MAP: Map<String, List<String>>
        get() {
            // A new map is built on each access; keys are service paths, values the parameter
            // names asked of ParamsRepository.
            return mapOf(
                "infinity/session/start" to listOf(
                    "appName",
                    "appReleaseVersion",
                    "contentLanguage",
                    "connectionType",
                    "deviceInfo",
                    "deviceUUID",
                    "dimensions",
                    "ip",
                    "isp",
                    "language",
                    "libVersion",
                    "navContext",
                    "obfuscateIp",
                    "privacyProtocol",
                    "param1",
                    "param2",
                    "param3",
                    "param4",
                    "param5",
                    "param6",
                    "param7",
                    "param8",
                    "param9",
                    "param10",
                    "param11",
                    "param12",
                    "param13",
                    "param14",
                    "param15",
                    "param16",
                    "param17",
                    "param18",
                    "param19",
                    "param20",
                    "referer",
                    "username",
                    "profileId",
                    "userType",
                    "adsBlocked",
                    "edid",
                    "triggeredEvents"
                    ),
                "infinity/session/event" to listOf(
                    "navContext",
                    "triggeredEvents"
                    ),
                "infinity/session/nav" to listOf(
                    "navContext",
                    "username",
                    "profileId",
                    "triggeredEvents"
                    ),
                "infinity/session/beat" to listOf(
                    "sessionMetrics"
                    ),
                "infinity/session/stop" to listOf(
                    "sessionMetrics",
                    "triggeredEvents"
                    )
            )
        }

    /**
     * Determines the session timeout from config, or the default if not set.
     */
    private val sessionTimeoutMs: Long
        get() {
           // sessionTime is multiplied by 1000: 300 gives 300_000 ms, while 0 or a negative value
           // falls back to the 120_000 ms default.
           return config.sessionTime.takeIf { it > 0 }?.let {
                it * 1000L
            } ?: DEFAULT_SESSION_TIMEOUT_MS
        }

    /**
     * Removes our external listener from [addStateListener].
     */
    internal fun removeListener() {
        // Called from the STOPPED branch of the listener and from destroy.
        removeStateListener(listener)
    }

    /**
     * Cancels the given scope, ignoring any exception thrown while cancelling.
     */
    private fun safeCancel(scope: CoroutineScope, message: String? = null, cause: Throwable? = null) {
        try {
            if (message != null) {
                // With a message, cancel builds a CancellationException that carries it and the
                // cause.
                scope.cancel(message, cause)
            } else {
                scope.cancel()
            }
        } catch (_: Exception) {
            // no-op
        }
    }

    /**
     * Destroys the session:
     *  - Stops beats
     *  - Cancels the main coroutine
     *  - Puts a sentinel in the queue
     *  - Waits (up to 1s) for the requestJob to finish
     *  - Notifies session state
     */
    fun destroy() {
        // getAndSet lets only the first caller through; later or concurrent calls return at once.
        if (isDestroyed || destroying.getAndSet(true)) {
            return
        }

        // destroying is already true, so the beat that stopBeats forces returns without sending;
        // only the flag and the timer are affected.
        stopBeats()

        // Cancelling makes the loop's isActive false; the sentinel then lets the blocked take
        // return so the loop can end.
        safeCancel(coroutineScope)
        requestQueue.put(DESTROY_SERVICE_REQUEST)

        // The wait runs asynchronously, so destroy returns before isDestroyed becomes true, while
        // isDestroying already blocks new work.
        destroyScope.launch {
            try {
                // Polls every 50 ms for up to 1 s until the worker's completion handler sets
                // destroyed.
                withTimeout(1_000) {
                    while (!isDestroyed) {
                        delay(50)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // On timeout the remaining requests are dropped, and destroyed is forced true
                // below.
                safeCancel(coroutineScope)
                requestQueue.clear()
            }

            destroyed.set(true)
        }.invokeOnCompletion {
            try {
                // The destroy scope cancels itself once its only job finishes.
                safeCancel(destroyScope, "NqsSession instance destroyed through destroy()")
            } catch (_: Exception) {
                // no-op
            }
        }

        // These run right after launching the wait without awaiting it; STOPPED is set last on the
        // wrapped session.
        removeListener()
        session.disposed()

        // After all cleanup, set STOPPED at the very end
        session.updateState(Session.State.STOPPED)
    }

    // ---------------------------------------------------------
    // Session Overrides
    // ---------------------------------------------------------

    override val state: State
        get() {
            // Possibly check expiration
            expirationManager.checkExpiration(sessionTimeoutMs)
            // Each read first runs the expiration check with the current timeout, then returns the
            // base currentState.
            return currentState
        }

    override fun isActive(): Boolean {
        // Possibly check expiration
        expirationManager.checkExpiration(sessionTimeoutMs)
        return super.isActive()
    }

    val isDestroyed: Boolean
        get() = destroyed.get()

    val isDestroying: Boolean
        get() = destroying.get()

    override fun isExpired(): Boolean {
        // Possibly check expiration
        expirationManager.checkExpiration(sessionTimeoutMs)
        return super.isExpired()
    }

    // ---------------------------------------------------------
    // Request notifications
    // ---------------------------------------------------------
    override fun onRequestSent() {
        expirationManager.onRequestSent()
    }

    // ---------------------------------------------------------
    // Timer.TimerEventListener and beats
    // ---------------------------------------------------------
    override fun onTimerEvent(elapsedMs: Long) {
        // Each timer tick goes through forceSendBeat, which skips it until start was queued and
        // while the session is inactive.
        forceSendBeat()
    }

    fun startBeats() {
        if (isDestroyed || isDestroying) {
            return
        }

        beatsRunning = true
        // The first start only records the baseline. Later starts send a catch-up beat if more
        // than half an interval has passed: with beatTimeMS 30_000 and the last beat 20_000 ms
        // ago, 20_000 > 15_000 sends one now.
        if (lastSentElapsedRealtime == 0L) {
            lastSentElapsedRealtime = SystemClock.elapsedRealtime()
        } else if (SystemClock.elapsedRealtime() - lastSentElapsedRealtime > config.beatTimeMS / 2) {
            forceSendBeat()
        }

        // Any previous timer is destroyed and replaced, with the interval taken from config at
        // this call.
        timer?.destroy()
        timer = Timer(this, config.beatTimeMS).apply { start() }
    }

    fun stopBeats() {
        // A final beat goes out before stopping unless the session is destroying or destroyed,
        // start was never queued, or the session is inactive.
        forceSendBeat()
        beatsRunning = false
        // The field keeps the destroyed timer until startBeats replaces it.
        timer?.destroy()
    }
}
