/*
 * Room shared statement that deletes every sessions row, since WHERE 1 matches all rows.
 */
package eventdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSessionsStatement extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM sessions WHERE 1";
  }
  
  public DeleteAllSessionsStatement(RoomDatabase database) {
    super(database);
  }
}
