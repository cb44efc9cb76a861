/*
 * Builds the single Room MediaDatabase for the process, seeded from a database file bundled in the
 * app's assets.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.velvatix.mobile.core.database.MediaDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideMediaDatabase(
        @ApplicationContext context: Context
    ): MediaDatabase {
        // createFromAsset copies db/none_sensitive_db.db into place only when no database file
        // named none_sensitive_db exists yet; later opens use the file already on the device.
        return Room.databaseBuilder(
            context,
            MediaDatabase::class.java,
            "none_sensitive_db"
        )
            .createFromAsset("db/none_sensitive_db.db")

            // Rebuild the database instead of crashing when no migration path exists
            .fallbackToDestructiveMigration(false)

            .build()
    }
}
