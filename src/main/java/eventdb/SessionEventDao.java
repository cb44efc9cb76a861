/*
 * Room data access for a sessions table looked up by podcast URL and an events table in which a
 * lockedTimestamp of 0 marks events as free to fetch.
 */
package eventdb;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import o2.EventModel;
import o2.SessionModel;

import java.util.List;

public abstract interface SessionEventDao {
  /**
   * Strategy 1 is REPLACE, so a conflicting session row is overwritten.
   */
  @Insert(onConflict = 1)
  void insertSession(@NotNull SessionModel session);
  
  /**
   * Strategy 5 is IGNORE, so a conflicting event is dropped without error.
   */
  @Insert(onConflict = 5)
  void insertEvent(@NotNull EventModel event);
  
  @Update
  void updateSession(@NotNull SessionModel session);
  
  @Update
  void updateEvent(@NotNull EventModel event);
  
  @Delete
  void deleteSession(@NotNull SessionModel session);
  
  @Delete
  void deleteEvent(@NotNull EventModel event);
  
  @Query("SELECT * FROM sessions WHERE podcastUrl=:podcastUrl")
  @Nullable
  SessionModel getSessionByPodcastUrl(@NotNull String podcastUrl);
  
  /**
   * Returns at most batchSize unlocked events for one tracking URL.
   */
  @Query("SELECT * FROM events WHERE lockedTimestamp=0 and trackingUrl=:trackingUrl LIMIT :batchSize")
  @Nullable
  List<EventModel> getUnlockedEventsByTrackingUrl(@NotNull String trackingUrl, int batchSize);
  
  @Query("SELECT * FROM sessions WHERE 1")
  @Nullable
  List<SessionModel> getAllSessions();
  
  @Query("SELECT * FROM events WHERE 1")
  @Nullable
  List<EventModel> getAllEvents();
  
  /**
   * GROUP BY lists each tracking URL that has unlocked events only once.
   */
  @Query("SELECT trackingUrl FROM events WHERE lockedTimestamp=0 GROUP BY trackingUrl")
  @Nullable
  List<String> getTrackingUrls();
  
  /**
   * Example: lastread 1000, timeout 500 and currentTimestamp 1600 give 1500 < 1600, so the session
   * is deleted.
   */
  @Query("DELETE FROM sessions WHERE lastread+:timeout < :currentTimestamp")
  void deleteExpiredSessions(long timeout, long currentTimestamp);
  
  @Query("DELETE FROM sessions WHERE 1")
  void deleteAllSessions();
  
  @Query("DELETE FROM events WHERE triggerTimestamp+:timeout < :currentTimestamp")
  void deleteExpiredEvents(long timeout, long currentTimestamp);
  
  @Query("DELETE FROM events WHERE id IN (:ids)")
  void deleteEventsByIds(@NotNull List<Integer> ids);
  
  /**
   * Clears every lock at once, which makes locked events visible again to the unlocked queries
   * above.
   */
  @Query("UPDATE events SET lockedTimestamp=0 WHERE lockedTimestamp>0")
  void unlockEvents();
  
  @Query("DELETE FROM events WHERE 1")
  void deleteAllEvents();
}
