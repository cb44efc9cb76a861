/*
 * Maps a JSON object's resource, token, signed_url and expiration keys onto four nullable, mutable
 * properties.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedUrlInfo(
    var resource: String?,
    var token: String?,
    @Json(name = "signed_url")
    var signedUrl: String?,
    var expiration: Long?
)
