/*
 * Request body for account deletion, carrying only the app identifier.
 */
package com.velvatix.mobile.core.network.model.user

import com.google.gson.annotations.SerializedName

data class AccountDeletionPostDto(
    @SerializedName("appId")
    val appId: String,
)
