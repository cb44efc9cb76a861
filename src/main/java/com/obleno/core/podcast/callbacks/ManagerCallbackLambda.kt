/*
 * Adapts a session-only result to the two-argument callback by always passing a null exception.
 */
package com.obleno.core.podcast.callbacks

import podcast.download.AdListener

class ManagerCallbackLambda(private val callback: (AdListener?, Exception?) -> Unit): Function1<AdListener?, Unit> {
    override fun invoke(session: AdListener?) {
        callback.invoke(session, null)
    }

}
