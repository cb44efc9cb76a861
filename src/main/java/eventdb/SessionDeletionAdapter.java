/*
 * Room adapter deleting the session row whose podcastUrl equals the entity's.
 */
package eventdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.SessionModel;

public final class SessionDeletionAdapter extends EntityDeletionOrUpdateAdapter<SessionModel> {
  @Override
  public final String createQuery() {
    return "DELETE FROM `sessions` WHERE `podcastUrl` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, SessionModel entity) {
    // A null podcastUrl binds NULL, and since "= NULL" never matches in SQL, nothing is deleted.
    if (entity.getPodcastUrl() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.getPodcastUrl());
    } 
  }
  
  public SessionDeletionAdapter(RoomDatabase database) {
    super(database);
  }
}
