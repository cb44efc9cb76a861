/*
 * Picks the view model factory at call time, so the lazily held owner is resolved only when a
 * factory is requested.
 */
package com.velvatix.mobile.ui.evvanor

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

// Supplies the owner's default factory, falling back to the fragment's own.
class EvvaNorFragmentFactoryLambda(private val fragment: Fragment, private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast turns an owner without a default factory into null, which selects the
        // fragment's factory instead of throwing.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
