/*
 * Interprets a project's JSON queries through the query manager and runs them over batches of
 * events. Each query is parsed from its command tree, and the events listed for it in
 * `eventSegments` are fed to it. The resulting states and boolean results are compared after each
 * batch. Later batches continue from the previous batch's user state. Email matching depends on
 * `Predicates.hashKey` using the same SHA-256 and hex functions the manager was built with.
 */
package com.welredor.queryengine.queries

import com.welredor.android.Welredor
import com.welredor.queryengine.Event2
import com.welredor.queryengine.state.Serialize
import org.junit.Assert.assertEquals
import org.junit.Test
import java.security.MessageDigest

class InterpreterTest {
    /**
     * The accessor resolves a path by walking nested plain maps.
     */
    private val accessor = Welredor.PlainPropertyAccessor
    /**
     * The SHA-256 and lowercase hex functions are handed both to `Predicates` and to the manager,
     * so test hashes and interpreted hashes agree.
     */
    private val sha256 = { bytes: ByteArray -> MessageDigest.getInstance("SHA-256").digest(bytes) }
    private val hex = { bytes: ByteArray -> bytes.joinToString("") { "%02x".format(it) } }

    /**
     * `get` resolves paths against a map of name, time and properties. `properties` and
     * `attributes` return null, so queries must use `get` paths such as ["properties", "station"].
     */
    private class TestEvent(override val name: String, override val time: Long, props: Map<String, Any?>) : Event2<Any> {
        override val sessionId: String? = null
        override val userId: String? = null
        private val fields = mapOf("name" to name, "time" to time, "properties" to props)

        override fun get(path: List<String>): Any? = Welredor.PlainPropertyAccessor.resolve(fields, path)
        override fun properties(path: List<String?>): Any? = null
        override fun attributes(path: List<String?>): Any? = null
    }

    @Test
    fun projectQueriesAreInterpretedAndRunOverEvents() {
        val emailHash = Predicates(accessor, sha256, hex).hashKey("a@b.c")
        val capped = """{"c": "cb", "i": ["Listen", {"c": "t", "i": []}, {"c": "ge", "i": [3]}, 3]}"""
        val login = """{"c": "cw", "i": ["Login", {"c": "bse", "i": [["properties", "email"], "$emailHash"]}, {"c": "ge", "i": [1]}]}"""
        val project = ProjectDefinition.fromJson(
            """
            {"queries": {"queries": {
               "capped": $capped,
               "radio": {"c": "sw", "i": ["Listen", {"c": "y_", "i": [["properties", "station"], "radio"]}, ["properties", "seconds"], {"c": "g", "i": [60]}]},
               "login": $login,
               "late": {"c": "cw", "i": ["Listen", {"c": "tg", "i": [5000]}, {"c": "ge", "i": [1]}]},
               "both": {"c": "acq", "i": [$capped, $login]}
             },
             "literalsLookup": [], "eventsLookup": [], "propertiesLookup": [],
             "eventSegments": {"Listen": ["capped", "radio", "late", "both"], "Login": ["login", "both"]},
             "stateSyncReplays": []},
             "queries_metadata": {"capped": "1", "radio": "2", "login": "3", "late": "4", "both": "5"}}
            """.trimIndent()
        )
        val manager = QueryManager.create(project, accessor, sha256, hex)
        // The manager starts from empty query states and no extra values, with a default effect
        // whose clock reads 0, in session "s1".
        val start = manager.init(UserState.create(QueryStates.create(emptyMap()), emptyMap(), QueryEffect.createDefault { 0L }), "s1", emptyList())
        val listens = listOf(
            TestEvent("Listen", 1000, mapOf("station" to "radio1", "seconds" to 40)),
            TestEvent("Listen", 2000, mapOf("station" to "tv1", "seconds" to 500)),
            TestEvent("Listen", 3000, mapOf("station" to "radio2", "seconds" to 30)),
            TestEvent("Listen", 4000, mapOf("station" to "radio2", "seconds" to 1)),
            TestEvent("Listen", 5000, mapOf("station" to "radio2", "seconds" to 1)),
        )
        // Each listen goes only to the queries listed for "Listen" in `eventSegments`.
        val afterListens = manager.process(start.userState, listens)
        // The helper maps each query id to its current boolean result.
        val results = { state: UserState -> state.states.mapValues { it.value.result.result } }
        // "capped" needs 3 listens and has 5. "radio" passes 60 because radio1's 40 s plus
        // radio2's 32 s already exceed it. "login" has seen no login, so "both" is false.
        assertEquals(mapOf("capped" to true, "radio" to true, "login" to false, "late" to false, "both" to false),
            results(afterListens.userState))
        // five listens, counted up to the cap of 3
        assertEquals("[\"b3p\",3]", Serialize.toJsonString(afterListens.userState.states.getValue("capped").state))

        // Only the second login's email hashes to the stored value, so "login" reaches its count
        // of 1.
        val afterLogin = manager.process(afterListens.userState, listOf(
            TestEvent("Login", 6000, mapOf("email" to "x@y.z")),
            TestEvent("Login", 7000, mapOf("email" to "a@b.c")),
        ))
        // "both" now holds, because "capped" and "login" are both true.
        assertEquals(mapOf("capped" to true, "radio" to true, "login" to true, "late" to false, "both" to true),
            results(afterLogin.userState))
        // All five queries interpreted without error.
        assertEquals(emptyList<String>(), afterLogin.errors)
    }
}
