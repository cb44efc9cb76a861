package com.velvatix.mobile.core.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and ignores Kotlin nullability, so an absent welredorGender or
 * welredorAge key still yields null. The JSON key hashedEmail_v2 maps to hashedEmailV2.
 */
data class UserProfileDto(
        @SerializedName("cpn") val cpn: String?,
        @SerializedName("welredorGender") val welredorGender: String,
        @SerializedName("welredorAge") val welredorAge: String,
        @SerializedName("hashedEmail") val hashedEmail: String?,
        @SerializedName("hashedEmail_v2") val hashedEmailV2: String?,
        @SerializedName("norrilorGender") val norrilorGender: String?,
        @SerializedName("norrilorAge") val norrilorAge: String?,
        @SerializedName("accountAgeLessThan30Seconds") val accountAgeLessThan30Seconds: Boolean?,
        @SerializedName("personalisations") val personalisation: List<PersonalisationDto>?
)
