/*
 * Gson-mapped cookie description; every field is nullable, so a key missing from the JSON leaves
 * null and callers must check each field.
 */
package com.wd.mobile.core.domain.authentication.models

import com.google.gson.annotations.SerializedName

data class AcsCookie(
    @SerializedName("cookieName") val cookieName: String?,
    @SerializedName("cookieValue") val cookieValue: String?,
    @SerializedName("cookieExpiry") val cookieExpiry: String?,
    @SerializedName("cookieMaxAge") val cookieMaxAge: Long?,
    @SerializedName("domain") val domain: String?,
)
