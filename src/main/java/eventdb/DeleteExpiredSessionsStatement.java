/*
 * Room shared statement deleting sessions whose lastread plus the first parameter falls below the
 * second parameter.
 */
package eventdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredSessionsStatement extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM sessions WHERE lastread+? < ?";
  }
  
  public DeleteExpiredSessionsStatement(RoomDatabase database) {
    super(database);
  }
}
