/*
 * Wraps the list of Event objects found under the JSON name events.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventContainer(@Json(name = "events") val events: List<Event>)
