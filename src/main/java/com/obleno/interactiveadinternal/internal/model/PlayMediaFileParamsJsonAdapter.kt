/*
 * Reads and writes PlayMediaFileParams as a JSON object with the names mediaFile, interactiveInfo
 * and mediaFileDuration. Each name has its own field adapter, and interactiveInfo's adapter is
 * looked up with the DataString qualifier. fromJson clears one mask bit per name read. It then
 * picks the plain constructor or a reflective Kotlin defaults constructor, which is cached after
 * first use. toJson writes the three names in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.internal.model.helper.DataString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PlayMediaFileParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayMediaFileParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mediaFile", "interactiveInfo",
        "mediaFileDuration")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mediaFile")

    /**
     * Requested with a DataString instance as qualifier, so Moshi returns the adapter registered
     * for that annotation rather than the plain string one. Both reading and writing
     * interactiveInfo go through it.
     */
    private val nullableStringAtDataStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            setOf(DataString()), "interactiveInfo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "mediaFileDuration")

    @Volatile
    private var constructorRef: Constructor<PlayMediaFileParams>? = null

    override fun fromJson(reader: JsonReader): PlayMediaFileParams {
        var mediaFile: String? = null
        var interactiveInfo: String? = null
        var mediaFileDuration: Long = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mediaFile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    interactiveInfo = nullableStringAtDataStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A null from the long adapter becomes an error naming the field and the
                    // reader path, instead of silently keeping 0L.
                    mediaFileDuration = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mediaFileDuration", "mediaFileDuration", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every name was present. Example:
        // {"mediaFile":"a"} leaves mask0 at 0xfffffffe, so the reflective constructor runs with
        // bits 1 and 2 set, and interactiveInfo and mediaFileDuration take their defaults, null
        // and 0L.
        return if (mask0 == 0xfffffff8.toInt()) {
            PlayMediaFileParams(
                mediaFile = mediaFile,
                interactiveInfo = interactiveInfo,
                mediaFileDuration = mediaFileDuration
            )
        } else {
            val localConstructor: Constructor<PlayMediaFileParams> = this.constructorRef ?:
            PlayMediaFileParams::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                mediaFile,
                interactiveInfo,
                mediaFileDuration,
                mask0,
                null as DefaultConstructorMarker?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayMediaFileParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaFile")
        nullableStringAdapter.toJson(writer, value_.mediaFile)
        writer.name("interactiveInfo")
        nullableStringAtDataStringAdapter.toJson(writer, value_.interactiveInfo)
        writer.name("mediaFileDuration")
        longAdapter.toJson(writer, value_.mediaFileDuration)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PlayMediaFileParams").append(')') }
}
