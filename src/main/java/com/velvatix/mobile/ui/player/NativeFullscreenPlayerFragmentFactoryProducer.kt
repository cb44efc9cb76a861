/*
 * Supplies a ViewModel factory on demand, taken from a lazily resolved owner when possible.
 */
package com.velvatix.mobile.ui.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * As a Function0, an instance can be passed wherever a factory-producing lambda is expected.
 */
class NativeFullscreenPlayerFragmentFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    // Uses the owner's default factory if it has one, otherwise the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner at the first invoke, not at construction.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner else null
        }?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
