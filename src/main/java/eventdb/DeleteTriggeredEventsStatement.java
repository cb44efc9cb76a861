/*
 * Room shared statement deleting events whose triggerTimestamp plus the first parameter falls
 * below the second; with 1000 + 500 against 1600, the row is deleted.
 */
package eventdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTriggeredEventsStatement extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM events WHERE triggerTimestamp+? < ?";
  }
  
  public DeleteTriggeredEventsStatement(RoomDatabase database) {
    super(database);
  }
}
