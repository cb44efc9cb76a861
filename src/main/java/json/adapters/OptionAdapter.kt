/*
 * Maps Option to JSON by letting the wrapped adapter handle Some values and writing JSON null for
 * None or for a null Option.
 */
package json.adapters

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.toOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.EOFException

class OptionAdapter<T>(
    val ofAdapter: JsonAdapter<T>
) : JsonAdapter<Option<T>>() {

    override fun fromJson(reader: JsonReader): Option<T> {
        return try {
            // A null result from the wrapped adapter becomes None, and an EOFException, which
            // signals that the input ended before a value, also yields None.
            ofAdapter.fromJson(reader).toOption()
        } catch (e: EOFException) {
            none()
        }
    }

    override fun toJson(writer: JsonWriter, option: Option<T>?) {
        option?.let {
            when (option) {
                is None -> writer.nullValue()
                is Some -> ofAdapter.toJson(
                    writer,
                    option.value
                )
            }
        } ?: writer.nullValue()
    }
}
