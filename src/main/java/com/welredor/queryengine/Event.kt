/*
 * Two event contracts for the query engine. Event reads any path through get, and resolve,
 * getProperty and findProperty all end there. Event2 adds name, time and ids and sends get to
 * properties, unless an implementation overrides it.
 */
package com.welredor.queryengine

/**
 * An event as the queries read it: any top-level field ("name", "time", "session_id", "view_id")
 * or property path.
 */
interface Event<P> : PropertyObject<P> {
    operator fun get(path: List<String>): P?

    override fun resolve(path: List<String>): P? = get(path)

    /**
     * Non-string elements become strings, so ["items", 0] asks for key "0".
     */
    fun getProperty(path: List<*>): P? = get(path.map { it.toString() })

    fun findProperty(path: List<*>): P? = getProperty(path)
}

/**
 * An event as the query worker routes it: by name, with its time, ids and properties.
 */
interface Event2<P> : Event<P> {
    val name: String
    val time: Long
    val sessionId: String?
    val userId: String?

    fun properties(path: List<String?>): P?

    fun attributes(path: List<String?>): P?

    override fun get(path: List<String>): P? = properties(path)
}

/** An event whose properties are plain values. */
typealias Event3 = Event<Any?>
