/*
 * Room insertion adapter for event rows that binds the eight entity fields in column order and
 * writes NULL for each null string field.
 */
package eventdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.EventModel;

public final class EventInsertionAdapter extends EntityInsertionAdapter<EventModel> {
  @Override
  public final String createQuery() {
    // OR IGNORE skips a row that breaks a constraint without raising an error. nullif turns an id
    // of 0 into NULL, so the id is left to the database.
    return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`trackingUrl`,`eventTime`,`triggerTimestamp`,`topLevelParams`,`customParams`,`lockedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, EventModel entity) {
    stmt.bindLong(1, entity.getId());
    if (entity.getSessionId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getSessionId());
    } 
    if (entity.getTrackingUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getTrackingUrl());
    } 
    if (entity.getEventTime() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.getEventTime());
    } 
    // The trigger and lock timestamps are bound as longs without a null check, so 0 is stored as
    // 0.
    stmt.bindLong(5, entity.getTriggerTimestamp());
    if (entity.getTopParams() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getTopParams());
    } 
    if (entity.getParams() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getParams());
    } 
    stmt.bindLong(8, entity.getLockedTimestamp());
  }
  
  public EventInsertionAdapter(RoomDatabase database) {
    super(database);
  }
}
