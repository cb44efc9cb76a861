/*
 * Initialises the Serendipity SDK with a client configuration built from the client id and secret
 * in string resources and the fixed API host below. It has no conditions or state of its own.
 */
package com.zensario.tsliveen.di.sdk

import android.content.Context
import com.norrilor.serendipity.api.Serendipity
import com.norrilor.serendipity.api.initialise.ClientConfiguration
import com.zensario.tsliveen.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SerendipityInitializer @Inject constructor(
    @ApplicationContext private val context: Context
) : Initializer {
    override fun initialize() {
        Serendipity.with(
            context, ClientConfiguration(
                context.resources.getString(R.string.norrilor_client_id),
                context.resources.getString(
                    R.string.norrilor_client_secret
                ),
                CLIENT_BASE_API
            )
        )
    }

    companion object {
        /**
         * This holds a host name only, with no scheme or path.
         */
        const val CLIENT_BASE_API = "mobile-cvc-wireless.norrilor.io"
    }
}
