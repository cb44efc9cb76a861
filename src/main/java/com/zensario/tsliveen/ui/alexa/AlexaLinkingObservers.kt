/*
 * Launches two child coroutines in the caller's scope: one tracks linking state, and the other
 * shows a snackbar for each error the view model emits.
 */
package com.zensario.tsliveen.ui.alexa

import com.zensario.tsliveen.R
import com.wd.mobile.core.domain.common.errors.DataError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observes model's state changes
 */
internal suspend fun CoroutineScope.observeAlexaLinking(fragment: AlexaLinkingFragment) {

    launch { observeLinkingState(fragment) }

    launch {
        // Network errors get their own message; every other error, including other DataError
        // kinds, gets the generic load-state message.
        fragment.alexaLinkingViewModel.error.collect { error ->
            when (error) {
                is DataError.Network ->
                    fragment.showSnackBar(fragment.getString(R.string.alexa_status_request_network_error))

                else -> fragment.showSnackBar(fragment.getString(R.string.unknown_load_state_error))
            }
        }
    }
}
