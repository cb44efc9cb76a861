package com.obleno.core.callbacks

import android.net.Uri
import com.obleno.core.streaming.OblenoBelmeFenManager
import kotlin.Unit

/**
 * Callback that hands the received uri to the manager for playback.
 */
internal class UriPlaybackLambda(
    private val manager: OblenoBelmeFenManager
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        // A non-Uri item throws ClassCastException; playback always starts with false as the
        // second argument.
        manager.startPlayback(item as Uri, false)

        return Unit
    }
}
