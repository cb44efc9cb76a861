/*
 * Supplies the lifecycle hooks Room's open helper calls for the events database: building and
 * dropping the events and sessions tables, passing create, open and destructive-migration events
 * on to the database's registered callbacks, and checking the schema found on disk. On open it
 * hands the live connection to the owning database before any callback runs. Validation builds the
 * expected shape of each table, reads the actual shape from the file, and stops at the first table
 * that differs, returning a message that holds both shapes.
 */
package eventdb;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.obleno.core.podcast.internal.rad.db.RadEventDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Schema callbacks for the events database. The SQL in createAllTables() and the expected TableInfo in onValidateSchema()
 * describe the same tables and must change together, or onValidateSchema() reports a mismatch.
 */
public final class EventDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
   /**
    * Owning database; every hook reaches its callback list and connection state through static
    * helpers on its class, given this reference.
    */
   public final RadEventDatabase_Impl databaseImpl;

   public EventDatabaseOpenDelegate(final RadEventDatabase_Impl impl) {
      // Schema version 1, which Room compares with the version stored in the file to decide
      // whether to create, migrate or open the file as is.
      super(1);
      this.databaseImpl = impl;
   }

   // creates the schema
   @Override
   public final void createAllTables(SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `trackingUrl` TEXT NOT NULL, `eventTime` TEXT NOT NULL, `triggerTimestamp` INTEGER NOT NULL, `topLevelParams` TEXT NOT NULL, `customParams` TEXT NOT NULL, `lockedTimestamp` INTEGER NOT NULL)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_events_sessionId` ON `events` (`sessionId`)");
      database.execSQL("CREATE INDEX IF NOT EXISTS `index_events_triggerTimestamp` ON `events` (`triggerTimestamp`)");
      database.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`podcastUrl` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `lastread` INTEGER NOT NULL, PRIMARY KEY(`podcastUrl`))");
      // Room's bookkeeping table. The row with id 42 holds the identity hash that Room checks on
      // later opens against the hash it expects, so the hash must change whenever the tables above
      // change.
      database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c14e7400baf7014368a26628922227b')");
   }

   // drops the schema and notifies the registered callbacks
   @Override
   public final void dropAllTables(SupportSQLiteDatabase database) {
      database.execSQL("DROP TABLE IF EXISTS `events`");
      database.execSQL("DROP TABLE IF EXISTS `sessions`");
      // Only the two data tables are dropped, so room_master_table survives. Callbacks are told
      // after the drop, and a null callback list means there is no one to notify.
      Iterable callbacks = RadEventDatabase_Impl.getCallbacks(this.databaseImpl);
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(database);
         }
      }

   }

   @Override
   public final void onCreate(SupportSQLiteDatabase database) {
      // Room calls this after createAllTables() on a new file, so each callback sees the tables
      // already in place.
      Iterable callbacks = RadEventDatabase_Impl.getCallbacks(this.databaseImpl);
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ((RoomDatabase.Callback)iterator.next()).onCreate(database);
         }
      }

   }

   @Override
   public final void onOpen(SupportSQLiteDatabase database) {
      // The connection is handed over and invalidation tracking is set up before any callback's
      // onOpen(), so callbacks that go back through the database object find it ready.
      RadEventDatabase_Impl.setDatabase(this.databaseImpl, database);
      RadEventDatabase_Impl.initInvalidationTracker(this.databaseImpl, database);
      Iterable callbacks = RadEventDatabase_Impl.getCallbacks(this.databaseImpl);
      if (callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            ((RoomDatabase.Callback)iterator.next()).onOpen(database);
         }
      }

   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase database) {
   }

   @Override
   public final void onPostMigrate(SupportSQLiteDatabase database) {
      // Removes full-text-search sync triggers once migrations finish; neither table defined here
      // is a full-text table.
      DBUtil.dropFtsSyncTriggers(database);
   }

   // compares the expected tables with the ones found in the database
   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
      HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
      // Column arguments are name, SQL type, NOT NULL, primary-key position and default. id is key
      // position 1, meaning the sole key column; the others use 0, meaning outside the key, and
      // none has a default.
      columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      columns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
      columns.put("trackingUrl", new TableInfo.Column("trackingUrl", "TEXT", true, 0, null, 1));
      columns.put("eventTime", new TableInfo.Column("eventTime", "TEXT", true, 0, null, 1));
      columns.put("triggerTimestamp", new TableInfo.Column("triggerTimestamp", "INTEGER", true, 0, null, 1));
      columns.put("topLevelParams", new TableInfo.Column("topLevelParams", "TEXT", true, 0, null, 1));
      columns.put("customParams", new TableInfo.Column("customParams", "TEXT", true, 0, null, 1));
      columns.put("lockedTimestamp", new TableInfo.Column("lockedTimestamp", "INTEGER", true, 0, null, 1));
      // An empty foreign-key set means the found table must declare no foreign keys to compare
      // equal.
      HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
      HashSet<TableInfo.Index> indices = new HashSet<>(2);
      // Both indices are non-unique, single-column and ascending, matching the CREATE INDEX
      // statements in createAllTables().
      indices.add(new TableInfo.Index("index_events_sessionId", false, Arrays.asList(new String[]{"sessionId"}), Arrays.asList(new String[]{"ASC"})));
      indices.add(new TableInfo.Index("index_events_triggerTimestamp", false, Arrays.asList(new String[]{"triggerTimestamp"}), Arrays.asList(new String[]{"ASC"})));
      TableInfo expectedEvents = new TableInfo("events", columns, foreignKeys, indices);
      TableInfo foundEvents = TableInfo.read(database, "events");
      // On a mismatch this returns at once, so sessions is checked only when events matches. The
      // message names the table and its model class and prints both the expected and found
      // descriptions.
      if (!expectedEvents.equals(foundEvents)) {
         return new RoomOpenHelper.ValidationResult(false, "events(com.obleno.core.podcast.internal.rad.db.EventModel).\n Expected:\n" + expectedEvents + "\n Found:\n" + foundEvents);
      } else {
         columns = new HashMap<>(4);
         // podcastUrl is the only primary-key column, matching PRIMARY KEY(`podcastUrl`) in
         // createAllTables(). sessions has no indices, so the found table must have none either.
         columns.put("podcastUrl", new TableInfo.Column("podcastUrl", "TEXT", true, 1, null, 1));
         columns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
         columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
         columns.put("lastread", new TableInfo.Column("lastread", "INTEGER", true, 0, null, 1));
         foreignKeys = new HashSet<>(0);
         indices = new HashSet<>(0);
         TableInfo expectedSessions = new TableInfo("sessions", columns, foreignKeys, indices);
         TableInfo foundSessions = TableInfo.read(database, "sessions");
         // A passing result carries no message, and it is returned only when both tables match.
         return !expectedSessions.equals(foundSessions) ? new RoomOpenHelper.ValidationResult(false, "sessions(com.obleno.core.podcast.internal.rad.db.SessionModel).\n Expected:\n" + expectedSessions + "\n Found:\n" + foundSessions) : new RoomOpenHelper.ValidationResult(true, null);
      }
   }
}
