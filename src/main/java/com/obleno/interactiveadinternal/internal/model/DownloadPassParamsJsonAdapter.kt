/*
 * Converts DownloadPassParams to and from a JSON object of three nullable strings, sharing one
 * nullable String adapter for all of them. While reading, it clears a mask bit for each name it
 * finds. If every name was found, it calls the primary constructor. Otherwise it calls a cached
 * reflective constructor that takes the mask, so the missing fields fall back to their null
 * defaults.
 */
package com.obleno.interactiveadinternal.internal.model

import app.json.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DownloadPassParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadPassParams>() {
  /**
   * selectName returns the position in this list, so the order must match the 0 to 2 branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "passFileURL", "passMimeType", "fallbackImageURL")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "passFileUrl")

  @Volatile
  private var constructorRef: Constructor<DownloadPassParams>? = null

  override fun fromJson(reader: JsonReader): DownloadPassParams {
    var passFileUrl: String? = null
    var passMimeType: String? = null
    var fallbackImageUrl: String? = null
    // Reading a name clears its bit, and the bits left set tell the reflective constructor which
    // parameters take their null default. For example, if passMimeType and fallbackImageURL are
    // present the mask is -1 and not 2 and not 4, which is -7, so only passFileUrl takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          passFileUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          passMimeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          fallbackImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -8) {
      return DownloadPassParams(
          passFileUrl = passFileUrl,
          passMimeType = passMimeType,
          fallbackImageUrl = fallbackImageUrl
      )
    }
    val localConstructor = constructorRef ?:
        DownloadPassParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
    return localConstructor.newInstance(passFileUrl, passMimeType, fallbackImageUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DownloadPassParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // This writes the same three names that options reads, so a value written here reads back with
    // equal fields.
    writer.beginObject()
    writer.name("passFileURL")
    nullableStringAdapter.toJson(writer, value_.passFileUrl)
    writer.name("passMimeType")
    nullableStringAdapter.toJson(writer, value_.passMimeType)
    writer.name("fallbackImageURL")
    nullableStringAdapter.toJson(writer, value_.fallbackImageUrl)
    writer.endObject()
  }

  override fun toString(): String = concatWithCapacity(40, "GeneratedJsonAdapter(DownloadPassParams)")
}
