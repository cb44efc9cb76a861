package com.npaw.analytics.session

import android.app.Application
import com.npaw.analytics.utils.Log.analytics
import com.npaw.core.CoreAnalytics
import com.npaw.core.listeners.background.BackgroundDetectionListener
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.sessions.NqsSession
import com.npaw.core.sessions.OnSendRequestListener
import com.npaw.core.util.StringUtil
import com.npaw.shared.core.EventConsumer
import com.npaw.shared.core.HttpMethod
import com.npaw.shared.core.params.repository.ParamsRepositoryImpl
import com.npaw.shared.core.sessions.Session.State
import com.npaw.shared.extensions.Log
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("NOTHING_TO_INLINE", "TooManyFunctions")
public open class Session(public val coreAnalytics: CoreAnalytics,
                          private val analyticsOptions: AnalyticsOptions,
                          private val application: Application,
                          private val eventConsumer: EventConsumer,
                          private val httpMethod: HttpMethod) {

    private val arrayOnSendRequestListener = Collections.synchronizedList(mutableListOf<OnSendRequestListener>())

    private val arrayOnSessionExpiredListener = Collections.synchronizedList(mutableListOf<OnSessionExpiredListener>())

    public val sessionParams: SessionParams by lazy {
        SessionParams(analyticsOptions, application.applicationContext)
    }

    /**
     * Only transitions into EXPIRED notify the expired listeners. Other state changes are ignored.
     */
    private val sessionListener: (oldState: State, newState: State) -> Unit by lazy {
        { _, newState ->
            if (newState == State.EXPIRED) {
                Log.analytics.verbose("Session ${activeSession?.config?.token} has expired.")

                arrayOnSessionExpiredListener.forEach {
                    it.onSessionExpired()
                }
            }
        }
    }

    // Track all sessions that are still alive
    private val stillAliveSessions by lazy { Collections.synchronizedList(mutableListOf<NqsSession>()) }

    private val isSessionStarted = AtomicBoolean(false)

    /**
     * Manage destroy calling
     */
    @Volatile
    public var isDestroying: Boolean = false
        private set

    @Volatile
    public var isDestroyed: Boolean = false
        private set

    /**
     * Return the current session. This must be opaque for the API users.
     */
    internal var activeSession: NqsSession? = null
        set(value) {
            // Track the chain of sessions and removing any destroyed ones
            synchronized(stillAliveSessions) {
                var currentSession = false

                // Iterate through and filter out any destroyed sessions
                val iterator = stillAliveSessions.iterator()
                while (iterator.hasNext()) {
                    val session = iterator.next()

                    if (session == value) {
                        // If value is already in the list, ignore it - could be triggered during start/stop
                        currentSession = true
                    }

                    if (session.isDestroyed) {
                        iterator.remove()
                    }
                }

                // Add the new session value to the list if it hasn't already been tracked
                if (!currentSession) {
                    stillAliveSessions.add(value)
                }
            }
            field = value
        }

    /**
     * Beats pause in background and resume in foreground only while started and when
     * isAutoDetectBackground is on.
     */
    private val backgroundDetectionListener = object : BackgroundDetectionListener {
        override fun onEnterBackground() {
            if (isStarted() && analyticsOptions.isAutoDetectBackground) {
                activeSession?.stopBeats()
            }
        }

        override fun onEnterForeground() {
            if (isStarted() && analyticsOptions.isAutoDetectBackground && !recoverSession()) {
                activeSession?.startBeats()
            }
        }
    }

    /**
     * Runs on the main thread. Errors during the destroy wait are logged instead of thrown.
     */
    private val destroyScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main +
            CoroutineExceptionHandler { _, e ->
                Log.core.error("Error destroying Session: $e")
            }
    )

    init {
        // Add background detection listener
        (coreAnalytics as? CoreAnalytics)?.let {
            it.addBackgroundDetectionListener(backgroundDetectionListener)
        }
    }

    /**
     * Start the session and call the first "/start" call.
     */
    @JvmOverloads
    public open fun start(nice: Map<String, String>? = hashMapOf()) {
        // Only the first call after construction or after a stop creates a session and sends
        // "/start". Repeated calls are ignored.
        if (!isSessionStarted.getAndSet(true)) {
            val params = nice ?: mutableMapOf()
            createNewSession()

            activeSession?.execute("infinity/session/start", params)
            activeSession?.startBeats()
        }
    }

    /**
     * Stops the session and call the "/stop" call.
     */
    @JvmOverloads
    public open fun stop(nice: Map<String, String>? = mutableMapOf()) {
        val params = nice ?: mutableMapOf()
        // getAndSet lets only one caller run the stop path per start. An expired session is
        // destroyed without sending "/stop".
        if (isSessionStarted.getAndSet(false)) {
            activeSession?.let { session ->
                if (session.isExpired()) {
                    session.destroy()
                    return
                }

                session.updateState(State.WILL_STOP)

                // Give child requests up to appSessionStopTimeout (3,000 ms when it is zero or
                // negative) to finish, polling every 5 ms. The loop ends early once destroy() sets
                // isDestroying.
                CoroutineScope(Dispatchers.Main).launch {
                    val timeoutMs = analyticsOptions.appSessionStopTimeout
                        .let { if (it <= 0) 3_000L else it }

                    // Give children up to timeoutMs; let destroy() flag cancel early
                    withTimeoutOrNull(timeoutMs) {
                        while (!session.areAllChildrenDone() && !isDestroying) {
                            delay(5)
                        }
                    }

                    // Used as both the success and the failure callback, so the session is
                    // destroyed and marked STOPPED whether or not "/stop" succeeds.
                    val executeCallback = { session.destroy(); session.updateState(State.STOPPED) }

                    session.stopBeats()

                    // Execute the session stop regardless of breaks/data blocks
                    session.execute("infinity/session/stop", params, executeCallback, executeCallback)
                }
            }
        }
    }

    @JvmOverloads
    public open fun event(name: String? = null, nice: MutableMap<String, String>? = hashMapOf()) {
        val params = nice ?: mutableMapOf()

        // The name is written into the caller's map and overrides any "name" key already there. A
        // null map is replaced by a new empty one.
        if (name != null) {
            params["name"] = name
        }

        // Does nothing when no session has been created yet.
        activeSession?.execute("infinity/session/event", params)
    }

    private fun clearOnSendRequestListener() {
        arrayOnSendRequestListener.clear()
    }

    private fun clearOnSessionExpiredListener() {
        arrayOnSessionExpiredListener.clear()
    }

    private fun createNewSession() {
        val neSessionParamsProvider = SessionParamsProvider(analyticsOptions, coreAnalytics, this)
        val newParamsRepository = ParamsRepositoryImpl(neSessionParamsProvider, Log.analytics, StringUtil)

        activeSession = NqsSession(eventConsumer,
            httpMethod,
            coreAnalytics,
            newParamsRepository,
            arrayOnSendRequestListener,
            coreAnalytics.generateNewSession())
        activeSession?.addStateListener(sessionListener)
    }

    /**
     * Add an [OnSendRequestListener] to attach to the list of listeners.
     * This listener will get called any time a heartbeat request is sent.
     *
     * @param onSendRequestListener The listener
     */
    public fun addOnSendRequestListener(onSendRequestListener: OnSendRequestListener) {
        // Duplicates are ignored, so each listener is called at most once per request.
        if (arrayOnSendRequestListener.contains(onSendRequestListener)) {
            return
        }

        arrayOnSendRequestListener.add(onSendRequestListener)
    }

    /**
     * Add an [OnSessionExpiredListener] to attach to the list of listeners.
     * This listener will get called any time a session is expired.
     *
     * @param onSessionExpiredListener The listener
     */
    public fun addOnSessionExpiredListener(onSessionExpiredListener: OnSessionExpiredListener) {
        if (arrayOnSessionExpiredListener.contains(onSessionExpiredListener)) {
            return
        }

        arrayOnSessionExpiredListener.add(onSessionExpiredListener)
    }

    /**
     * This function will destroy the NPAW tracer
     * and clean any active background processes
     * or other running analytics jobs
     *
     */
    public fun destroy() {
        // Guard against multiple destructors
        if (isDestroying || isDestroyed) return
        // Set before stop() so the stop coroutine stops waiting for children right away.
        isDestroying = true

        Log.analytics
            .warn("Session instance destroyed through destroy()")

        // Issue a stop and clean beat background processes
        stop()

        // Remove background detection listener
        (coreAnalytics as? CoreAnalytics)?.let {
            it.removeBackgroundDetectionListener(backgroundDetectionListener)
        }

        // Wait for the tracked sessions, then destroy them all
        destroyScope.launch {
            try {
                withTimeout(1000) {
                    while (synchronized(stillAliveSessions) { stillAliveSessions.any { !it.isDestroyed } }) {
                        delay(50)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                Log.analytics.error("Timeout while waiting for Session to be destroyed. Destroyed Session only.")
            }

            synchronized(stillAliveSessions) {
                stillAliveSessions.forEach {
                    it.destroy()
                }

                isDestroyed = true
                stillAliveSessions.clear()
            }
        }.invokeOnCompletion {
                // Clean callbacks
                clearOnSendRequestListener()
                clearOnSessionExpiredListener()

                // Cancel the destroy scope
                try {
                    destroyScope.cancel("Session instance destroyed through destroy()")
                } catch (e: Exception) { /* ignored */ }
            }
    }

    /**
     * Determines whether the session is expired.
     *
     * A session is considered expired if it has been started and its active session
     * reports that it is expired.
     *
     * @return `true` if the session is expired, `false` otherwise.
     */
    public fun isExpired(): Boolean {
        // Reports false while not started, even if the last session expired.
        if (isSessionStarted.get() && activeSession?.isExpired() == true) {
            return true
        }
        return false
    }

    /**
     * Indicates whether the session has been started.
     *
     * @return `true` if the session has been started; `false` otherwise.
     */
    public fun isStarted(): Boolean {
        return isSessionStarted.get()
    }

    /**
     * Removes the specified [OnSendRequestListener] from the list of listeners.
     *
     * @param onSendRequestListener The [OnSendRequestListener] instance to be removed.
     */
    public fun removeOnSendRequestListener(onSendRequestListener: OnSendRequestListener) {
        arrayOnSendRequestListener.remove(onSendRequestListener)
    }

    /**
     * Removes the specified [OnSessionExpiredListener] from the list of session expired listeners.
     *
     * @param onSessionExpiredListener The listener to be removed.
     */
    public fun removeOnSessionExpiredListener(onSessionExpiredListener: OnSessionExpiredListener) {
        arrayOnSessionExpiredListener.remove(onSessionExpiredListener)
    }

    /**
     * Replaces an expired session with a fresh one, which sends "/start" and starts beats itself.
     * Returns true in that case, so the foreground handler does not start beats a second time.
     */
    private fun recoverSession(): Boolean {
        val isExpired = activeSession?.isExpired() == true
        if (isExpired) {
            activeSession?.destroy()
            // Clear the flag first, since start() ignores calls while it is set.
            isSessionStarted.set(false)
            start()
        }
        return isExpired
    }
}
