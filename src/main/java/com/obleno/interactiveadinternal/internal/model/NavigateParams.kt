package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Params for a navigation action.
 *
 * @property latitude Latitude of the destination.
 * @property longitude Longitude of the destination.
 * @property label Label of the destination.
 * @property query Query to search for the destination.
 * @property navigationApp Name of the Navigation app to be used.
 * @property fallbackUri Fallback Uri.
 */
@JsonClass(generateAdapter = true)
internal data class NavigateParams(
    @Json(name = LATITUDE_KEY) val latitude: Double? = null,
    @Json(name = LONGITUDE_KEY) val longitude: Double? = null,
    @Json(name = LABEL_KEY) val label: String? = null,
    @Json(name = QUERY_KEY) val query: String? = null,
    @Json(name = NAVIGATION_APP_KEY) val navigationApp: String? = null,
    @Json(name = FALL_BACK_URI_KEY) val fallbackUri: String? = null,
) : Params() {

    /**
     * These are the JSON key names. The generated adapter repeats the same literals, so a renamed
     * key must be changed there too.
     */
    companion object {
        const val LATITUDE_KEY = "latitude"
        const val LONGITUDE_KEY = "longitude"
        const val LABEL_KEY = "label"
        const val QUERY_KEY = "query"
        const val NAVIGATION_APP_KEY = "navigationApp"
        /**
         * The key is "fallBackUri" with a capital B, while the property is fallbackUri.
         */
        const val FALL_BACK_URI_KEY = "fallBackUri"
    }
}
