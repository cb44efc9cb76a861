/*
 * Holds event properties in an insertion-ordered map and never changes it after construction.
 * toMap turns nested properties, including those inside lists, into plain maps. merge builds a new
 * instance from two others, combining nested properties recursively.
 */
package com.welredor.android

/**
 * The properties of an event: string keys to strings, numbers, booleans, nested properties, or
 * lists of them. Immutable.
 */
class EventProperties private constructor(private val values: Map<String, Any?>) {

    /** The properties as plain maps and lists, nested properties included. */
    fun toMap(): Map<String, Any?> = values.mapValues { plain(it.value) }

    /**
     * Compares only the maps, so insertion order does not matter: {a, b} equals {b, a}.
     */
    override fun equals(other: Any?): Boolean = other is EventProperties && values == other.values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "EventProperties($values)"

    companion object {
        /**
         * A repeated key keeps its first position but takes its last value: from("a" to 1, "a" to
         * 2) holds a=2.
         */
        @JvmStatic
        fun from(vararg pairs: Pair<String, Any?>): EventProperties = EventProperties(linkedMapOf(*pairs))

        /**
         * Merges two sets of properties: nested properties merge key by key, and otherwise a key of
         * [other] replaces the same key here. A null side gives the other side.
         */
        fun EventProperties?.merge(other: EventProperties?): EventProperties? = when {
            this == null -> other
            other == null -> this
            else -> EventProperties(LinkedHashMap(values).apply {
                other.values.forEach { (key, value) ->
                    val current = this[key]
                    // Example: merging {ad={id=1,pos=2}} with {ad={id=3}} gives {ad={id=3,pos=2}}.
                    // If either value is not nested properties, other's value wins outright, even
                    // a null.
                    this[key] = if (current is EventProperties && value is EventProperties) current.merge(value) else value
                }
            })
        }

        /**
         * Lists are walked element by element so nested properties inside them also become maps;
         * every other value, including an existing plain map, is returned unchanged.
         */
        private fun plain(value: Any?): Any? = when (value) {
            is EventProperties -> value.toMap()
            is List<*> -> value.map(::plain)
            else -> value
        }
    }
}

/**
 * An identity of the user under a tag (e.g. an analytics id or the advertising id).
 */
data class Alias(val tag: String, val identity: String) {
    companion object {
        @JvmStatic
        fun create(tag: String, identity: String): Alias = Alias(tag, identity)
    }
}

/**
 * The tracker of one page view: engaged time counts while it is resumed, and close() records the
 * end of the view. Calls after close() do nothing.
 */
interface PageTracker {
    fun pause()

    fun resume()

    fun close()
}
