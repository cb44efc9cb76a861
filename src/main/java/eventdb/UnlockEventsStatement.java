/*
 * Room shared statement that resets lockedTimestamp to 0 on every event row holding a positive
 * lock.
 */
package eventdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnlockEventsStatement extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "UPDATE events SET lockedTimestamp=0 WHERE lockedTimestamp>0";
  }
  
  public UnlockEventsStatement(RoomDatabase database) {
    super(database);
  }
}
