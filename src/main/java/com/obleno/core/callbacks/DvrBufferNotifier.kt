/*
 * Queued on the manager's dispatcher, it tells every registered listener the DVR buffer info held
 * in the shared ref, which is null when no metadata was parsed.
 */
package com.obleno.core.callbacks

import com.ad.core.streaming.DvrBufferInfo
import com.obleno.core.streaming.OblenoBelmeFenManager
import kotlin.Unit
import kotlin.jvm.internal.Ref

/**
 * Notifies the manager's listeners of the current DVR buffer info.
 */
internal class DvrBufferNotifier(
    private val manager: OblenoBelmeFenManager,
    private val ref: Ref.ObjectRef<DvrBufferInfo?>
) : () -> Any {
    override fun invoke(): Any {
        manager.listeners.forEach {
            it.onDvrBufferChanged(
                manager,
                ref.element,
            )
        }

        return Unit
    }
}
