/*
 * Room update adapter that rewrites all four columns of the session matched by podcastUrl.
 */
package eventdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.SessionModel;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter<SessionModel> {
  @Override
  public final String createQuery() {
    // OR ABORT fails the statement and undoes its changes on a constraint violation.
    return "UPDATE OR ABORT `sessions` SET `podcastUrl` = ?,`sessionId` = ?,`timestamp` = ?,`lastread` = ? WHERE `podcastUrl` = ?";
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
    // podcastUrl is bound again as the WHERE key, and a null one matches no row, so nothing is
    // updated.
    if (entity.getPodcastUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getPodcastUrl());
    } 
  }
  
  public SessionUpdateAdapter(RoomDatabase database) {
    super(database);
  }
}
