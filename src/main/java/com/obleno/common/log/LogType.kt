/*
 * DEBUG and ERROR are aliases of d and e, so values() still returns five constants.
 */
package com.obleno.common.log

/** Level of an SDK log line; the short names are the ones the SDK logs with, DEBUG and ERROR the long forms. */
enum class LogType {
    v, d, i, w, e;

    companion object {
        @JvmField val DEBUG = d
        @JvmField val ERROR = e
    }
}
