/*
 * Keeps one user's query state for a workspace. The state is restored from preferences at
 * construction and passed through the query manager's init. Every recorded event then goes through
 * process, and the resulting query states are written back. Page views are the only events
 * recorded here: one at trackPage and one when its tracker closes. A single lock serialises state
 * changes, user-id creation and identity writes, while each page tracker locks on itself.
 */
package com.welredor.android

import android.content.Context
import android.util.Log
import com.welredor.android.EventProperties.Companion.merge
import com.welredor.android.activations.AdServerIds
import com.welredor.queryengine.Event2
import com.welredor.queryengine.PropertyAccessor
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.interpreter.QueryDefinitions
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.security.MessageDigest
import java.util.UUID

/**
 * The SDK's front door: events tracked here run through the on-device query engine (the queries of
 * the workspace's [ProjectDefinition]), the query states are stored, and the segments whose query
 * holds become the user's activations.
 */
class Welredor @JvmOverloads constructor(
    context: Context,
    workspaceId: UUID,
    // The organisation the workspace belongs to at the SDK's service; nothing is sent there here.
    @Suppress("UNUSED_PARAMETER") organisationId: UUID,
    project: ProjectDefinition = ProjectDefinition(QueryDefinitions(emptyMap(), emptyList(), emptyList(), emptyList(),
        eventSegments = emptyMap(), stateSyncReplays = emptyList()), emptyMap()),
    private val currentTimeFunction: () -> Long = System::currentTimeMillis,
) {
    /**
     * One preferences file per workspace id, so two workspaces on a device keep separate states,
     * user ids and aliases.
     */
    private val preferences = context.getSharedPreferences("welredor_$workspaceId", Context.MODE_PRIVATE)
    /**
     * Guards userState, the stored user id and the aliases; record, currentUserId, setIdentity and
     * getCurrentActivations all take it.
     */
    private val lock = Any()
    private val queryManager = QueryManager.create(project, PlainPropertyAccessor, ::sha256, ::hex)
    /**
     * Maps a query's key to the segment id reported in activations; getCurrentActivations leaves
     * out keys missing here.
     */
    private val segmentIds = project.queriesMetadata
    /**
     * Each instance starts a new session id, used by every event it records.
     */
    private val sessionId = UUID.randomUUID().toString()
    private var developerMode = false
    /**
     * Restores the stored states, or starts from an empty set on first start, then runs init with
     * no events and saves the result through update. It must stay below preferences, queryManager
     * and sessionId, because Kotlin runs property initialisers in order.
     */
    private var userState: UserState = UserState.create(
        preferences.getString(KEY_STATES, null)?.let { QueryStates.fromJson(it) } ?: QueryStates.create(emptyMap()),
        emptyMap(),
        QueryEffect.createDefault(currentTimeFunction),
    ).let { update(queryManager.init(it, sessionId, emptyList())) }

    /**
     * Affects logging only: while it is off, log messages are never built.
     */
    fun setDeveloperMode(enabled: Boolean) {
        developerMode = enabled
    }

    /** The user id of this install, kept across starts. */
    fun currentUserId(): String = synchronized(lock) {
        // The first call creates and saves a random id. apply updates the in-memory preferences at
        // once, so the lock makes concurrent first calls agree on one id.
        preferences.getString(KEY_USER_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_USER_ID, it).apply()
        }
    }

    /** Stores the user's identities; a tag set again replaces its identity. */
    fun setIdentity(aliases: List<Alias>) = synchronized(lock) {
        // Map addition lets the new list win per tag: stored {ga=1} plus [ga→2, ad→3] gives {ga=2,
        // ad=3}; within the list, the last alias for a tag wins.
        val stored = readAliases() + aliases.associate { it.tag to it.identity }
        preferences.edit().putString(KEY_ALIASES, json.encodeToString(ALIASES, stored)).apply()
        log { "identity set: $stored" }
    }

    /** The segments the user is in, for each ad server ([AdServerIds]); empty while there are none. */
    fun getCurrentActivations(): Map<String, List<String>> = synchronized(lock) {
        // A query counts once its state has a result; its key is then looked up in segmentIds, and
        // unknown keys drop out.
        val segments = userState.states.filter { it.value.hasResult }.keys.mapNotNull { segmentIds[it] }
        // Both ad-server keys get the same list: segments [s1, s2] give each server [s1, s2].
        if (segments.isEmpty()) emptyMap()
        else listOf(AdServerIds.DFP_AD_SERVER, AdServerIds.APPNEXUS_AD_SERVER).associateWith { segments }
    }

    /** Records a page view and returns its tracker; closing it records the engaged time. */
    @JvmOverloads
    fun trackPage(properties: EventProperties? = null): PageTracker {
        // One view id per page view, shared by its Pageview and PageviewComplete events.
        val viewId = UUID.randomUUID().toString()
        record(PAGEVIEW, properties, viewId)
        return object : PageTracker {
            private var engagedMillis = 0L
            // The tracker starts resumed and counts from its creation.
            private var resumedAt: Long? = currentTimeFunction()
            private var closed = false

            override fun pause() = synchronized(this) {
                if (!closed) {
                    // Adds the time since the last resume; a second pause adds nothing because
                    // resumedAt is then null.
                    resumedAt?.let { engagedMillis += currentTimeFunction() - it }
                    resumedAt = null
                }
            }

            override fun resume() = synchronized(this) {
                // Resuming while already resumed keeps the earlier start time, so repeated calls
                // do not restart the count.
                if (!closed && resumedAt == null) resumedAt = currentTimeFunction()
            }

            override fun close() = synchronized(this) {
                if (!closed) {
                    // Ends any running interval first; this re-enters the tracker's own monitor,
                    // which JVM locks allow.
                    pause()
                    closed = true
                    // Converts milliseconds to fractional seconds: 2,500 engaged ms give
                    // engaged_time 2.5.
                    val engagement = EventProperties.from("engaged_time" to engagedMillis / 1000.0)
                    // engaged_time is merged over the page properties, so a caller's own
                    // engaged_time key is replaced. record then takes the main lock while this
                    // tracker's lock is still held.
                    record(PAGEVIEW_COMPLETE, properties.merge(engagement), viewId)
                }
            }
        }
    }

    /**
     * Every event passes through here under the main lock, so events are processed one at a time.
     */
    private fun record(name: String, properties: EventProperties?, viewId: String) = synchronized(lock) {
        // currentUserId takes the same lock again, which is allowed because the lock is
        // re-entrant.
        val event = PlainEvent(
            name = name,
            time = currentTimeFunction(),
            sessionId = sessionId,
            userId = currentUserId(),
            viewId = viewId,
            values = properties?.toMap().orEmpty(),
        )
        // Mutates the current state's activations in place before process replaces the state.
        userState.activations.deviceId = viewId
        // update saves the new states before userState is reassigned.
        userState = update(queryManager.process(userState, listOf(event)))
        log { "tracked $name ${event.values}" }
    }

    // Keeps the new user state and stores its query states.
    private fun update(result: QueryManager.QueryManagerResult): UserState {
        // States are saved at start and after every event; apply queues the disk write instead of
        // waiting for it.
        preferences.edit().putString(KEY_STATES, result.userState.toQueryStates().toJson()).apply()
        // Errors do not stop the update: the returned state is kept anyway, and errors are logged
        // only in developer mode.
        if (result.errors.isNotEmpty()) log { "query errors: ${result.errors}" }
        return result.userState
    }

    private fun readAliases(): Map<String, String> =
        preferences.getString(KEY_ALIASES, null)?.let { json.decodeFromString(ALIASES, it) }.orEmpty()

    private inline fun log(message: () -> String) {
        if (developerMode) Log.d(TAG, message())
    }

    /** An event of plain values: its fields, and its properties under "properties". */
    private class PlainEvent(
        override val name: String,
        override val time: Long,
        override val sessionId: String?,
        override val userId: String?,
        val viewId: String,
        val values: Map<String, Any?>,
    ) : Event2<Any> {
        /**
         * Top-level names for get and attributes. Properties sit under "properties", so
         * ["properties","price"] reaches the same value as properties(["price"]).
         */
        private val fields: Map<String, Any?> = mapOf(
            "name" to name, "time" to time, "session_id" to sessionId, "user_id" to userId,
            "view_id" to viewId, "properties" to values,
        )

        override fun get(path: List<String>): Any? = PlainPropertyAccessor.resolve(fields, path)

        /**
         * Null path elements are dropped, so [null, "price"] reads "price".
         */
        override fun properties(path: List<String?>): Any? = PlainPropertyAccessor.resolve(values, path.filterNotNull())

        override fun attributes(path: List<String?>): Any? = PlainPropertyAccessor.resolve(fields, path.filterNotNull())
    }

    /** Reads plain values: maps, lists, strings, numbers and booleans. */
    internal object PlainPropertyAccessor : PropertyAccessor<Any> {
        override fun asString(property: Any): String? = property as? String

        /**
         * Strings that parse as numbers count as well: "4.5" gives 4.5, and "abc" gives null.
         */
        override fun asDouble(property: Any): Double? = when (property) {
            is Number -> property.toDouble()
            is String -> property.toDoubleOrNull()
            else -> null
        }

        /**
         * Goes through Double and truncates: 4.9 gives 4 and "7" gives 7; integers above 2^53 can
         * lose precision.
         */
        override fun asLong(property: Any): Long? = asDouble(property)?.toLong()

        override fun asBoolean(property: Any): Boolean? = property as? Boolean

        /**
         * Only maps become objects. The inner call resolves to this accessor's two-argument
         * resolve, not to itself.
         */
        override fun asPropertyObject(property: Any): PropertyObject<Any>? =
            (property as? Map<*, *>)?.let { map -> object : PropertyObject<Any> {
                override fun resolve(path: List<String>): Any? = resolve(map, path)
            } }

        /**
         * Each step needs a map. A missing key or a non-map value part way gives null, an empty
         * path gives root, and list indices are not followed.
         */
        override fun resolve(root: Any, path: List<String>): Any? =
            path.fold<String, Any?>(root) { value, key -> (value as? Map<*, *>)?.get(key) }

        /**
         * Only lists have a size; elementAt gives null for any other value or an index out of
         * range.
         */
        override fun size(property: Any?): Int? = (property as? List<*>)?.size

        override fun elementAt(property: Any?, index: Int): Any? = (property as? List<*>)?.getOrNull(index)
    }

    companion object {
        private const val TAG = "Welredor"
        private const val KEY_STATES = "query_states"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ALIASES = "aliases"
        private const val PAGEVIEW = "Pageview"
        private const val PAGEVIEW_COMPLETE = "PageviewComplete"
        /**
         * Ignores unknown keys when decoding stored data.
         */
        private val json = Json { ignoreUnknownKeys = true }
        private val ALIASES = MapSerializer(String.serializer(), String.serializer())

        /**
         * Gets a new digest on each call, so concurrent hashing shares no state.
         */
        private fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

        /**
         * Writes two lowercase hex digits per byte, negative bytes included: 0x0a and 0xff give
         * "0aff".
         */
        private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
    }
}
