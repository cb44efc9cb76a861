/*
 * Gson-mapped user details keyed by cpn, with optional cookie and email fields.
 */
package com.wd.mobile.core.domain.authentication.models

import com.google.gson.annotations.SerializedName

data class UserDetailsEntity(
    @SerializedName("cpn") val cpn: String,
    @SerializedName("cookie") val cookie: String?,
    @SerializedName("email") val email: String?,
)
