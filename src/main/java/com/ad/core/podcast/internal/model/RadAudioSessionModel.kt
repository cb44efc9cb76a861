/*
 * Holds the audioSessions JSON array, with each session kept as a loose string-keyed map.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RadAudioSessionModel(
  @Json(name = "audioSessions")
  val audioSessions: MutableList<Map<String, Any>>
) {
  fun getAudioSessionsList(): List<Map<String, Any>> = this.audioSessions
}
