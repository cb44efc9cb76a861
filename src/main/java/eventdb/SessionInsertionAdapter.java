package eventdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.SessionModel;

public final class SessionInsertionAdapter extends EntityInsertionAdapter<SessionModel> {
  @Override
  public final String createQuery() {
    // REPLACE overwrites any row with the same key. The bind order must follow the four listed
    // columns.
    return "INSERT OR REPLACE INTO `sessions` (`podcastUrl`,`sessionId`,`timestamp`,`lastread`) VALUES (?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, SessionModel entity) {
    // Null strings are bound as SQL NULL. timestamp and lastread are primitives and are always
    // bound.
    if (entity.podcastUrl == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.podcastUrl);
    } 
    if (entity.sessionId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.sessionId);
    } 
    stmt.bindLong(3, entity.timestamp);
    stmt.bindLong(4, entity.lastread);
  }
  
  public SessionInsertionAdapter(RoomDatabase database) {
    super(database);
  }
}
