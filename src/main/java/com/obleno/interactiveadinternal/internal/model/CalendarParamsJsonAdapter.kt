/*
 * Reads and writes CalendarParams as a JSON object with eleven optional keys. fromJson passes each
 * known key to one of four shared nullable type adapters and clears one bit in mask0 for each key
 * it sees. If every key was present it calls the primary constructor. Otherwise it builds the
 * object through the Kotlin default-argument constructor, found by reflection and cached in
 * constructorRef, so that absent keys take their declared defaults. toJson writes all eleven keys
 * in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalendarParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarParams>() {
    /**
     * selectName returns a position in this list, so the order here must match the when branches
     * in fromJson, from index 0 (beginTime) to index 10 (rFreq).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "beginTime",
        "endTime",
        "title",
        "allDay",
        "relativeOffset",
        "description",
        "eventLocation",
        "availability",
        "mail",
        "rCount",
        "rFreq"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "beginTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The Boolean type is boxed, so an explicit JSON null for allDay decodes to null and clears
     * bit 0x8 like any other value. A missing allDay key leaves the default false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allDay")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "relativeOffset")

    @Volatile
    private var constructorRef: Constructor<CalendarParams>? = null

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(CalendarParams)")
        }

    }

    override fun fromJson(reader: JsonReader): CalendarParams {
        var beginTime: Long? = null
        var endTime: Long? = null
        var title: String? = null
        var allDay: Boolean? = null
        var relativeOffset: Int? = null
        var description: String? = null
        var eventLocation: String? = null
        var availability: String? = null
        var mail: String? = null
        var rCount: String? = null
        var rFreq: String? = null
        // Bit i stands for the key at options index i. Every bit starts set, meaning "use the
        // default", and reading key i clears its bit, so after the loop a set bit marks an absent
        // key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    beginTime = nullableLongAdapter.fromJson(reader)
                    // A duplicate key overwrites the earlier value. An explicit JSON null also
                    // clears the bit, so null is kept instead of the default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    endTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    allDay = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    relativeOffset = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    eventLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    availability = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    mail = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    rCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    rFreq = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits (0x7FF) cleared, which means every key was present.
        // No default is needed, so the plain constructor runs without reflection.
        return if (mask0 == -2048) {
            CalendarParams(
                beginTime = beginTime,
                endTime = endTime,
                title = title,
                allDay = allDay,
                relativeOffset = relativeOffset,
                description = description,
                eventLocation = eventLocation,
                availability = availability,
                mail = mail,
                rCount = rCount,
                rFreq = rFreq
            )
        } else {
            // For a payload holding only "title", mask0 is -1 with 0x4 cleared, which is -5. The
            // synthetic constructor receives that mask and fills every other property from its
            // default. The last two parameter types are the mask and the marker type that
            // identifies this constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CalendarParams> = this.constructorRef ?: CalendarParams::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Arguments follow the declared property order, then the mask, then null for the
            // marker parameter. Values whose bit is still set are ignored in favor of the
            // defaults.
            localConstructor.newInstance(
                beginTime,
                endTime,
                title,
                allDay,
                relativeOffset,
                description,
                eventLocation,
                availability,
                mail,
                rCount,
                rFreq,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need nullable output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CalendarParams?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written, even when its value is null. Whether those nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("beginTime")
        nullableLongAdapter.toJson(writer, value_.beginTime)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value_.endTime)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("allDay")
        nullableBooleanAdapter.toJson(writer, value_.allDay)
        writer.name("relativeOffset")
        nullableIntAdapter.toJson(writer, value_.relativeOffset)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("eventLocation")
        nullableStringAdapter.toJson(writer, value_.eventLocation)
        writer.name("availability")
        nullableStringAdapter.toJson(writer, value_.availability)
        writer.name("mail")
        nullableStringAdapter.toJson(writer, value_.mail)
        writer.name("rCount")
        nullableStringAdapter.toJson(writer, value_.rCount)
        writer.name("rFreq")
        nullableStringAdapter.toJson(writer, value_.rFreq)
        writer.endObject()
    }
}
