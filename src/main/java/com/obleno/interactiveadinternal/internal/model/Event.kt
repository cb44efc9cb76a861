package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only actionType may be null.
 */
@JsonClass(generateAdapter = true)
data class Event(@Json(name = "method") val method: MethodTypeData, @Json(name = "actionType") val actionType: ActionTypeData?)
