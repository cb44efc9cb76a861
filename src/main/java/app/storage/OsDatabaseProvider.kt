/*
 * Builds a single OsDatabase from the application context when os is first read, then returns that
 * same instance on every later read.
 */
package app.storage

import app.application.AppContextSource
import app.cursor.OsHolder
import app.cursor.SqlDatabase
import com.onesignal.session.internal.outcomes.impl.m

class OsDatabaseProvider(private val _application: AppContextSource) : OsHolder {
    private var osDatabase: OsDatabase? = null
    private val lock = Any()
    override val os: SqlDatabase
        get() {
            // The outer check skips locking once the database exists. The inner check stops a
            // second thread that waited on the lock from building another one.
            if (this.osDatabase == null) {
                synchronized(this.lock) {
                    if (this.osDatabase == null) {
                        this.osDatabase = OsDatabase(m(), this._application.appContext)
                    }
                }
            }
            return this.osDatabase!!
        }
}
