package com.welredor.queryengine.interpreter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Json model used by the engine.
 *
 * Objects must be defined like:
 * "c" is a function call and "r" is a reference
 *
 * Example of function call:
 * {
 *   "c": "CommandName",
 *   "i": [
 *     (function call or value)
 *   ]
 * }
 *
 * Example of reference:
 * {
 *   "r": "ReferenceName"
 * }
 *
 * The serializer allows for parsing of this json into a [QJson]
 */
@Serializable(with = QJsonSerializer::class)
sealed interface QJson {
    // The annotation routes the sealed type to QJsonSerializer, which picks the variant from the
    // json shape alone; the plugin writes the companion's serializer().

    sealed interface QValue: QJson {
        @JvmInline
        value class QLong(val value: Long) : QValue {
            // As a Double, so it compares equal to the numbers the predicates read.
            fun unboxValue(): Double = value.toDouble()
        }

        @JvmInline
        value class QDouble(val value: Double) : QValue {
            fun unboxValue(): Double = value
        }

        @JvmInline
        value class QString(val value: String): QValue {
            fun unboxValue(): String = value
        }

        @JvmInline
        value class QBoolean(val value: Boolean): QValue {
            fun unboxValue(): Boolean = value
        }

        object QNull: QValue
    }

    @JvmInline
    value class QArray(val value: List<QJson>): QJson

    @Serializable
    data class FunctionCall(
        @SerialName("c")
        val command: String,
        @SerialName("i")
        val params: List<QJson>,
    ): QJson

    /**
     * Built only from an object with an "r" key, e.g. {"r": "x"} gives FunctionRef("x").
     */
    data class FunctionRef(
        val command: String,
    ): QJson
}
