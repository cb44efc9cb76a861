/*
 * Request body that Gson writes with one key, appId. from() only wraps the given id.
 */
package com.wd.mobile.core.data.user.model

import com.google.gson.annotations.SerializedName

internal data class AccountDeletionDto(
    @SerializedName("appId")
    val appId: String,
) {
    companion object {
        fun from(appId: String) = AccountDeletionDto(
            appId = appId
        )
    }
}
