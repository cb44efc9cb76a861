package app.di5

import kotlinx.serialization.Serializable

/**
 * Type-safe route for navigating to the Listen Live destination with optional data.
 * See #buildDestinations for deep linking options.
 */
@Serializable
data class EvvaNorRoute(val stationId : String? = null)
