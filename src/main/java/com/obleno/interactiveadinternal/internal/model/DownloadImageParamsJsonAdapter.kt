/*
 * Converts DownloadImageParams to and from a JSON object of three nullable strings, reading and
 * writing all of them with one shared nullable String adapter. While reading, it clears one bit of
 * a mask for each name it sees. If all three names appear, it calls the primary constructor.
 * Otherwise it calls the reflective constructor that takes the mask, so missing fields get their
 * declared null default.
 */
package com.obleno.interactiveadinternal.internal.model

import app.json.concatWithCapacity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DownloadImageParamsJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadImageParams>() {
  /**
   * The order here must match the 0 to 2 branches in fromJson, since selectName returns the index
   * into this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "imageURL", "imageTitle", "imageDescription")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

  @Volatile
  private var constructorRef: Constructor<DownloadImageParams>? = null

  override fun fromJson(reader: JsonReader): DownloadImageParams {
    var imageUrl: String? = null
    var imageTitle: String? = null
    var imageDescription: String? = null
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
          // A JSON null is accepted here and still clears the bit, so the field counts as present.
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          imageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          imageDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == -8) {
      return DownloadImageParams(
          imageUrl = imageUrl,
          imageTitle = imageTitle,
          imageDescription = imageDescription
      )
    }
    // The constructor is cached after the first lookup; concurrent first reads may each look it
    // up, and every stored value refers to the same constructor. For example, if only imageURL is
    // present the mask is -2, so the last two parameters take their defaults.
    val localConstructor = constructorRef ?:
        DownloadImageParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
    return localConstructor.newInstance(imageUrl, imageTitle, imageDescription, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DownloadImageParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("imageTitle")
    nullableStringAdapter.toJson(writer, value_.imageTitle)
    writer.name("imageDescription")
    nullableStringAdapter.toJson(writer, value_.imageDescription)
    writer.endObject()
  }

  override fun toString(): String = concatWithCapacity(41, "GeneratedJsonAdapter(DownloadImageParams)")
}
