/*
 * Room insertion adapter writing podcastUrl, sessionId, timestamp and lastread, with NULL for null
 * strings.
 */
package eventdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.SessionModel;

public final class SessionInsertionAdapter extends EntityInsertionAdapter<SessionModel> {
  @Override
  public final String createQuery() {
    // OR REPLACE deletes any row that clashes on a unique key before inserting, so a clashing
    // insert replaces the existing row.
    return "INSERT OR REPLACE INTO `sessions` (`podcastUrl`,`sessionId`,`timestamp`,`lastread`) VALUES (?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, SessionModel entity) {
    if (entity.getPodcastUrl() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.getPodcastUrl());
    } 
    if (entity.getSessionId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getSessionId());
    } 
    stmt.bindLong(3, entity.getTimestamp());
    stmt.bindLong(4, entity.getLastread());
  }
  
  public SessionInsertionAdapter(RoomDatabase database) {
    super(database);
  }
}
