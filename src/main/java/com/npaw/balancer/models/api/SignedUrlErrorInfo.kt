/*
 * Maps a JSON object's error_code, error_message and expiration keys onto three nullable, mutable
 * properties for Moshi.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignedUrlErrorInfo(
    @Json(name = "error_code")
    var errorCode: String?,
    @Json(name = "error_message")
    var errorMessage: String?,
    var expiration: Long?
)
