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
    private val predicates = Predicates<Any>(accessor, { it }, { String(it) })
    private val queries = Queries(accessor, predicates)
    private val effect = QueryEffect.createDefault { 1_000L }

    private class TestEvent(override val name: String, private val props: Map<String, Any?>) : Event2<Any> {
        override val time = 1_000L
        override val sessionId: String? = null
        override val userId: String? = null
        private val fields = mapOf("name" to name, "time" to time, "properties" to props)

        override fun get(path: List<String>): Any? = Welredor.PlainPropertyAccessor.resolve(fields, path)
        override fun properties(path: List<String?>): Any? = null
        override fun attributes(path: List<String?>): Any? = null
    }

    private val brandIsRadio = { event: com.welredor.queryengine.Event<Any> ->
        predicates.isEqual(QJson.QValue.QString("radio1"))(event[listOf("properties", "brand")])
    }

    private fun worker(vararg patches: Pair<String, Patch<Any>>, events: Map<String, List<String>>) =
        QueryWorker(mapOf(*patches), patches.associate { it.first to "v1" }, events, accessor, StateMerger.create())

    @Test
    fun countAndSumQueriesEvaluateOverEvents() {
        val worker = worker(
            "pv" to queries.makeQuery(queries.countQuery("Pageview", brandIsRadio, { it >= 2L })),
            "listen" to queries.makeQuery(queries.sumQuery("Listen", { true }, listOf("properties", "seconds"))),
            events = mapOf("Pageview" to listOf("pv"), "Listen" to listOf("listen")),
        )
        val first = worker.processEvents(emptyMap(), emptyMap(), effect, listOf(TestEvent("Pageview", mapOf("brand" to "radio1"))))
        assertEquals(false, first.queries.getValue("pv").result.result)
        assertEquals("[\"p\",1]", Serialize.toJsonString(first.queries.getValue("pv").state))

        val events = listOf(
            TestEvent("Pageview", mapOf("brand" to "other")),
            TestEvent("Pageview", mapOf("brand" to "radio1")),
            TestEvent("Listen", mapOf("seconds" to 30)),
            TestEvent("Listen", mapOf("seconds" to -10)),
            TestEvent("Listen", mapOf("seconds" to 20.5)),
        )
        val states = first.queries + worker.processEvents(first.queries, emptyMap(), effect, events).queries
        assertEquals(true, states.getValue("pv").result.result)
        assertEquals("[\"p\",2]", Serialize.toJsonString(states.getValue("pv").state))
        // negative amounts are kept apart, so the sum reads back as 30 - 10 + 20.5
        assertEquals("[\"p2\",50.5,10.0]", Serialize.toJsonString(states.getValue("listen").state))
        assertEquals(40.5, queries.sumQuery("Listen", { true }, listOf("properties", "seconds"))
            .delta().evaluate(states.getValue("listen").state, effect))
    }

    @Test
    fun combinedQueriesAndAFailingQueryKeepTheOthersRunning() {
        val views = queries.countQuery("Pageview", brandIsRadio, { it >= 1L })
        val listens = queries.countQuery("Listen", { true }, { it >= 1L })
        val worker = worker(
            "both" to queries.makeQuery(queries.andQueries(listOf(views, listens))),
            "either" to queries.makeQuery(queries.orQueries(listOf(views, listens))),
            "broken" to queries.makeQuery(queries.andQueries(emptyList<Query<Long, Any>>())),
            events = mapOf("Pageview" to listOf("broken", "both", "either"), "Listen" to listOf("both", "either")),
        )
        val afterView = worker.processEvents(emptyMap(), emptyMap(), effect, listOf(TestEvent("Pageview", mapOf("brand" to "radio1"))))
        assertEquals(false, afterView.queries.getValue("both").result.result)
        assertEquals(true, afterView.queries.getValue("either").result.result)
        assertTrue(afterView.errors.single().startsWith("Failed to interpret query broken"))

        val afterListen = worker.processEvents(afterView.queries, emptyMap(), effect, listOf(TestEvent("Listen", emptyMap())))
        assertEquals(true, afterListen.queries.getValue("both").result.result)
    }
}
