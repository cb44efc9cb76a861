/*
 * Room update adapter that rewrites every column of the event row whose id matches the entity's
 * id.
 */
package eventdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.EventModel;

public final class EventUpdateAdapter extends EntityDeletionOrUpdateAdapter<EventModel> {
  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation fail this statement and undo its changes.
    return "UPDATE OR ABORT `events` SET `id` = ?,`sessionId` = ?,`trackingUrl` = ?,`eventTime` = ?,`triggerTimestamp` = ?,`topLevelParams` = ?,`customParams` = ?,`lockedTimestamp` = ? WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, EventModel entity) {
    stmt.bindLong(1, entity.getId());
    // Null string fields are written as NULL, which clears the stored value rather than keeping
    // it.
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
    // The id is bound a second time as placeholder 9 for the WHERE clause. Because SET writes the
    // same id, the row keeps its id.
    stmt.bindLong(9, entity.getId());
  }
  
  public EventUpdateAdapter(RoomDatabase database) {
    super(database);
  }
}
