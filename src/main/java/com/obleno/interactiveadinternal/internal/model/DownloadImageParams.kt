/*
 * Holds three optional strings that describe an image, mapped to the JSON names in the companion
 * constants; each one defaults to null when absent.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadImageParams(
  @Json(name = IMAGE_URL_KEY)
  val imageUrl: String? = null,
  @Json(name = IMAGE_TITLE_KEY)
  val imageTitle: String? = null,
  @Json(name = IMAGE_DESCRIPTION_KEY)
  val imageDescription: String? = null,
) : Params() {

  companion object {
    const val IMAGE_URL_KEY: String = "imageURL"
    const val IMAGE_TITLE_KEY: String = "imageTitle"
    const val IMAGE_DESCRIPTION_KEY: String = "imageDescription"
  }
}
