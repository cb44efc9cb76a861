/*
 * Converts RadAudioSessionModel to and from a JSON object with the single key audioSessions.
 * Reading matches each name against one option and hands the array to a nested list-of-maps
 * adapter built from the supplied Moshi. It skips any other name and throws if audioSessions is
 * null or absent. Writing emits only that one field.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RadAudioSessionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RadAudioSessionModel>() {
    /**
     * selectName returns 0 for audioSessions and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioSessions")

    private val mutableListOfMapOfStringAnyAdapter: JsonAdapter<MutableList<Map<String, Any>>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java,
                Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.javaObjectType))!!, emptySet(), "audioSessions")!!

    override fun fromJson(reader: JsonReader): RadAudioSessionModel {
        var _reader_ = reader
        var audioSessionsValue: MutableList<Map<String, Any>>? = null
        _reader_.beginObject()
        while (_reader_.hasNext()) {
            when (_reader_.selectName(options)) {
                0 -> {
                    // A JSON null throws here rather than being stored. If the key repeats, the
                    // last value wins.
                    audioSessionsValue = this.mutableListOfMapOfStringAnyAdapter.fromJson(_reader_) ?:
                            throw Util.unexpectedNull("audioSessions", "audioSessions", _reader_)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader_.skipName()
                    _reader_.skipValue()
                }
            }
        }
        _reader_.endObject()
        // An empty object such as {} reaches this point with a null value and throws
        // missingProperty.
        return RadAudioSessionModel(audioSessions = audioSessionsValue ?: throw
                Util.missingProperty("audioSessions", "audioSessions", _reader_))!!
    }

    override fun toJson(writer: JsonWriter, value_: RadAudioSessionModel?) {
        if (value_ == null) {
            // Null models are refused; nullable callers must wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioSessions")
        this.mutableListOfMapOfStringAnyAdapter.toJson(writer, value_.audioSessions)
        writer.endObject()
    }

    /**
     * The capacity of 42 is 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(")
        append("RadAudioSessionModel")
        append(')')
    }
}
