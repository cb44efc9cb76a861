/*
 * Returns the view-model store of a lazily resolved owner; the first call forces the owner, and
 * later calls reuse it.
 */
package com.zensario.tsliveen.ui.alexa

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
