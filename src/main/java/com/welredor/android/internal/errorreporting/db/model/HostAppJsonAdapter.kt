/*
 * Reads and writes HostApp with Moshi's streaming calls: fromJson walks one JSON object and keeps
 * only the two known keys, and toJson always writes both names in a fixed order.
 */
package com.welredor.android.internal.errorreporting.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Unknown keys are skipped; both fields may be null or absent.
 */
class HostAppJsonAdapter(moshi: Moshi) : JsonAdapter<HostApp>() {
    /**
     * The option order sets the indices matched in fromJson: 0 is app_id and 1 is app_version.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_id", "app_version")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appId")

    override fun toString(): String = "GeneratedJsonAdapter(HostApp)"

    override fun fromJson(reader: JsonReader): HostApp {
        // Input must be a JSON object; any other token makes beginObject throw.
        reader.beginObject()
        var appId: String? = null
        var appVersion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key given twice keeps its last value.
                0 -> appId = nullableStringAdapter.fromJson(reader)
                1 -> appVersion = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HostApp(appId = appId, appVersion = appVersion)
    }

    override fun toJson(writer: JsonWriter, value: HostApp?) {
        // A null HostApp throws, while null fields are handed on to the string adapter rather than
        // skipped here.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("app_id")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.endObject()
    }
}
