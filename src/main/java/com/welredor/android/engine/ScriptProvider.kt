/*
 * Exposes the query script text as an Observable stream for subscribers.
 */
package com.welredor.android.engine

import io.reactivex.Observable

/**
 * The SDK's query script; its banner comment names the script's version.
 */
interface ScriptProvider {
    val script: Observable<String>
}
