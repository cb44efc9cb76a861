package com.welredor.android.identify

import android.app.Application
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.alias.db.AliasDaoImpl
import app.alias.entity.Alias
import com.welredor.android.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** A database holding only the SDK's aliases table, as the SDK's own database declares it. */
abstract class AliasTestDatabase : RoomDatabase()

@Suppress("ClassName")
class AliasTestDatabase_Impl : AliasTestDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                "CREATE TABLE IF NOT EXISTS aliases (tag TEXT NOT NULL PRIMARY KEY, name TEXT, priority INTEGER, expiry INTEGER)"
            )
            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS aliases")
            override fun onCreate(db: SupportSQLiteDatabase) = Unit
            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }
        return config.sqliteOpenHelperFactory!!.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(RoomOpenHelper(config, delegate, "aliases-test")).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), "aliases")

    override fun clearAllTables() = Unit
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AliasExpiryHandlerTest {
    private val dao = AliasDaoImpl(
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AliasTestDatabase::class.java)
            .allowMainThreadQueries().build()
    )
    private val logged = mutableListOf<String>()
    private val logger = object : Logger {
        override fun d(message: () -> String) = Unit
        override fun i(message: () -> String) { logged += message() }
        override fun e(message: () -> String, throwable: Throwable?) { logged += message() }
        override fun warn(message: () -> String) = Unit
    }

    @Test
    fun aliasesAreDeletedWhenTheirExpiryPassesAndOthersStay() {
        val now = System.currentTimeMillis()
        dao.insertAliases(
            Alias("expired", "a", 1, Date(now - 1_000)),
            Alias("soon", "b", 1, Date(now + 300)),
            Alias("later", "c", 1, Date(now + 600_000)),
            Alias("forever", "d", null, null),
        )
        val subscription = AliasExpiryHandler(dao, logger, System::currentTimeMillis).run().subscribe()

        val deadline = System.currentTimeMillis() + 5_000
        while (dao.aliases.blockingFirst().size > 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        subscription.dispose()

        assertEquals(listOf("forever", "later"), dao.aliases.blockingFirst().map { it.tag }.sorted())
        assertEquals(true, logged.any { it.contains("soon") })
    }
}
