/*
 * Supplies a hand-written Room database for tests, holding the SDK's aliases and errors tables.
 * Room's builder creates the implementation class by name. Its open helper creates both tables on
 * open and accepts any schema as valid. It hooks up the invalidation tracker so reactive DAO
 * queries re-emit when either table changes. Dropping and clearing tables are left as no-ops.
 */
package com.welredor.android

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** A database holding the SDK's aliases and errors tables, as the SDK's own database declares them. */
abstract class WelredorTestDatabase : RoomDatabase()

/**
 * Room finds a database's implementation by appending "_Impl" to the class name, so this name has
 * to stay as it is.
 */
@Suppress("ClassName")
class WelredorTestDatabase_Impl : WelredorTestDatabase() {
    /**
     * These statements create the tables the SDK's DAOs query. Aliases are keyed by tag, and error
     * ids are assigned by SQLite.
     */
    private val tables = listOf(
        "CREATE TABLE IF NOT EXISTS aliases (tag TEXT NOT NULL PRIMARY KEY, name TEXT, priority INTEGER, expiry INTEGER)",
        "CREATE TABLE IF NOT EXISTS errors (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, platform TEXT NOT NULL, " +
            "sdkVersion TEXT NOT NULL, qlRuntimeVersion TEXT, welredorJavascriptVersion TEXT, timeStamp INTEGER NOT NULL, " +
            "userId TEXT, errorMessage TEXT, stackTrace TEXT, additionDetails TEXT, hostApp TEXT, device TEXT, " +
            "isPublished INTEGER NOT NULL)",
    )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The helper declares schema version 1 and has no migrations.
        val delegate = object : RoomOpenHelper.Delegate(1) {
            // Each statement uses IF NOT EXISTS, so running them on an existing database does no
            // harm.
            override fun createAllTables(db: SupportSQLiteDatabase) = tables.forEach(db::execSQL)
            override fun dropAllTables(db: SupportSQLiteDatabase) = Unit
            override fun onCreate(db: SupportSQLiteDatabase) = Unit
            // Without this, the invalidation tracker never watches the database and observable
            // queries would not see later writes.
            override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
            // The schema is always reported as valid, so entity and table mismatches are not
            // caught here.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        // The helper is named from the config. The in-memory builder leaves that name null, which
        // gives an in-memory SQLite database.
        return config.sqliteOpenHelperFactory!!.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(RoomOpenHelper(config, delegate, "welredor-test")).build()
        )
    }

    /**
     * The tracker covers the two tables and has no shadow tables or views.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "aliases", "errors")

    override fun clearAllTables() = Unit
}
