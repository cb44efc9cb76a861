/*
 * Room data access for the errors table that caps how many recent errors are kept and tracks which
 * ones have been published. cullAndAttemptToReportError prunes, counts and inserts inside one
 * transaction. Unpublished rows are read as a Flow and later flagged through markErrorsPublished,
 * and the next cull then deletes them.
 */
package com.welredor.android.internal.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import errorlog.ErrorEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
internal abstract class ErrorDao {
    @Transaction
    open suspend fun cullAndAttemptToReportError(error: ErrorEntity, fromTime: Date, errorQuotaLimit: Int): Long? {
        deleteStaleErrors(fromTime)

        val numErrorsMaybe = countErrorsSince(fromTime)
        // Because the stale delete runs first, this count covers every remaining row. With a quota
        // of 10 and ten rows stamped at or after fromTime, the method returns null and inserts
        // nothing; with nine rows the insert goes ahead and its row id is returned.
        if (numErrorsMaybe >= errorQuotaLimit) return null

        return insertError(error)
    }
    
    @Query(
        """
        DELETE FROM errors
        WHERE timeStamp < :fromTime OR isPublished = 1
    """
    )
    abstract suspend fun deleteStaleErrors(fromTime: Date)

    @Query(
        """
        SELECT count(*) FROM errors
        WHERE timeStamp >= :fromTime
        """
    )
    abstract suspend fun countErrorsSince(fromTime: Date): Int

    @Insert
    abstract suspend fun insertError(error: ErrorEntity): Long

    @Query(
        """
        SELECT * FROM errors
        WHERE isPublished = 0
        """
    )
    @Transaction
    abstract fun getUnpublishedErrors(): Flow<List<ErrorEntity>>

    @Query(
        """
        SELECT * FROM errors
        """
    )
    @Transaction
    abstract fun getAllErrors(): Flow<List<ErrorEntity>>

    @Query(
        """
        UPDATE errors SET isPublished = 1
        WHERE id IN (:errorId)
        """
    )
    abstract suspend fun markErrorsPublished(errorId: LongArray)
    
    @Query(
        """
        DELETE FROM errors
    """
    )
    abstract suspend fun deleteAllErrors()
}
