/*
 * Hands out the activity's own view model store on each call, exposed as a no-argument function.
 */
package com.zensario.tsliveen.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
