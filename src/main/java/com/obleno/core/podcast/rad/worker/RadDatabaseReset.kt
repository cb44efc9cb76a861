/*
 * Toggles the event store's shared database reference, RadEventStore.database, between a Room
 * instance built here and null.
 */
package com.obleno.core.podcast.rad.worker

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import app.rad2.RadEventStore

internal class RadDatabaseReset(private val context: Context) {

    // Opens the database when none is open, otherwise clears and closes it
    suspend fun reset() {
        RadEventStore.database?.apply {
            // Events are deleted before sessions, so both tables are emptied within this branch.
            radEventDao().deleteAllEvents()
            radEventDao().deleteAllSessions()
            l()
            // Clearing the reference makes the next reset call take the building branch.
            RadEventStore.database = null
        } ?: apply {
            // The file name and TRUNCATE journal mode set here define the store that each later
            // reset rebuilds.
            RadEventStore.database =  Room.databaseBuilder(context, RadEventDatabase::class.java, "obleno-rad-database.db")
                .m().n()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE).f()
        }
    }

}
