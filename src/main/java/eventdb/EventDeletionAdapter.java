/*
 * Room adapter that deletes one event row, matching on the entity's id bound as the only
 * parameter.
 */
package eventdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import o2.EventModel;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter<EventModel> {
  @Override
  public final String createQuery() {
    return "DELETE FROM `events` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, EventModel entity) {
    // An id that no row holds leaves the table unchanged.
    stmt.bindLong(1, entity.getId());
  }
  
  public EventDeletionAdapter(RoomDatabase database) {
    super(database);
  }
}
