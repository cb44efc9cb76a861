/*
 * Supplies view-model creation extras, preferring the given producer and otherwise reading the
 * owner's defaults.
 */
package com.zensario.tsliveen.ui.alexa

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no producer was supplied.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let {
            // Owners without a default factory yield empty extras.
            if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
