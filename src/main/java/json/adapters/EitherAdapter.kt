/*
 * Decodes a JSON value into Either by trying the right adapter first and falling back to the left
 * one. It encodes by writing whichever side is present with that side's adapter. No tag marks the
 * side in the JSON, so on reading the side is inferred from which adapter accepts the value.
 */
package json.adapters

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EitherAdapter<L, R>(
    val leftAdapter: JsonAdapter<L>,
    val rightAdapter: JsonAdapter<R>
) : JsonAdapter<Either<L, R>>() {

    override fun fromJson(reader: JsonReader): Either<L, R> {
        // Reading the value into a plain tree once lets it be fed to both adapters in turn; the
        // stream itself can be consumed only once.
        val data = reader.readJsonValue()

        // Right is tried first, so a value that both adapters accept always becomes Right.
        return when (val rightResult = data.attempt { rightAdapter.fromJsonValue(it) }) {
            is Either.Right -> {
                val rightValue = rightResult.getOrNull()
                // A successful right attempt that yields null throws here instead of falling back
                // to the left adapter.
                requireNotNull(rightValue) { "Right value is null" }
                rightValue.right()
            }
            is Either.Left -> {
                val rightError = rightResult.value

                when (val leftResult = data.attempt { leftAdapter.fromJsonValue(it) }) {
                    is Either.Right -> {
                        val leftValue = leftResult.getOrNull()
                        requireNotNull(leftValue) { "Left value is null" }
                        leftValue.left()
                    }
                    is Either.Left -> {
                        val leftError = leftResult.value
                        // Both messages are kept so the caller sees why each side rejected the
                        // value.
                        throw IllegalArgumentException(
                            """
                            |Unable to parse either: 
                            |Right - ${rightError.localizedMessage}, 
                            |Left - ${leftError.localizedMessage}
                                """.trimMargin()
                        )
                    }
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, either: Either<L, R>?) {
        if (either == null) writer.nullValue()
        else when (either) {
            is Either.Right -> {
                rightAdapter.toJson(
                    writer,
                    either.value
                )
            }
            is Either.Left -> {
                leftAdapter.toJson(
                    writer,
                    either.value
                )
            }
        }
    }
}
