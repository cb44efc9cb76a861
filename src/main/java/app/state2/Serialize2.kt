/*
 * Reads and writes a two-level map, outer key to inner key to CRDTState, as nested JSON objects
 * with the default Json settings. Both methods build the same serializer, so what write emits,
 * read accepts back.
 */
package app.state2

import com.welredor.queryengine.state.CRDTState
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

object Serialize2 {
    @JvmStatic
    fun read(stream: InputStream): Map<String, Map<String, CRDTState>> {
        // Throws on malformed JSON, and the stream is left open for the caller to close.
        return Json.Default.decodeFromStream(
            deserializer = MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTState.serializer())),
            stream = stream
        )
    }

    @JvmStatic
    fun write(map: Map<String, Map<String, CRDTState>>, stream: OutputStream) {
        return Json.Default.encodeToStream(
            serializer = MapSerializer(String.serializer(), MapSerializer(String.serializer(), CRDTState.serializer())),
            value = map,
            stream = stream,
        )
    }

}
