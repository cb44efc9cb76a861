/*
 * Wraps Moshi's adapter for the plain Any type so that whole-number doubles are written without a
 * fractional part, while reading is passed through unchanged.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type?, set: Set<Annotation?>?, moshi: Moshi): JsonAdapter<*>? {
        if (type != Any::class.java) return null
        val safeSet = set ?: emptySet()
        // nextAdapter skips this factory, so the wrapped adapter is the one that would otherwise
        // serve Any, and the lookup does not come back here.
        val delegate = moshi.nextAdapter<Any>(this, Any::class.java, safeSet)
        return NumberNormalizingObjectAdapter(delegate)
    }

    class NumberNormalizingObjectAdapter(private val delegate: JsonAdapter<Any>) :
        JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? = delegate.fromJson(reader)
        override fun toJson(writer: JsonWriter, value: Any?) {
            if (value is Double) {
                // A double with no remainder is written as a long: 3.0 becomes 3, while 2.5 is
                // still written as 2.5.
                if (value % 1 == 0.0) {
                    writer.value(value.toLong())
                } else {
                    writer.value(value)
                }
            } else {
                // Otherwise, delegate the writing to the default adapter
                delegate.toJson(writer, value)
            }
        }
    }
}
