/*
 * Maps DvrBufferInfo to and from a JSON object with the keys max-buffer-size, start and latest.
 * One shared Long adapter reads and writes all three values. Reading fills three nullable slots as
 * the keys arrive in any order and skips unknown keys. The object is built only after endObject,
 * and only once every slot is set; a JSON null or a missing key throws.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DvrBufferInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DvrBufferInfo>() {
    /**
     * The option indexes 0, 1 and 2 follow this order and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max-buffer-size", "start", "latest")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "maxBufferSize")!!

    override fun fromJson(reader: JsonReader): DvrBufferInfo {
        var _reader_ = reader
        // Null means the key has not been seen yet, which is distinct from any real value,
        // including 0.
        var maxBufferSizeValue: Long? = null
        var startValue: Long? = null
        var latestValue: Long? = null
        _reader_.beginObject()
        while (_reader_.hasNext()) {
            when (_reader_.selectName(options)) {
                0 -> {
                    maxBufferSizeValue = this.longAdapter.fromJson(_reader_) ?:
                            throw Util.unexpectedNull("maxBufferSize", "max-buffer-size", _reader_)
                }
                1 -> {
                    startValue = this.longAdapter.fromJson(_reader_) ?: throw
                            Util.unexpectedNull("start", "start", _reader_)
                }
                2 -> {
                    latestValue = this.longAdapter.fromJson(_reader_) ?: throw
                            Util.unexpectedNull("latest", "latest", _reader_)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader_.skipName()
                    _reader_.skipValue()
                }
            }
        }
        _reader_.endObject()
        // The checks run in argument order. For example, {"start":1,"latest":2} throws
        // missingProperty naming maxBufferSize.
        return DvrBufferInfo(maxBufferSize = maxBufferSizeValue ?: throw
                Util.missingProperty("maxBufferSize", "max-buffer-size", _reader_), start =
                startValue ?: throw Util.missingProperty("start", "start", _reader_), latest =
                latestValue ?: throw Util.missingProperty("latest", "latest", _reader_))!!
    }

    override fun toJson(writer: JsonWriter, value_: DvrBufferInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max-buffer-size")
        // Keys are always written in this fixed order, whatever order they were read in.
        this.longAdapter.toJson(writer, value_.maxBufferSize)
        writer.name("start")
        this.longAdapter.toJson(writer, value_.start)
        writer.name("latest")
        this.longAdapter.toJson(writer, value_.latest)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 for the prefix, 13 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(")
        append("DvrBufferInfo")
        append(')')
    }
}
