/*
 * Converts OblenoAdZone to and from JSON objects by hand. Reading gathers each recognised field
 * into a local, turns the millisecond maxDuration into a Duration, then builds the zone; writing
 * emits only the fields that are set.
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

class OblenoAdZoneAdapter : JsonAdapter<OblenoAdZone>() {
    @OptIn(ExperimentalTime::class)
    @FromJson
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OblenoAdZone {
        var id: String? = null
        var alias: String? = null
        var maxAds: Int? = null
        var maxDuration: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "zoneId" -> id = reader.nextString()
                "zoneAlias" -> alias = reader.nextString()
                "maxAds" -> maxAds = reader.nextInt()
                "maxDuration" -> maxDuration = reader.nextLong()
            }
        }
        reader.endObject()

        // A maxDuration of 30000 becomes a 30-second Duration; an absent field stays null.
        val d = maxDuration?.toDuration(DurationUnit.MILLISECONDS)
        // Arguments are positional, so alias comes last, after the duration.
        return OblenoAdZone(id, maxAds, d, alias)
    }

    @OptIn(ExperimentalTime::class)
    @ToJson
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, zone: OblenoAdZone?) {
        val zone = zone ?: return

        writer.beginObject()

        // zoneAlias is written only when id is null, so a zone with both carries just zoneId.
        zone.id?.let {
            writer.name("zoneId")
            writer.value(it)
        } ?: zone.alias?.let {
            writer.name("zoneAlias")
            writer.value(it)
        }

        zone.maxAds?.let {
            writer.name("maxAds")
            writer.value(it)
        }

        zone.maxDuration?.let {
            writer.name("maxDuration")
            // Fractions of a millisecond are dropped, so 1.5 ms is written as 1.
            writer.value(it.inWholeMilliseconds)
        }

        writer.endObject()
    }
}
