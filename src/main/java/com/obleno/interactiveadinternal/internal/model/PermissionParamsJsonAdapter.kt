/*
 * Converts PermissionParams to and from a JSON object whose only known name is "list", a nullable
 * array of strings. fromJson records in a bit mask whether "list" arrived. It then builds the
 * result with the plain constructor, or with the Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson always writes the single "list" name.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class PermissionParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PermissionParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<PermissionParams>? = null

    override fun fromJson(reader: JsonReader): PermissionParams {
        var list: List<String>? = null
        // Every set bit marks a parameter not yet seen in the input, and bit 0 stands for list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two are equal only when bit 0 was cleared, meaning "list" appeared, even as null. An
        // empty object {} leaves mask0 at -1, so the else branch lets the constructor give list
        // its own default.
        return if (mask0 == 0xfffffffe.toInt()) {
            PermissionParams(
                list = list
            )
        } else {
            val localConstructor: Constructor<PermissionParams> = this.constructorRef ?:
            PermissionParams::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                list,
                mask0,
                null as DefaultConstructorMarker?
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PermissionParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfStringAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PermissionParams").append(')') }
}
