/*
 * Tests how an event's JSON parameters become the tracking parameter map and the top-level
 * parameter map.
 */
package o2

import org.junit.Assert.assertEquals
import org.junit.Test

class EventModelTest {
    private fun event(params: String, topParams: String = "{}") =
        EventModel(1, "s1", "https://tracker/e", "start", 0L, topParams, params, 0L)

    @Test
    fun trackingParametersCarryUtcTimeAndDecodedParams() {
        // Both long fields are 0, so the timestamp is the epoch in UTC. An eventTime in the params
        // wins over the computed one, null values are dropped, and JSON numbers come back as
        // Double.
        val map = event("""{"ad":"a1","eventTime":"override","skip":null}""").toParamMap()
        assertEquals("1970-01-01T00:00:00Z", map["timestamp"])
        assertEquals("override", map["eventTime"])
        assertEquals("a1", map["ad"])
        assertEquals(false, map.containsKey("skip"))
        assertEquals(mapOf("n" to 2.0), event("{}", """{"n":2}""").getTopParamsMap())
    }

    @Test
    fun unreadableParamsKeepOnlyTheFixedKeys() {
        // One nested object makes the params unreadable, so even "a" is lost and only the two
        // fixed keys remain.
        assertEquals(setOf("timestamp", "eventTime"), event("""{"a":"1","n":{"x":1}}""").toParamMap().keys)
        assertEquals(emptyMap<String, Any>(), event("{}", "not json").getTopParamsMap())
    }
}
