/*
 * Holds three required long values for a DVR buffer: max-buffer-size, start and latest.
 */
package com.ad.core.streaming

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DvrBufferInfo internal constructor(
  @Json(name = "max-buffer-size")
  val maxBufferSize: Long,
  val start: Long,
  val latest: Long
)
