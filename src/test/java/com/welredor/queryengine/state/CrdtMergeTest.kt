/*
 * Tests the state merger by parsing states from JSON text, merging them and comparing the
 * serialized JSON result. The two helpers convert between text and states, so every assertion is a
 * string comparison. The tests cover plain tuples, bounded and list tuples, keyed groups with
 * count limits, rejected parses and mismatch errors.
 */
package com.welredor.queryengine.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CrdtMergeTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own merger.
     */
    private val merger = StateMerger.create()

    private fun state(json: String) = Parse.parseStateString(json)

    private fun json(state: CRDTState) = Serialize.toJsonString(state)

    @Test
    fun appendAddsJoinKeepsLargerDeltaKeepsOnlyGrowth() {
        assertEquals("[\"p\",3]", json(merger.append(state("[\"p\",1]"), state("[\"p\",2]"))))
        assertEquals("[\"p\",2]", json(merger.join(state("[\"p\",1]"), state("[\"p\",2]"))))
        // join is idempotent: merging a replica with itself changes nothing
        assertEquals("[\"p\",2]", json(merger.join(state("[\"p\",2]"), state("[\"p\",2]"))))
        // Delta returns the first state when it has grown past the second: 5 over 3 gives 5.
        assertEquals("[\"p\",5]", json(merger.delta(state("[\"p\",5]"), state("[\"p\",3]"))))
        // With no growth (3 against 5) delta yields a null state, serialized as "null".
        assertEquals("null", json(merger.delta(state("[\"p\",3]"), state("[\"p\",5]"))))
    }

    @Test
    fun boundsMaxAndListOperations() {
        // an add bounded at 4 caps the sum
        assertEquals("[\"b4p\",4]", json(merger.append(state("[\"b4p\",3]"), state("[\"b4p\",5]"))))
        assertEquals("[\"v\",7]", json(merger.append(state("[\"v\",3]"), state("[\"v\",7]"))))
        // "n" keeps the smaller value: 3 and 7 give 3.
        assertEquals("[\"n\",3]", json(merger.append(state("[\"n\",3]"), state("[\"n\",7]"))))
        // "p2" adds the first two positions; a double turns the sum into a double
        assertEquals("[\"p2\",1.5,2]", json(merger.append(state("[\"p2\",1,null]"), state("[\"p2\",0.5,2]"))))
        // an empty state is the identity
        assertEquals("[\"p\",1]", json(merger.append(state("null"), state("[\"p\",1]"))))
    }

    @Test
    fun groupsMergeByKeyAndKeepTheirLimits() {
        val merged = merger.append(state("{\"a\":[\"p\",1]}"), state("{\"a\":[\"p\",2],\"b\":[\"p\",1]}"))
        // The !! fails the test if the merged state is not a map.
        assertEquals(mapOf("a" to "[\"p\",3]", "b" to "[\"p\",1]"), merged.asMap()!!.mapValues { json(it.value) })
        // a count limit of 2 keeps the two highest keys and moves its cutoff up
        val limited = merger.append(
            state("[\"x2\",null,{\"1\":[\"p\",1],\"2\":[\"p\",1]}]"),
            state("[\"x2\",null,{\"3\":[\"p\",1]}]")
        )
        assertEquals("[\"x2\",2,{\"2\":[\"p\",1],\"3\":[\"p\",1]}]", json(limited))
    }

    @Test
    fun aBooleanTupleElementOrCutoffIsAFailedParse() {
        assertTrue(Parse.parseSafely("[\"p\",true]").isFailure)
        assertTrue(Parse.parseSafely("[\"u2\",false,{}]").isFailure)
    }

    @Test
    fun mismatchedStatesGiveErrors() {
        // A mismatch comes back as a string state to serialize, not as a thrown exception.
        assertEquals("\"Non matching primitive strings\"", json(merger.append(state("[\"p\",1]"), state("[\"v\",1]"))))
        assertEquals("\"non matching counts\"",
            json(merger.append(state("[\"x2\",null,{\"1\":[\"p\",1]}]"), state("[\"x3\",null,{\"1\":[\"p\",1]}]"))))
    }
}
