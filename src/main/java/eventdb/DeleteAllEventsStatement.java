/*
 * Room shared statement that deletes every events row, since WHERE 1 matches all rows.
 */
package eventdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllEventsStatement extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM events WHERE 1";
  }
  
  public DeleteAllEventsStatement(RoomDatabase database) {
    super(database);
  }
}
