/*
 * Exercises `QueryWorker` with queries built directly from `Queries` rather than parsed from JSON.
 * Each worker maps query ids to patches, gives every query version "v1", and lists which event
 * names reach which queries. `processEvents` takes previous query states, a second empty map, the
 * effect and a batch of events. It returns new states plus error strings, and those states can be
 * passed back in for the next batch. A query that fails to interpret shows up as an error while
 * the others keep producing results.
 */
package com.welredor.queryengine.queries

import com.welredor.android.Welredor
import com.welredor.queryengine.Event2
import com.welredor.queryengine.interpreter.QJson
import com.welredor.queryengine.state.Serialize
import com.welredor.queryengine.state.StateMerger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QueryWorkerTest {
    private val accessor = Welredor.PlainPropertyAccessor
    /**
     * The hash function returns its input, and the bytes are turned back into a string. Hashing
     * plays no part in these tests.
     */
    private val predicates = Predicates<Any>(accessor, { it }, { String(it) })
    private val queries = Queries(accessor, predicates)
    /**
     * The default effect here reads a clock fixed at 1_000.
     */
    private val effect = QueryEffect.createDefault { 1_000L }

    /**
     * Every event has time 1_000. Paths resolve through `get` only, and `properties` and
     * `attributes` give null.
     */
    private class TestEvent(override val name: String, private val props: Map<String, Any?>) : Event2<Any> {
        override val time = 1_000L
        override val sessionId: String? = null
        override val userId: String? = null
        private val fields = mapOf("name" to name, "time" to time, "properties" to props)

        override fun get(path: List<String>): Any? = Welredor.PlainPropertyAccessor.resolve(fields, path)
        override fun properties(path: List<String?>): Any? = null
        override fun attributes(path: List<String?>): Any? = null
    }

    /**
     * The predicate is true when properties.brand equals "radio1".
     */
    private val brandIsRadio = { event: com.welredor.queryengine.Event<Any> ->
        predicates.isEqual(QJson.QValue.QString("radio1"))(event[listOf("properties", "brand")])
    }

    /**
     * Each query id gets version "v1", and the merger combines its states.
     */
    private fun worker(vararg patches: Pair<String, Patch<Any>>, events: Map<String, List<String>>) =
        QueryWorker(mapOf(*patches), patches.associate { it.first to "v1" }, events, accessor, StateMerger.create())

    @Test
    fun sumKeepsNegativeAmountsApart() {
        val sum = queries.sumQuery("Listen", { true }, listOf("properties", "seconds"))
        val worker = worker("listen" to queries.makeQuery(sum), events = mapOf("Listen" to listOf("listen")))
        val events = listOf(30, -10, 20.5).map { TestEvent("Listen", mapOf("seconds" to it)) } +
            TestEvent("Listen", mapOf("seconds" to "n/a"))
        // Processing starts from no stored states.
        val state = worker.processEvents(emptyMap(), emptyMap(), effect, events).queries.getValue("listen").state
        // positives and the magnitude of negatives are two sums; a non-number adds nothing
        assertEquals("[\"p2\",50.5,10.0]", Serialize.toJsonString(state))
        // The delta evaluates to positives minus negatives: 50.5 − 10.0 = 40.5.
        assertEquals(40.5, sum.delta().evaluate(state, effect))
    }

    @Test
    fun combinedQueriesAndAFailingQueryKeepTheOthersRunning() {
        // `views` counts radio1 page views and is true from 1 onward. `listens` counts every
        // listen.
        val views = queries.countQuery("Pageview", brandIsRadio, { it >= 1L })
        val listens = queries.countQuery("Listen", { true }, { it >= 1L })
        val worker = worker(
            "both" to queries.makeQuery(queries.andQueries(listOf(views, listens))),
            "either" to queries.makeQuery(queries.orQueries(listOf(views, listens))),
            "broken" to queries.makeQuery(queries.andQueries(emptyList<Query<Long, Any>>())),
            events = mapOf("Pageview" to listOf("broken", "both", "either"), "Listen" to listOf("both", "either")),
        )
        // After one radio1 view, "either" holds but "both" still waits for a listen.
        val afterView = worker.processEvents(emptyMap(), emptyMap(), effect, listOf(TestEvent("Pageview", mapOf("brand" to "radio1"))))
        assertEquals(false, afterView.queries.getValue("both").result.result)
        assertEquals(true, afterView.queries.getValue("either").result.result)
        assertTrue(afterView.errors.single().startsWith("Failed to interpret query broken"))

        // Passing the previous states on lets the earlier view count toward "both".
        val afterListen = worker.processEvents(afterView.queries, emptyMap(), effect, listOf(TestEvent("Listen", emptyMap())))
        assertEquals(true, afterListen.queries.getValue("both").result.result)
    }

    @Test
    fun aCombinationOfOneQueryMatchesWhenItDoes() {
        val views = queries.countQuery("Pageview", brandIsRadio, { it >= 1L })
        // An OR of a single query gives that query's own result.
        val worker = worker("only" to queries.makeQuery(queries.orQueries(listOf(views))), events = mapOf("Pageview" to listOf("only")))
        val afterView = worker.processEvents(emptyMap(), emptyMap(), effect, listOf(TestEvent("Pageview", mapOf("brand" to "radio1"))))
        assertEquals(true, afterView.queries.getValue("only").result.result)
    }
}
