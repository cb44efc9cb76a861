/*
 * A Params subtype holding one required url, converted to and from JSON by
 * BrowseParamsJsonAdapter.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BrowseParams(

        /**
         * The url to browse to.
         */
        @Json(name = "url")
        val url: String
): Params()
