package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// Moshi adapters, in the forms the generated adapters call: the last argument is the expression
// named when the adapter is missing.
object JsonAdapters {
    fun <T> adapterFor(moshi: Moshi, type: Class<*>, name: String, expression: String): JsonAdapter<T> {
        // The empty annotation set selects the type's unqualified adapter.
        val adapter: JsonAdapter<T>? = moshi.adapter<T>(type, setOf<Annotation>(), name)
        return checkNotNull(adapter) { expression }
    }

    fun <T> adapterOf(moshi: Moshi, type: Class<*>, name: String, expression: String): JsonAdapter<T> =
        adapterFor(moshi, type, name, expression)

    fun <T> adapterRoleMap(moshi: Moshi, type: Class<*>, name: String, expression: String): JsonAdapter<T> =
        adapterFor(moshi, type, name, expression)
}
