/*
 * Runs the event store's clearDatabase and then purgeExpired, in that order.
 */
package com.obleno.core.podcast.rad.worker

import app.rad2.RadEventStore

internal class RadDatabaseMaintenance {

    suspend fun maintain() {
        RadEventStore.apply {
            clearDatabase()
            purgeExpired()
        }
    }

}
