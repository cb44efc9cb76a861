package json.adapters

import arrow.core.Either

/**
 * Runs the function on this value and catches what it throws, so an adapter can try another way.
 */
internal inline fun <A, B> A.attempt(function: (A) -> B): Either<Throwable, B> = Either.catch { function(this) }
