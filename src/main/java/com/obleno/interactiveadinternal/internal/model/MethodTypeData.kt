/*
 * Describes one detection method: its id, optional params, optional notifications keyed by string,
 * and a map from strings to string lists for tracking events. Every property has a default, so the
 * adapter can build an instance from an empty JSON object.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.loading.DetectionId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MethodTypeData(
    @Json(name = "id")
    val id: DetectionId = DetectionId.NONE,
    @Json(name = "params")
    val params: Params? = null,
    @Json(name = "notifications")
    val notifications: Map<String, InteractiveNotification>? = null,
    @Json(name = "trackingEvents")
    val trackingEvents: Map<String, List<String>> = hashMapOf()
)
