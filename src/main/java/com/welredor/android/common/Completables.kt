/*
 * Merges Completables into one by mapping each source's outcome to a Single that holds an optional
 * Throwable, then folding a chosen value back into a Completable that fails with that Throwable.
 */
package com.welredor.android.common

import arrow.core.OptionKt
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

internal object Completables {

    fun safeMergeArray(vararg sources: Completable): Completable {
        // Shared countdown that starts at the source count and drops once per predicate call, so
        // with three sources the third call passes whatever t() returns.
        val activeSources = AtomicInteger(sources.size)
        // Every source becomes a Single of an optional error
        return Single.x0(
            sources.map { source ->
                source.toSingleDefault(OptionKt.m<Throwable>()).onErrorReturn { OptionKt.C(it) }
            }
        )
            .R6 { maybeThrowable -> activeSources.decrementAndGet() == 0 || maybeThrowable.t() }
            .E2 { maybeThrowable ->
                maybeThrowable.fold({ Completable.s() }, { Completable.error(it) })
            }
    }
}
