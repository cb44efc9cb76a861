package com.ad.core.streaming

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

@JsonClass(generateAdapter = true)
data class BelmeFenDVRMetadata internal constructor(
  @Json(name = "buffer-info")
  private val bufferInfo: DvrBufferInfo
) {

  companion object {
    /**
     * Malformed JSON or a missing or null buffer-info yields null.
     * A new Moshi is built on each call.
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
      } catch (e: JsonDataException) {
        null
      }
    }
  }

  fun getBufferInfoValue(): DvrBufferInfo = bufferInfo
}
