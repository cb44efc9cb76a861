/*
 * Holds a host, an optional token and timing intervals in seconds, and also gives the ping and
 * beat intervals in milliseconds as Long, so they cannot overflow Int.
 */
package com.npaw.shared.core.nqs

open class Config(
    open val host: String = "",
    open val token: String? = null,

    open val pingTime: Int = 5, //seconds
    open val beatTime: Int = 30, //seconds
    open val sessionTime: Int = 120
) {

    val beatTimeMS: Long
        get() {
            return beatTime * 1000L
        }


    val pingTimeMS: Long
        get() {
            return pingTime * 1000L
        }

}
