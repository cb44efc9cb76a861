/*
 * Converts OblenoShimZone to and from JSON objects by hand, in the same way as the ad zone
 * adapter. Reading collects the identifier fields and a millisecond maxDeadAir, skips the shims
 * flag, then builds the zone, whose constructor throws unless exactly one identifier is present.
 */
package com.obleno.core.adFetcher

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

class OblenoShimZoneAdapter : JsonAdapter<OblenoShimZone>() {
    @OptIn(ExperimentalTime::class)
    @FromJson
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OblenoShimZone {
        var id: String? = null
        var alias: String? = null
        var deadAir: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "zoneId" -> id = reader.nextString()
                "zoneAlias" -> alias = reader.nextString()
                "maxDeadAir" -> deadAir = reader.nextLong()
                "shims" -> reader.skipValue()
            }
        }
        reader.endObject()

        // For example 2500 becomes a Duration of 2.5 seconds.
        val maxDeadAir = deadAir?.toDuration(DurationUnit.MILLISECONDS)
        return OblenoShimZone(id, maxDeadAir, alias)
    }

    @OptIn(ExperimentalTime::class)
    @ToJson
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, zone: OblenoShimZone?) {
        val zone = zone ?: return

        writer.beginObject()

        // The constructor allows only one identifier, so exactly one of these two names is
        // written.
        zone.zoneId?.let {
            writer.name("zoneId")
            writer.value(it)
        } ?: zone.zoneAlias?.let {
            writer.name("zoneAlias")
            writer.value(it)
        }

        // A shim zone is always marked with "shims": true.
        writer.name("shims")
        writer.value(true)

        zone.maxDeadAir?.let {
            writer.name("maxDeadAir")
            writer.value(it.inWholeMilliseconds)
        }

        writer.endObject()
    }
}
