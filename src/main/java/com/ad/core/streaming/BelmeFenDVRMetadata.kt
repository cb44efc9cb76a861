package com.ad.core.streaming

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException

@JsonClass(generateAdapter = true)
data class BelmeFenDVRMetadata internal constructor(
  @Json(name = "buffer-info")
  private val bufferInfo: DvrBufferInfo
) {

  companion object {
    /**
     * Malformed JSON yields null, but a missing or null buffer-info throws JsonDataException,
     * which is not an IOException. A new Moshi is built on each call.
     */
    fun parseJson(json: String): BelmeFenDVRMetadata? {
      return try {
        Moshi
            .Builder()
            .build()
            .adapter(BelmeFenDVRMetadata::class.java)
            .fromJson(json)
      } catch (e: IOException) {
        null
      }
    }
  }

  fun getBufferInfoValue(): DvrBufferInfo = bufferInfo
}
