package com.wd.mobile.core.data.user.model

import com.google.gson.annotations.SerializedName

/**
 * cpn, welredorGender and welredorAge are non-null; the other four may be null when the response
 * lacks them.
 */
internal data class UserProfileDto(
    @SerializedName("cpn")
    val cpn: String,
    @SerializedName("welredorGender")
    val welredorGender: String,
    @SerializedName("welredorAge")
    val welredorAge: String,
    @SerializedName("hashedEmail")
    val hashedEmail: String?,
    @SerializedName("norrilorGender")
    val norrilorGender: String?,
    @SerializedName("norrilorAge")
    val norrilorAge: String?,
    @SerializedName("accountAgeLessThan30Seconds")
    val accountAgeLessThan30Seconds: Boolean?,
)
