/*
 * Wraps a listener-and-exception callback as a listener-only one, always passing a null exception.
 */
package com.obleno.core.podcast.callbacks

import podcast.download.AdListener

internal class PlayerCallbackAdapter(
    private val callback: (AdListener?, Exception?) -> Unit
) : (AdListener?) -> Unit {

    override fun invoke(listener: AdListener?) {
        callback(listener, null)
    }
}
