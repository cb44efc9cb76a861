/*
 * Lets Gson read and write a polymorphic base type. Reading finds the @JsonType annotation on the
 * configured class and reads the discriminator property it names. The whole object is then handed
 * to the context for the subtype whose type string matches. Writing keeps only the JSON fields
 * whose names match Kotlin member properties.
 */
package com.wd.mobile.core.util.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties

class PolymorphicJsonAdapter<T : Any>(private val clazz: KClass<*>) : JsonDeserializer<T>, JsonSerializer<T> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): T {
        try {
            // get json type property
            val jsonType =
                clazz.annotations.filterIsInstance<JsonType>().firstOrNull()
                    ?: throw IllegalArgumentException("Class [${clazz.simpleName}] not annotated with @JsonType")
            // Fails if the JSON is not an object or the property is absent; e.g. {"kind":"a"} with
            // property "kind" gives "a".
            val propertyType = json.asJsonObject.get(jsonType.property).asString

            val subTypes = jsonType.subtypes
            // get subtype
            if (subTypes.isEmpty()) throw IllegalArgumentException("Class [${clazz.simpleName}] has no subtypes")
            // When several subtypes share a type string, the first one listed wins.
            val subType =
                subTypes.firstOrNull { it.type == propertyType } ?: throw IllegalArgumentException("Class [${clazz.simpleName}] has no subtype [$propertyType]")
            // deserialize json to subtype
            return context.deserialize(json, subType.clazz.java)
        } catch (e: Exception) {
            // Every failure above surfaces as JsonParseException, with the cause kept.
            throw JsonParseException("Failed deserialize json: ${e.message}", e)
        }
    }

    @Throws(JsonParseException::class)
    override fun serialize(src: T, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val json = JsonObject()
        // Serializes src once per property; a null context leaves the object empty.
        src::class.memberProperties.forEach { prop ->
            context?.serialize(src)
                ?.asJsonObject
                ?.get(prop.name)
                ?.also {
                    json.add(prop.name, it)
                }
        }
        return json
    }
}
