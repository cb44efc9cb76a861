/*
 * Supplies PairAdapter for unannotated kotlin.Pair types with exactly two type arguments, and
 * returns null for anything else so Moshi moves on to its next factory. Each element's adapter is
 * looked up from the same Moshi instance.
 */
package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.Pair

object PairAdapterFactory : JsonAdapter.Factory {

    override fun create(
            type: Type,
            annotations: Set<Annotation>,
            moshi: Moshi
    ): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType) return null
        if (type.rawType != Pair::class.java) return null

        if (type.actualTypeArguments.size != 2) return null
        val leftType = type.actualTypeArguments[0]
        val rightType = type.actualTypeArguments[1]
        return PairAdapter<Any, Any>(
                moshi.adapter<Any>(leftType),
                moshi.adapter<Any>(rightType)
        )
    }
}
