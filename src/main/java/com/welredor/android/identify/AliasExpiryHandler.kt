/*
 * Deletes aliases as they expire: each distinct alias list from the DAO arms a timer for its
 * earliest expiry, and when it fires the expired tags are popped and logged. Nothing runs until
 * the returned Completable is subscribed.
 */
package com.welredor.android.identify

import com.welredor.android.logging.Logger
import app.alias.db.AliasDao
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AliasExpiryHandler(
    private val dao: AliasDao,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long,
) {

    fun run() =
        dao
            .aliases
            .distinctUntilChanged()
            .switchMap { aliases ->
                val earliestExpiryOrNull = aliases.asSequence().mapNotNull { it.expiry?.time }.minOrNull()

                // Aliases without an expiry never time out; with expiries of 5000 and 8000 ms and
                // a current time of 2000 ms, the timer waits 3000 ms.
                if (earliestExpiryOrNull == null) {
                    Flowable.empty<Long>()
                } else {
                    // Waits until the earliest alias expires, then emits its expiry time
                    Flowable.timer(earliestExpiryOrNull - currentTimeFunc(), TimeUnit.MILLISECONDS)
                        .map { earliestExpiryOrNull }
                }
            }
            .doOnNext { earliestExpiry ->
                val deletedTags = dao.popExpiredTags(earliestExpiry)
                logger.i(message = { "Aliases deleted due to expiry: ${deletedTags.joinToString { it }}" })
            }
            .doOnError { logger.e(message = { "Error while handling alias expiry" }, throwable = it) }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
}
