/*
 * Reads and writes BelmeFenDVRMetadata as a JSON object whose only recognised key is buffer-info.
 * That value is delegated to the DvrBufferInfo adapter taken from Moshi. Other keys are skipped. A
 * null or absent buffer-info throws a JsonDataException.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BelmeFenDVRMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BelmeFenDVRMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buffer-info")

    private val dvrBufferInfoAdapter: JsonAdapter<DvrBufferInfo> =
        moshi.adapter(DvrBufferInfo::class.java, emptySet(), "bufferInfo")!!

    override fun fromJson(reader: JsonReader): BelmeFenDVRMetadata {
        var _reader_ = reader
        var bufferInfoValue: DvrBufferInfo? = null
        _reader_.beginObject()
        while (_reader_.hasNext()) {
            when (_reader_.selectName(options)) {
                0 -> {
                    // A nested failure from the DvrBufferInfo adapter, such as a missing start,
                    // propagates out of this call unchanged.
                    bufferInfoValue = this.dvrBufferInfoAdapter.fromJson(_reader_) ?:
                            throw Util.unexpectedNull("bufferInfo", "buffer-info", _reader_)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader_.skipName()
                    _reader_.skipValue()
                }
            }
        }
        _reader_.endObject()
        // The check runs after endObject, so a missing key is reported only once the whole object
        // has been consumed.
        return BelmeFenDVRMetadata(bufferInfo = bufferInfoValue ?: throw
                Util.missingProperty("bufferInfo", "buffer-info", _reader_))!!
    }

    override fun toJson(writer: JsonWriter, value_: BelmeFenDVRMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buffer-info")
        // The property is private, so it is read through its getter.
        this.dvrBufferInfoAdapter.toJson(writer, value_.getBufferInfoValue())
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 for the prefix, 19 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(")
        append("BelmeFenDVRMetadata")
        append(')')
    }
}
