package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// Moshi adapters
fun adapterFor(moshi: Moshi, type: Class<*>, name: String): JsonAdapter<Any> {
    // The empty annotation set selects the type's unqualified adapter.
    return moshi.adapter<Any>(type, setOf<Annotation>(), name)
}
