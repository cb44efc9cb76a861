/*
 * Converts InAppNotificationParams to and from JSON with Moshi, handing each of the eight keys to
 * a child adapter built once from the Moshi instance. Reading walks the object key by key and
 * records in a bitmask which defaulted properties were seen. It then calls the plain constructor
 * when all of them were present, and otherwise calls Kotlin's synthetic defaults constructor,
 * which is looked up by reflection and cached. Writing emits all eight keys in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InAppNotificationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<InAppNotificationParams>() {

    /**
     * Key order here fixes the indexes that selectName returns and that the when branches 0 to 7
     * in fromJson expect, so reordering one without the other mismaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "layout", "title", "media", "text",
        "buttons", "extendableTimeInMillis",
        "initialInactivityTimeInMillis", "vibrate"
    )

    private val inAppLayoutAdapter: JsonAdapter<InAppLayout> =
        moshi.adapter<InAppLayout>(InAppLayout::class.java, emptySet(), "layout")

    private val nullableInAppTitleAdapter: JsonAdapter<InAppTitle?> =
        moshi.adapter<InAppTitle?>(InAppTitle::class.java, emptySet(), "title")

    private val nullableInAppMediaAdapter: JsonAdapter<InAppMedia?> =
        moshi.adapter<InAppMedia?>(InAppMedia::class.java, emptySet(), "media")

    /**
     * The JSON key is "text" but the property is inAppText; the third argument only labels this
     * adapter in Moshi's messages.
     */
    private val nullableInAppTextAdapter: JsonAdapter<InAppText?> =
        moshi.adapter<InAppText?>(InAppText::class.java, emptySet(), "inAppText")

    private val listOfInAppButtonAdapter: JsonAdapter<List<InAppButton>> =
        moshi.adapter<List<InAppButton>>(
            Types.newParameterizedType(List::class.java, InAppButton::class.java),
            emptySet(),
            "buttons"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "extendableTimeInMillis")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "vibrate")

    @Volatile
    private var constructorRef: Constructor<InAppNotificationParams>? = null

    override fun fromJson(reader: JsonReader): InAppNotificationParams {
        var layout: InAppLayout? = null
        var title: InAppTitle? = null
        var media: InAppMedia? = null
        var text: InAppText? = null
        var buttons: List<InAppButton>? = null
        var extendableTimeInMillis = 0L
        var initialInactivityTimeInMillis = 0L
        var vibrate = false
        // All bits start set, and each defaulted property clears its own bit when read: bit 0
        // layout, 1 title, 2 media, 3 text, 5 and 6 the two times, 7 vibrate. Bit 4 is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields are
                    // ignored.
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    layout = inAppLayoutAdapter.fromJson(reader)
                    // An explicit JSON null for layout fails here with JsonDataException rather
                    // than falling back to a default.
                    if (layout == null) throw Util.unexpectedNull("layout", "layout", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // Nullable fields accept JSON null and still clear their bit, so an explicit
                    // null replaces the constructor default instead of counting as absent.
                    title = nullableInAppTitleAdapter.fromJson(reader); mask0 =
                        mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    media = nullableInAppMediaAdapter.fromJson(reader); mask0 =
                        mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    text = nullableInAppTextAdapter.fromJson(reader); mask0 =
                        mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    // buttons clears no bit; if the key never appears it stays null and both
                    // construction paths throw missingProperty.
                    buttons = listOfInAppButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buttons",
                        "buttons",
                        reader
                    )
                }
                5 -> {
                    extendableTimeInMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "extendableTimeInMillis",
                            "extendableTimeInMillis",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    initialInactivityTimeInMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "initialInactivityTimeInMillis",
                            "initialInactivityTimeInMillis",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    vibrate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vibrate",
                            "vibrate",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF10 leaves only bit 4 and the high bits set, which happens only when all seven
        // defaulted keys were read, so the direct constructor gets every argument.
        if (mask0 == 0xFFFFFF10.toInt()) {
            // The cast cannot fail here because bit 0 is cleared only after a non-null layout was
            // read.
            return InAppNotificationParams(
                layout as InAppLayout, title, media, text, buttons ?: throw Util.missingProperty(
                    "buttons", "buttons", reader
                ), extendableTimeInMillis, initialInactivityTimeInMillis, vibrate
            )
        } else {
            // For input holding only layout and buttons, mask0 is 0xFFFFFFFE, so bits 1 to 3 and 5
            // to 7 stay set and the synthetic constructor supplies defaults for title, media,
            // text, both times and vibrate, ignoring the placeholders passed.
            val localConstructor = constructorRef
                ?: InAppNotificationParams::class.java.getDeclaredConstructor(
                    InAppLayout::class.java,
                    InAppTitle::class.java,
                    InAppMedia::class.java,
                    InAppText::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing mask0 tells the synthetic constructor which parameters to default, and
            // null fills its marker parameter.
            return localConstructor.newInstance(
                layout, title, media, text, buttons ?: throw Util.missingProperty(
                    "buttons", "buttons", reader
                ), extendableTimeInMillis, initialInactivityTimeInMillis, vibrate, mask0, null
            )
        }
    }

    /**
     * A null value is rejected unless the adapter is wrapped with nullSafe(); whether null
     * properties then appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: InAppNotificationParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout"); inAppLayoutAdapter.toJson(writer, value.layout)
        writer.name("title"); nullableInAppTitleAdapter.toJson(writer, value.title)
        writer.name("media"); nullableInAppMediaAdapter.toJson(writer, value.media)
        writer.name("text"); nullableInAppTextAdapter.toJson(writer, value.inAppText)
        writer.name("buttons"); listOfInAppButtonAdapter.toJson(
            writer,
            value.buttons
        ); writer.name("extendableTimeInMillis"); longAdapter.toJson(
            writer,
            value.extendableTimeInMillis
        ); writer.name("initialInactivityTimeInMillis"); longAdapter.toJson(
            writer,
            value.initialInactivityTimeInMillis
        ); writer.name("vibrate"); booleanAdapter.toJson(writer, value.vibrate); writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of GeneratedJsonAdapter(InAppNotificationParams).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter").append('(').append("InAppNotificationParams").append(')')
    }
}
