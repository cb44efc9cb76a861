/*
 * Decodes, from a JSON stream, a two-level map of CRDTState like the one Serialize2 handles,
 * together with optional offset strings. Unlike StateWithOffsets, it has no encoding method.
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
@SerialName("com.welredor.queryengine.state.jvm.UserStateWithOffsets")
data class UserStateWithOffsets(
    @SerialName("s")
    val state: Map<String, Map<String, CRDTState>>,
    @SerialName("cm")
    val offsets: List<String>? = null
) {

    companion object {

        @JvmStatic
        fun fromStream(stream: InputStream): UserStateWithOffsets {
            // Input without a "cm" key decodes with offsets set to null.
            return Json.Default.decodeFromStream(
                deserializer = serializer(),
                stream = stream,
            )
        }
    }

}
