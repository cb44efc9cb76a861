/*
 * Runs audience-query evaluation in process through a QueryManager and publishes the resulting
 * query states per user. loadScript must run first to build the QueryManager. After that,
 * setInternalState (with start) or updateUser creates the working UserState. Each later operation
 * passes the current UserState and the QueryManager to the manager. handleQueryResult then stores
 * the returned UserState as the new current one and pushes its QueryStates into
 * queryStatesSubject. Observers see those states tagged with the user id held in userIdSubject,
 * and all public entry points are synchronized on the instance.
 */
package com.welredor.android.rhinoengine

import android.util.Base64
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.DebugListener
import com.welredor.android.engine.EngineBridge
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.logging.Logger
import com.welredor.queryengine.PJson
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.queries.PartialEnvironment
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryManager.QueryManagerResult
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import reporting.ErrorReporter
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlinx.serialization.json.Json

@Suppress("TooManyFunctions")
internal class NativeStateSyncEngine(
    moshi: Moshi,
    override val engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val debugListener: DebugListener? = null
) : EngineBridge {

    private val eventsAdapter: JsonAdapter<List<Event>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Event::class.java)
    )

    private val mapAdapter: JsonAdapter<Map<String, Map<String, Any>>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    private val anyAdapter = moshi.adapter(Any::class.java)

    private val environmentAdapter: JsonAdapter<Environment> = moshi.adapter(
        Environment::class.java
    )

    /**
     * Holds the user whose states may be published; None means no user is active, and
     * isCurrentUser compares against its latest value.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> =
        BehaviorSubject.createDefault<Option<String>>(none())

    /**
     * Latest query states produced by any operation; as a BehaviorSubject it replays the newest
     * value to each new subscriber.
     */
    private val queryStatesSubject: BehaviorSubject<QueryStates> =
        BehaviorSubject.createDefault(QueryStates.create(emptyMap()))

    /**
     * A new MessageDigest is created on every call, so concurrent hash calls from the query
     * manager never share digest state.
     */
    private val sha1Function = { data: ByteArray ->
        val messageDigest = MessageDigest.getInstance("SHA-1")
        messageDigest.update(data)
        messageDigest.digest()
    }

    /**
     * Base64.DEFAULT does not set NO_WRAP, so long outputs contain line breaks; the bytes are read
     * back as UTF-8 text.
     */
    private val encodeBase64Function = { data: ByteArray ->
        String(Base64.encode(data, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    /**
     * switchMap drops the previous user's stream whenever the id changes. While the id is None
     * nothing is emitted. Setting Some re-subscribes to queryStatesSubject, which immediately
     * replays its latest states paired with that id.
     */
    override val queryStatesObservable: Observable<Pair<String, QueryStates>> = userIdSubject
        .switchMap { maybeUserId: Option<String> ->
            when (maybeUserId) {
                is None -> {
                    Observable.empty()
                }
                is Some -> {
                    val userId = maybeUserId.value
                    // distinctUntilChanged suppresses a new pair that is equal to the previous
                    // one, so re-emitting unchanged states does not notify observers again.
                    queryStatesSubject.map { Pair(userId, it) }.distinctUntilChanged()
                }
            }
        }

    /**
     * Derived from queryStatesObservable on each access, so it emits only while a user is set and
     * carries the cohorts of each state set.
     */
    override val querySegmentsObservable: Observable<Pair<String, List<String>>>
        get() = queryStatesObservable.map { (userId, queryStates) ->
            Pair(userId, queryStates.cohorts())
        }

    private val propertyType: PropertyAccessor<Any> = PropertyTypeResolver()
    /**
     * Null until loadScript runs and again after close; most operations throw while it is null.
     */
    private var queryManager: QueryManager<Any>? = null
    /**
     * Current working state that every operation starts from and that handleQueryResult replaces
     * with each result.
     */
    private var userState: UserState? = null
    /**
     * Seed used by start to build userState; start throws if it was never set.
     */
    private var internalState: QueryStates? = null
    /**
     * lookalikeData, thirdPartyData and segments remember the last environment pushed, so
     * updateData can skip identical updates.
     */
    private var lookalikeData: LookalikeData? = null
    private var thirdPartyData: Map<String, List<String>>? = null
    private var cachedEvents = listOf<Event>()
    /**
     * Last external CRDT map decoded by updateExternalState; mergeMigratedStates reuses it.
     */
    private var external = mapOf<String, CRDTState>()
    private var segments: Set<String>? = null

    @Synchronized
    override fun loadScript(script: String) {
        // Throws on malformed JSON, in which case the existing queryManager is left unchanged.
        val pr = Json.decodeFromString<ProjectDefinition>(script)
        queryManager = QueryManager.create(pr, propertyType, sha1Function, encodeBase64Function)
        debugListener?.onDebugEvent("script", mapOf("js" to script))
    }

    /**
     * Same data as buildEnvironment, but in the PartialEnvironment type the QueryManager consumes;
     * buildEnvironment's form is only serialised for the debug listener.
     */
    private fun buildQueryEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): PartialEnvironment = PartialEnvironment(
        segments = buildSegmentMap(thirdParty, segments),
        lookalikeModels = buildLookalikeModels(lookalike)
    )

    private fun buildEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment = Environment(
        segments = buildSegmentMap(thirdParty, segments),
        lookalikeModels = buildLookalikeModels(lookalike)
    )

    private fun buildSegmentMap(
        thirdParty: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> {
        // Each third-party provider becomes a map of its segment names to true. For example,
        // thirdParty {"x": ["a","b"]} and segments {"s"} give {"x": {"a": true, "b": true}, "1p":
        // {"s": true}}.
        val segmentMap = thirdParty
            .mapValues { it.value.map { tp -> Pair(tp, true) }.toMap() }
            .toMutableMap()
        // First-party segments go under "1p", replacing any third-party provider that has the same
        // key.
        segmentMap["1p"] = segments.map { Pair(it, true) }.toMap()
        return segmentMap
    }

    @Synchronized
    override fun mergeMigratedStates(): Pair<QueryStates, String> {
        val qm = queryManager ?: throw IllegalStateException("Engine not initialized")
        // Replays cachedEvents from an empty state with the current external map. The result does
        // not start from userState.
        val stateLastSent = qm.processEvents(
            UserState.create(QueryStates.create(emptyMap()), external, QueryEffect.createDefault { System.currentTimeMillis() }),
            cachedEvents
        )
        // Keeps every state but resets its algebra to an empty CRDT, so the returned states carry
        // ids and values without accumulated algebra data.
        val mergedStates = stateLastSent.userState.queryStates.states
            .map { it.key to it.value.copy(algebra = CRDTState(ExtendedAlgebra.EmptyAlgebra.EMPTY)) }
            .toMap()
        // Builds key to (id to state) purely for the returned JSON string.
        val stateMapForDebugging = stateLastSent.userState.queryStates.states
            .map { it.key to mapOf(it.value.id to it.value.state) }
            .toMap()
        // The replayed result becomes the new userState and is published, replacing whatever state
        // preceded this call.
        handleQueryResult("process", stateLastSent)
        return Pair(QueryStates.create(mergedStates), mapAdapter.toJson(stateMapForDebugging))
    }

    @Synchronized
    override fun setCachedEvents(cachedEvents: List<Event>) {
        this.cachedEvents = cachedEvents
    }

    @Synchronized
    override fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String {
        logger.debug { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }
        try {
            // Yields null when no script is loaded. The debug event below still fires before the
            // exception is thrown.
            val delta = queryManager?.encodeDelta(queryState, lastSentState)
            debugListener?.onDebugEvent(
                "calculateDelta",
                mapOf(
                    "stateMap" to queryState.toMap(),
                    "lastSent" to lastSentState.toMap()
                )
            )
            return delta ?: throw IllegalStateException("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            // Converts the Error into the engine's own exception type so callers can handle memory
            // exhaustion as a normal exception.
            throw WelredorOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun close() {
        queryManager = null
    }

    @Synchronized
    override fun setUserData(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Session updates for any user other than the one currently published are ignored.
        if (!isCurrentUser(userId)) return

        logger.debug { "JAVASCRIPT: updateSession" }
        doOperation("updateSession") { qm, initialState ->
            debugListener?.onDebugEvent(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(Environment(sessionId = sessionId)))
            )
            qm.updateState(initialState, PartialEnvironment(sessionId = sessionId))
        }
    }

    @Synchronized
    override fun updateExternalState(
        externalState: String,
        updateEnvironment: Boolean,
        userId: String,
        deviceId: String
    ): String {
        logger.debug { "JAVASCRIPT: updateExternalState($externalState)" }
        val qm = queryManager ?: throw IllegalStateException("Engine not initialised.")
        // If no UserState exists yet, the problem is reported and "{}" is returned, skipping the
        // environment update and leaving external unchanged.
        val runResult = qm.runWithEnvironment(userState ?: run {
            errorReporter.report(
                "QueryManager is null when attempting to updateExternalState",
                IllegalStateException("QueryManager is not initialised")
            )
            return "{}"
        }, externalState)

        // The second value is the external state map as a JSON string; it is both decoded into
        // external and returned.
        val (newRunResult, stateMap) = runResult
        debugListener?.onDebugEvent("updateExternalState", mapOf("externalState" to externalState))

        handleQueryResult("updateExternalState", newRunResult)

        if (updateEnvironment) {
            // With updateEnvironment set, an empty PartialEnvironment is applied on top of the new
            // result, since doOperation reads the userState that handleQueryResult just stored.
            doOperation("updateEnvironment (externalState)") { qm, initialState ->
                debugListener?.onDebugEvent("updateEnvironment", mapOf("environment" to "{}"))
                qm.updateState(initialState, PartialEnvironment())
            }
        }
        // Throws if stateMap is not a valid map of CRDTState, after userState has already been
        // updated.
        external = Json.decodeFromString<Map<String, CRDTState>>(stateMap)
        return stateMap
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.debug { "JAVASCRIPT: processEvents(${events.size})" }
        doOperation("processEvents") { qm, initialState ->
            debugListener?.onDebugEvent("process", mapOf("events" to eventsAdapter.toJson(events)))
            qm.processEvents(initialState, events)
        }
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String
    ) {
        logger.debug { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }
        // Decoded before any checks, so malformed JSON throws before userState is touched.
        val externalMap = Json.decodeFromString<Map<String, CRDTState>>(externalStateMap)
        val qm = queryManager ?: throw IllegalStateException("Engine not initialized")
        val initialState = internalState ?: throw IllegalStateException("Internal state is null")
        // The internal states are combined with the supplied external map to form the working
        // state that startEngine runs from.
        userState = UserState.create(
            initialState,
            externalMap,
            QueryEffect.createDefault { System.currentTimeMillis() }
        )
        startEngine(qm, userId, sessionId, thirdParty, segments, lookalike)
        logger.debug { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun setInternalState(internal: QueryStates) {
        internalState = internal
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        if (!isCurrentUser(userId)) return

        // Skips the engine only when all three values equal the last ones pushed. Any difference
        // re-sends the full environment.
        if (thirdParty == this.thirdPartyData &&
            lookalike == this.lookalikeData &&
            segments == this.segments
        ) {
            // No change so don't push to engine
            return
        }

        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalike
        this.segments = segments

        logger.debug { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        doOperation("updateData") { qm, initialState ->
            debugListener?.onDebugEvent(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalike, segments)))
            )
            qm.updateState(
                initialState,
                buildQueryEnvironment(thirdParty, lookalike, segments)
            )
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.debug { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        val qm = queryManager ?: run {
            throw IllegalStateException("Engine not initialized")
        }
        // Clears cached events and internal state for the new user. The external update then
        // starts from the existing userState, and startEngine replays no events.
        setCachedEvents(listOf())
        setInternalState(QueryStates.create(emptyMap()))
        updateExternalState(externalQueryState, false)
        startEngine(qm, userId, sessionId, thirdParty, segments, lookalike)
        logger.debug { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    @Synchronized
    override fun setLegacyState(legacyState: QueryStates) {
    }

    /**
     * Hides the current user and resets the published states to empty first, so intermediate
     * results are never emitted under either user id. It then starts the manager and applies the
     * environment. Finally it sets the new user id, which re-subscribes observers and replays the
     * final states.
     */
    private fun startEngine(
        queryManager: QueryManager<Any>,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        userIdSubject.onNext(none())
        queryStatesSubject.onNext(QueryStates.create(emptyMap()))
        doOperation("init") { _, initialState ->
            debugListener?.onDebugEvent(
                "init",
                mapOf(
                    "internal_state" to initialState.queryStates.toMap(),
                    "environment" to """{ "sessionId" : "$sessionId" }""",
                    "event_history" to eventsAdapter.toJson(cachedEvents)
                )
            )
            queryManager.start(initialState, sessionId, cachedEvents)
        }
        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalike
        // Segments are widened with the manager's keys. For example, {"a"} with keys {"b"} gives
        // {"a","b"}, and the widened set is stored so a later updateData with only {"a"} counts as
        // a change.
        val updatedSegments = segments union (this.queryManager?.keys() ?: setOf())
        this.segments = updatedSegments

        doOperation(
            "updateEnvironment (init)"
        ) { qm, initialState ->
            debugListener?.onDebugEvent(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalike, updatedSegments)))
            )
            qm.updateState(
                initialState,
                buildQueryEnvironment(thirdParty, lookalike, updatedSegments)
            )
        }
        userIdSubject.onNext(some(userId))
    }

    /**
     * Every model is placed under the "1p" provider and keyed by its id; if two models share an
     * id, the later one wins in toMap.
     */
    private fun buildLookalikeModels(lookalikeData: LookalikeData):
        Map<String, Map<String, Map<String, Double>>> = lookalikeData.models
        .map { it.id to mapOf("1p" to it.value) }
        .toMap()

    /**
     * Requires both a loaded QueryManager and an existing UserState, else it throws before running
     * block. The block's result then goes through handleQueryResult.
     */
    private fun doOperation(
        operation: String,
        block: (QueryManager<Any>, UserState) -> QueryManagerResult
    ) {
        val qm = queryManager ?: throw IllegalStateException("Query manager is null")
        val initialState = userState ?: throw IllegalStateException("User state is null")

        val stateLastSent = block(qm, initialState)

        logger.debug { "Operation: $operation" }
        logger.debug { "result: $stateLastSent" }
        handleQueryResult(operation, stateLastSent)
    }

    private fun handleQueryResult(operation: String, stateLastSent: QueryManagerResult) {
        // The state is stored first, so a result with errors still becomes the current state.
        userState = stateLastSent.userState
        stateLastSent.errors.forEach {
            logger.warn { "Got error ($operation): $it" }
        }
        // Each error is logged separately, but only one report is sent, with all errors joined by
        // newlines.
        if (stateLastSent.errors.isNotEmpty()) {
            errorReporter.report(stateLastSent.errors.joinToString("\n"))
        }
        queryStatesSubject.onNext(stateLastSent.userState.queryStates)
        debugListener?.onDebugEvent("state_change", mapOf("delta" to stateLastSent.userState.queryStates.toMap()))
    }

    /**
     * Returns false whenever no user is active, since None yields null.
     */
    private fun isCurrentUser(userId: String) = userIdSubject.value?.orNull() == userId

    // Round-trips a Moshi-serialisable value through JSON to decode it as a CRDTState
    private fun Any.toCRDTState(): CRDTState =
        PJson.json().decodeFromString<CRDTState>(anyAdapter.toJson(this))

    /**
     * Lets the query engine read values held as plain Kotlin maps, lists and primitives, such as
     * those produced by JSON parsing.
     */
    private class PropertyTypeResolver : PropertyAccessor<Any> {
        override fun getPathValue(p: Any, path: List<String>): Any? {
            // Any root that is not a map gives null. An empty path returns the root map itself.
            var res: Any? = p as? Map<String, Any?> ?: return null
            path.forEach {
                // After a missing key or a non-map value, res stays null for the remaining
                // segments. For example, path ["a","b"] on {"a": 1} gives null.
                res = (res as? Map<String, Any?>)?.get(it)
            }
            return res
        }

        override fun asBoolean(p: Any): Boolean? = when (p) {
            is Boolean -> p
            is Number -> p.toDouble() != 0.0
            else -> null
        }

        override fun asDouble(p: Any): Double? = when (p) {
            is Number -> p.toDouble()
            is Boolean -> if (p) 1.0 else 0.0
            else -> null
        }

        override fun asLong(p: Any): Long? = when (p) {
            is Number -> p.toLong()
            is String -> DateAdapter.fromDateString(p)?.time
            else -> null
        }

        override fun asString(p: Any): String? = if (p is String) p else null

        override fun asPropertyObject(p: Any): PropertyObject<Any>? {
            return (p as? Map<*, *>)?.let { MapPropertyObjectAccessor(it) }
        }

        override fun getListSize(p: Any): Int? = (p as? List<*>)?.size

        // getOrNull returns null for an out-of-range index instead of throwing.
        override fun getListItem(p: Any, i: Int): Any? = (p as? List<*>)?.getOrNull(i)
    }

    private class MapPropertyObjectAccessor(
        private val map: Map<*, *>
    ) : PropertyObject<Any> {
        /**
         * Walks nested maps one key per path segment, the same way as
         * PropertyTypeResolver.getPathValue, but it starts from the wrapped map.
         */
        override fun getPathValue(path: List<String>): Any? {
            var res: Any? = map
            path.forEach {
                res = (res as? Map<String, Any?>)?.get(it)
            }
            return res
        }

        override fun getUnsupported(path: List<String>): Any? {
            TODO("Should not be implemented")
        }
    }
}
