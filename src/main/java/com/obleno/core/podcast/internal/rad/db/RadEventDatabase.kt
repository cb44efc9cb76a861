/*
 * Declares the Room database of the event and session models at schema version 1, with no exported
 * schema and a single DAO.
 */
package com.obleno.core.podcast.internal.rad.db

import androidx.room.Database
import androidx.room.RoomDatabase
import eventdb.SessionEventDao
import o2.EventModel
import o2.SessionModel

/**
 * Podcast ad-tracking (RAD) events and their listening sessions, kept until they are sent.
 */
@Database(entities = [EventModel::class, SessionModel::class], version = 1, exportSchema = false)
abstract class RadEventDatabase : RoomDatabase() {
    abstract fun radEventDao(): SessionEventDao
}
