/*
 * Turns parsed JSON into a QJson tree by first decoding the input as a generic JsonElement and
 * then mapping it by shape. Quoted strings, null, booleans and numbers become QValue variants,
 * arrays become QArray, and objects become FunctionRef or FunctionCall depending on their keys.
 * Any other object shape throws IllegalArgumentException. Only decoding is supported: serialize
 * always throws.
 */
package com.welredor.queryengine.interpreter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal object QJsonSerializer: KSerializer<QJson> {
    private val jsonElementSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor = jsonElementSerializer.descriptor

    override fun deserialize(decoder: Decoder): QJson {
        val input = decoder.decodeSerializableValue(jsonElementSerializer)

        return input.toQValue()
    }

    override fun serialize(encoder: Encoder, value: QJson) {
        error("Attempt to serialize QJson to JSON")
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun JsonElement.toQValue(): QJson {
        return when (this) {
            is JsonPrimitive -> if (isString) {
                QJson.QValue.QString(content)
            } else when {
                // JsonNull is unquoted with content "null", so it must be matched before the
                // number branches, where toLong would fail.
                this == JsonNull -> QJson.QValue.QNull
                // Of the remaining primitives, 3 becomes QLong(3), while 3.0 or 1e3 becomes
                // QDouble.
                content == "true" || content == "false" -> QJson.QValue.QBoolean(content.toBoolean())
                '.' in content || 'e' in content || 'E' in content -> QJson.QValue.QDouble(content.toDouble())
                else -> QJson.QValue.QLong(content.toLong())
            }

            is JsonArray -> QJson.QArray(map { it.toQValue() })
            is JsonObject -> {
                // "r" is checked first, so {"r":"x","c":"y","i":[]} becomes a FunctionRef, and any
                // extra keys are ignored.
                when {
                    "r" in this -> QJson.FunctionRef(getValue("r").jsonPrimitive.content)
                    "c" in this && "i" in this -> {
                        val command = getValue("c").jsonPrimitive.content
                        // "i" must hold a JSON array, because jsonArray throws otherwise, and each
                        // element is converted recursively.
                        val params = this["i"]!!.jsonArray.map { it.toQValue() }
                        QJson.FunctionCall(command, params)
                    }
                    else -> throw IllegalArgumentException("Cannot deserialize: $this")
                }
            }
            else -> throw IllegalArgumentException("Cannot deserialize: $this")
        }
    }
}
