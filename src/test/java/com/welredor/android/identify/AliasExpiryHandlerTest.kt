/*
 * Checks that the alias expiry handler, running on the real clock, deletes aliases as their expiry
 * times pass and leaves the rest. Aliases are stored through the DAO over an in-memory test
 * database. The handler's subscription then runs while the test polls the table, and it is
 * disposed once two rows remain or 5 s have passed. A recording logger shows that the handler
 * logged an alias it removed while running.
 */
package com.welredor.android.identify

import android.app.Application
import androidx.room.Room
import app.alias.db.AliasDaoImpl
import app.alias.entity.Alias
import com.welredor.android.WelredorTestDatabase
import com.welredor.android.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AliasExpiryHandlerTest {
    /**
     * Main-thread queries are allowed because the test reads the table from its own thread with
     * `blockingFirst`.
     */
    private val dao = AliasDaoImpl(
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WelredorTestDatabase::class.java)
            .allowMainThreadQueries().build()
    )
    private val logged = mutableListOf<String>()
    /**
     * Only info and error messages are kept, which are the only ones the final assertion inspects.
     */
    private val logger = object : Logger {
        override fun d(message: () -> String) = Unit
        override fun i(message: () -> String) { logged += message() }
        override fun e(message: () -> String, throwable: Throwable?) { logged += message() }
        override fun warn(message: () -> String) = Unit
    }

    @Test
    fun aliasesAreDeletedWhenTheirExpiryPassesAndOthersStay() {
        val now = System.currentTimeMillis()
        // One alias expired 1 s ago, one expires 300 ms from now, one in 10 minutes, and one has
        // no priority and no expiry.
        dao.insertAliases(
            Alias("expired", "a", 1, Date(now - 1_000)),
            Alias("soon", "b", 1, Date(now + 300)),
            Alias("later", "c", 1, Date(now + 600_000)),
            Alias("forever", "d", null, null),
        )
        // The handler reads the real clock, so "soon" can only go once 300 ms have really passed.
        val subscription = AliasExpiryHandler(dao, logger, System::currentTimeMillis).run().subscribe()

        val deadline = System.currentTimeMillis() + 5_000
        // The loop polls every 50 ms until only two aliases remain, giving up after 5 s. The
        // assertions below then report any shortfall.
        while (dao.aliases.blockingFirst().size > 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        subscription.dispose()

        // "expired" and "soon" are gone. An alias with a null expiry is never removed.
        assertEquals(listOf("forever", "later"), dao.aliases.blockingFirst().map { it.tag }.sorted())
        // The removal of "soon" happened while the handler was running, and it left a log line
        // naming that tag.
        assertEquals(true, logged.any { it.contains("soon") })
    }
}
