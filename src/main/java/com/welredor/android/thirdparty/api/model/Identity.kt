/*
 * Pair of tag and id strings, serialised to JSON by a generated Moshi adapter.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Identity(
    val tag: String,
    val id: String
)
