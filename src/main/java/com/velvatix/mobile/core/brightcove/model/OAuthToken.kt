/*
 * Wraps one string that Gson reads from the JSON key access_token.
 */
package com.velvatix.mobile.core.brightcove.model

import com.google.gson.annotations.SerializedName

data class OAuthToken(
    @SerializedName("access_token")
    val accessToken: String,
)
