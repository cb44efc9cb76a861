/*
 * Room data access for the aliases table, with MapConverter registered for its queries. getAliases
 * streams every row, insertAliases writes rows, the delete methods remove rows by tag, and
 * popExpiredTags reads and deletes in one transaction.
 */
package app.alias.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.TypeConverters;

import app.alias.entity.Alias;

import com.welredor.android.common.room.converters.MapConverter;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
@TypeConverters({MapConverter.class})
public abstract class AliasDao {
   @Query("SELECT * FROM aliases")
   @Transaction
   @NotNull
   public abstract Flowable<List<Alias>> getAliases();

   // Strategy 1 is replace, matching the INSERT OR REPLACE the implementation runs; it returns one
   // row id per alias.
   @Insert(
      onConflict = 1
   )
   @NotNull
   public abstract List<Long> insertAliases(@NotNull Alias... aliases);

   @Query("\n        DELETE FROM aliases\n        WHERE tag = :tag\n        ")
   public abstract void deleteByTag(@NotNull String tag);

   @Query("\n            SELECT tag FROM aliases\n            WHERE expiry <= :time\n        ")
   @NotNull
   public abstract List<String> getExpiredTags(long time);

   @Query("\n        DELETE FROM aliases\n        WHERE tag IN(:tags)\n        ")
   public abstract void deleteTags(@NotNull List<String> tags);

   @Transaction
   @NotNull
   public List<String> popExpiredTags(long time) {
      List<String> tags = this.getExpiredTags(time);
      this.deleteTags(tags);
      return tags;
   }
}
