/*
 * Looks up a Moshi adapter for a class with no qualifier annotations, passing fieldName along to
 * Moshi.
 */
package app.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object JsonAdapters {
    fun adapterFor(moshi: Moshi, type: Class<*>, fieldName: String, annotationFq: String): JsonAdapter<Any> =
        moshi.adapter(type, emptySet(), fieldName)
}
