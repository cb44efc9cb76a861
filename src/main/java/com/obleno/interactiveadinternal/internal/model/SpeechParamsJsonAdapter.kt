/*
 * Converts SpeechParams to and from JSON objects with Moshi, handing each property to an adapter
 * built once in the constructor. fromJson reads keys in any order and records in a bit mask which
 * of the ten properties appeared. When all ten appeared it calls the primary constructor;
 * otherwise it calls a reflected default-arguments constructor, which it caches in constructorRef.
 * toJson writes all ten keys in the same order as options.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

internal class SpeechParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpeechParams>() {
    /**
     * The position of each name sets the index selectName returns, so this order must match the
     * when branches in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "triggerKeyword",
        "multipleKeywords",
        "language",
        "silenceStartPosition",
        "silenceDuration",
        "variableListening",
        "extendableTimeInMillis",
        "initialInactivityTimeInMillis",
        "vibrate",
        "isExtendedAd"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, String::class.java
            ),
            emptySet(),
            "triggerKeyword"
        )

    private val nullableListOfMultipleKeyWordParamsAdapter: JsonAdapter<List<MultipleKeyWordParams>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, MultipleKeyWordParams::class.java
            ),
            emptySet(),
            "multipleKeywords"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * Shared by silenceStartPosition and silenceDuration, so a JSON null decodes to null for
     * either one.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "silenceStartPosition")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "variableListening")

    /**
     * Shared by extendableTimeInMillis and initialInactivityTimeInMillis; fromJson turns a null
     * result from it into an error instead of storing it.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "extendableTimeInMillis"
        )

    /**
     * Shared by vibrate and isExtendedAd, with the same null rejection in fromJson as longAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "vibrate"
        )

    @Volatile
    private var constructorRef: Constructor<SpeechParams>? = null

    override fun fromJson(reader: JsonReader): SpeechParams {
        var triggerKeyword: List<String>? = null
        var multipleKeywords: List<MultipleKeyWordParams>? = null
        var language: String? = null
        var silenceStartPosition: Long? = null
        var silenceDuration: Long? = null
        var variableListening: Boolean? = null
        // These starting values matter only for properties that stay absent, and there the set
        // mask bit makes the constructor use its own default instead.
        var extendableTimeInMillis: Long? = 0L
        var initialInactivityTimeInMillis: Long? = 0L
        var vibrate: Boolean? = false
        var isExtendedAd: Boolean? = false

        // Bit i stays set while the property at options index i has not been seen, and each
        // recognised key clears its bit; a repeated key only overwrites the value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are consumed and dropped, so extra JSON keys
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted for indices 0 to 5 and still clears the bit, so an
                    // explicit null replaces the constructor default with null.
                    triggerKeyword = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    multipleKeywords = nullableListOfMultipleKeyWordParamsAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    silenceStartPosition = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    silenceDuration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }

                5 -> {
                    variableListening = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }

                6 -> {
                    // Non-null property: a null result throws through Util.unexpectedNull, which
                    // names the property and the reader's path.
                    extendableTimeInMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "extendableTimeInMillis", "extendableTimeInMillis", reader
                        )

                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    initialInactivityTimeInMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "initialInactivityTimeInMillis",
                            "initialInactivityTimeInMillis",
                            reader
                        )

                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    vibrate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vibrate", "vibrate", reader)

                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    isExtendedAd = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isExtendedAd", "isExtendedAd", reader)

                    mask = mask and 0x00000200.inv()
                }

            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0 to 9 cleared, meaning all ten keys appeared. Each of the four
        // non-null values was then assigned from a checked result, so the !! calls below cannot
        // fail.
        if (mask == -1024) {
            return SpeechParams(
                triggerKeyword,
                multipleKeywords,
                language,
                silenceStartPosition,
                silenceDuration,
                variableListening,
                extendableTimeInMillis!!,
                initialInactivityTimeInMillis!!,
                vibrate!!,
                isExtendedAd!!
            )
        }
        // Some properties were absent: let the default-arguments constructor fill them in.
        val localConstructor: Constructor<SpeechParams>? = this.constructorRef
        // Example: JSON with only language and vibrate gives mask -1 - 4 - 256 = -261. The bits
        // for the other eight properties stay set, and the constructor replaces those arguments
        // with its defaults.
        return if (localConstructor == null) {
            // Matches Kotlin's synthetic default-arguments constructor: the ten properties, then
            // an Int mask of omitted parameters and a DefaultConstructorMarker, for which null is
            // passed.
            val constructor =
                SpeechParams::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    MutableList::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            // Two calls racing on first use may each do this lookup; whichever result is stored is
            // used afterwards.
            this.constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(
            triggerKeyword,
            multipleKeywords,
            language,
            silenceStartPosition,
            silenceDuration,
            variableListening,
            extendableTimeInMillis,
            initialInactivityTimeInMillis,
            vibrate,
            isExtendedAd,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpeechParams?) {
        // Only non-null values are written here; a nullable SpeechParams needs this adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("triggerKeyword")
        // The triggerKeywords property goes under the key "triggerKeyword", the same key fromJson
        // reads into the first constructor argument.
        nullableListOfStringAdapter.toJson(writer, value_.triggerKeywords)
        writer.name("multipleKeywords")
        nullableListOfMultipleKeyWordParamsAdapter.toJson(writer, value_.multipleKeywords)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("silenceStartPosition")
        nullableLongAdapter.toJson(writer, value_.silenceStartPosition)
        writer.name("silenceDuration")
        nullableLongAdapter.toJson(writer, value_.silenceDuration)
        writer.name("variableListening")
        nullableBooleanAdapter.toJson(writer, value_.variableListening)
        writer.name("extendableTimeInMillis")
        longAdapter.toJson(writer, value_.extendableTimeInMillis)
        writer.name("initialInactivityTimeInMillis")
        longAdapter.toJson(writer, value_.initialInactivityTimeInMillis)
        writer.name("vibrate")
        booleanAdapter.toJson(writer, value_.vibrate)
        writer.name("isExtendedAd")
        booleanAdapter.toJson(writer, value_.isExtendedAd)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(SpeechParams)".
     */
    override fun toString(): String = ("GeneratedJsonAdapter"
            + '('
            + "SpeechParams"
            + ')')
}
