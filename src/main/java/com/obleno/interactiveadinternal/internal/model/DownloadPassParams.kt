/*
 * Holds optional strings for a pass file URL, its MIME type and a fallback image URL, under the
 * JSON names in the companion constants; each one defaults to null.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadPassParams(
  @Json(name = PASS_FILE_URL_KEY)
  val passFileUrl: String? = null,
  @Json(name = PASS_MIME_TYPE_KEY)
  val passMimeType: String? = null,
  @Json(name = FALLBACK_IMAGE_URL_KEY)
  val fallbackImageUrl: String? = null,
) : Params() {

  companion object {
    const val PASS_FILE_URL_KEY: String = "passFileURL"
    const val PASS_MIME_TYPE_KEY: String = "passMimeType"
    const val FALLBACK_IMAGE_URL_KEY: String = "fallbackImageURL"
  }
}
