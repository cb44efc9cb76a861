/*
 * Supplies EitherAdapter for unannotated Either types with exactly two type arguments, and returns
 * null for every other request so Moshi tries its next factory. Each side's adapter comes from the
 * same Moshi instance, so nested or custom argument types resolve through the registered
 * factories.
 */
package json.adapters

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object EitherAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType) return null
        if (type.rawType != Either::class.java) return null

        if (type.actualTypeArguments.size != 2) return null
        val leftType = type.actualTypeArguments[0]
        val rightType = type.actualTypeArguments[1]
        return EitherAdapter<Any, Any>(
            moshi.adapter<Any>(leftType),
            moshi.adapter<Any>(rightType)
        )
    }
}
