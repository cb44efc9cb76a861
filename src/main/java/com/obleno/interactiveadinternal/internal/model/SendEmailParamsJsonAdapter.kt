/*
 * Reads and writes SendEmailParams as a JSON object with the names email, content and subject, all
 * through one shared nullable string adapter. fromJson tracks in a bit mask which names appeared.
 * It uses the plain constructor when all three did, and otherwise a reflective Kotlin defaults
 * constructor cached in constructorRef. toJson writes all three names in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SendEmailParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendEmailParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "content", "subject")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<SendEmailParams>? = null

    override fun fromJson(reader: JsonReader): SendEmailParams {
        var email: String? = null
        var content: String? = null
        var subject: String? = null
        // Starts with every bit set. Reading email, content or subject clears bit 0, 1 or 2, and a
        // repeated name just overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subject = nullableStringAdapter.fromJson(reader)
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
        // Example: {"email":"a","subject":"s"} ends with mask0 at 0xfffffffd. Bit 1 stays set, so
        // the defaults constructor gives content its default of null.
        return if (mask0 == 0xfffffff8.toInt()) {
            SendEmailParams(
                email = email,
                content = content,
                subject = subject
            )
        } else {
            // The parameter order must match the data class: the three strings, then the Int mask,
            // then the DefaultConstructorMarker that Kotlin adds to the defaults constructor.
            val localConstructor: Constructor<SendEmailParams> = this.constructorRef ?:
            SendEmailParams::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                email,
                content,
                subject,
                mask0,
                null as DefaultConstructorMarker?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendEmailParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SendEmailParams").append(')') }
}
