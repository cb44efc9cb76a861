package eventdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.EventModel;

public final class EventInsertionAdapter extends EntityInsertionAdapter<EventModel> {
  @Override
  public final String createQuery() {
    // nullif maps id 0 to NULL, and any other id is inserted as given. OR IGNORE drops a row that
    // conflicts instead of failing.
    return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`trackingUrl`,`eventTime`,`triggerTimestamp`,`topLevelParams`,`customParams`,`lockedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, EventModel entity) {
    // Bound as is; the SQL turns 0 into NULL.
    stmt.bindLong(1, entity.id);
    if (entity.sessionId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.sessionId);
    } 
    if (entity.trackingUrl == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.trackingUrl);
    } 
    if (entity.eventTime == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.eventTime);
    } 
    stmt.bindLong(5, entity.triggerTimestamp);
    if (entity.topLevelParams == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.topLevelParams);
    } 
    if (entity.customParams == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.customParams);
    } 
    // Eight placeholders, bound in column order. A lockedTimestamp of 0 leaves the event visible
    // to the unlocked queries.
    stmt.bindLong(8, entity.lockedTimestamp);
  }
  
  public EventInsertionAdapter(RoomDatabase database) {
    super(database);
  }
}
