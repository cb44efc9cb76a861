/*
 * Pairs one CRDTState with an optional list of offset strings and converts it to and from JSON
 * with the generated serializer and default Json settings. A string from toJson decodes back to an
 * equal value through fromString, or through fromStream over the same bytes.
 */
package app.state2

import com.welredor.queryengine.state.CRDTState
import java.io.InputStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

// Serialized with short keys: "s" holds the state, "cm" the optional offsets
@Serializable
@SerialName("com.welredor.queryengine.state.jvm.StateWithOffsets")
data class StateWithOffsets(
    @SerialName("s")
    val state: CRDTState,
    @SerialName("cm")
    val offsets: List<String>? = null
) {

    fun toJson(): String {
        // With default settings, a null offsets equals its default and is left out of the output,
        // and decoding input without "cm" yields null again.
        return Json.Default.encodeToString(
            serializer = serializer(),
            value = this
        )
    }

    companion object {

        @JvmStatic
        fun fromStream(stream: InputStream): StateWithOffsets {
            return Json.Default.decodeFromStream(
                deserializer = serializer(),
                stream = stream,
            )
        }

        @JvmStatic
        fun fromString(s: String): StateWithOffsets {
            return Json.Default.decodeFromString(
                deserializer = serializer(),
                string = s

        )
        }
    }
}
