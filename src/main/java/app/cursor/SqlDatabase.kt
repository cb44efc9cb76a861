/*
 * Declares table-based database operations, where query returns nothing and passes its results to
 * the block callback through a RowReader, and only update reports a result: an Int.
 */
package app.cursor

import android.content.ContentValues

internal interface SqlDatabase {
    /**
     * Every parameter except table and block defaults to null, so callers name only the clauses
     * they need.
     */
    fun query(
        table: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        block: (RowReader) -> Unit,
    )

    fun insert(table: String, nullColumnHack: String?, values: ContentValues?)

    fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues?)

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?)

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int
}
