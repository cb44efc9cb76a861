/*
 * Gson adapter that reads and writes a type through its runtime subtype. Deserializing reads the
 * JsonType annotation on clazz, takes the discriminator string from the property it names, and
 * hands the JSON to the context as the subtype registered for that string. Any failure on that
 * path comes out as a JsonParseException. Serializing copies each Kotlin member property's value
 * out of the context's own serialization of src.
 */
package com.velvatix.mobile.core.network.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import app.network.di.TypeHierarchy as JsonType
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties

class PolymorphicJsonAdapter<T : Any>(private val clazz: KClass<T>) : JsonDeserializer<T>,
    JsonSerializer<T> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): T {
        try {
            val klass = clazz.annotations.filterIsInstance<JsonType>().firstOrNull()
            requireNotNull(klass) { "Class [${clazz.simpleName}] not annotated with @JsonType" }

            // Throws if the JSON is not an object or lacks the property; the catch below wraps it.
            val jsonType = json.asJsonObject[klass.property].asString
            require(klass.subtypes.isNotEmpty()) {
                "Class [${clazz.simpleName}] has no subtypes"
            }

            // Subtypes are matched in order, so with duplicate type strings the first wins.
            val subtype = requireNotNull(klass.subtypes.firstOrNull { it.type == jsonType }) {
                "Class [${clazz.simpleName}] has no subtype [$jsonType]"
            }
            return context.deserialize(json, subtype.clazz.java)
        } catch (e: Exception) {
            throw JsonParseException("Failed deserialize json: ${e.message}", e)
        }
    }

    /**
     * With a null context, every lookup is null and an empty object is returned.
     */
    override fun serialize(src: T, type: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        val properties = src::class.memberProperties

        // Each property re-serializes all of src; its value is copied under the Kotlin property
        // name.
        properties.forEach { property ->
            val prop = context?.serialize(src)?.asJsonObject?.get(property.name)

            // Properties with no matching key in the serialized object are left out.
            prop?.let { jsonObject.add(property.name, it) }
        }
        return jsonObject
    }

}
