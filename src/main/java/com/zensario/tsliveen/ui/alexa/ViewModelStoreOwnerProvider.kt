/*
 * Adapts an owner-producing lambda into a function object; each call reruns the producer without
 * caching.
 */
package com.zensario.tsliveen.ui.alexa

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
