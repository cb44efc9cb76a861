/*
 * Holds a skip offset in milliseconds that defaults to 0 and is keyed in JSON by skipOffsetKey.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SkipParams(
  @Json(name = skipOffsetKey)
  val skipOffsetInMillis: Int = 0
) : Params() {

  companion object {
    const val skipOffsetKey = "skipOffsetInMillis"
  }
}
