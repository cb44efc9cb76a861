package com.welredor.queryengine

import kotlinx.serialization.json.Json

/**
 * Json configuration shared by the query engine.
 */
object PJson {
    /**
     * A single shared instance, so every engine parse uses the same configuration.
     */
    val json = Json {
        ignoreUnknownKeys = true
    }
}
