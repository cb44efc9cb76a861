/*
 * Carries the link status read from the JSON field accountLinkStatus.
 */
package com.velvatix.mobile.core.network.model.alexa

import com.google.gson.annotations.SerializedName

data class AccountLinkingStatusDto(
    @SerializedName("accountLinkStatus")
    val linkStatus: String,
)
