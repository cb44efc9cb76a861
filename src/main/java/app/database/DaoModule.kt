/*
 * Exposes each DAO of the Room MediaDatabase to Hilt, so a class can inject the one DAO it needs
 * instead of the whole database. Every provider takes the singleton MediaDatabase from
 * DatabaseModule and calls its accessor. The providers carry no scope, so each injection calls the
 * accessor again, while the database underneath stays the one shared instance.
 */
package app.database

import com.velvatix.mobile.core.database.MediaDatabase
import com.velvatix.mobile.core.database.dao.EpisodeRemoteKeysDao
import com.velvatix.mobile.core.database.dao.DrateNiaDao
import com.velvatix.mobile.core.database.dao.MediaHistoryDao
import com.velvatix.mobile.core.database.dao.PodcastEpisodesDao
import com.velvatix.mobile.core.database.dao.PodcastsDao
import com.velvatix.mobile.core.database.dao.ReelsDao
import com.velvatix.mobile.core.database.dao.StationConfigDao
import com.velvatix.mobile.core.database.dao.TimeMapDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DaoModule {

    @Provides
    fun providePodcastEpisodesDao(database: MediaDatabase): PodcastEpisodesDao {
        return database.podcastEpisodesDao()
    }

    @Provides
    fun provideEpisodeRemoteKeysDao(database: MediaDatabase): EpisodeRemoteKeysDao {
        return database.episodeRemoteKeysDao()
    }

    @Provides
    fun provideMediaHistoryDao(database: MediaDatabase): MediaHistoryDao {
        return database.mediaHistoryDao()
    }

    @Provides
    fun provideDrateNiaDao(database: MediaDatabase): DrateNiaDao {
        return database.drateNiaDao()
    }

    @Provides
    fun provideTimeMapDao(database: MediaDatabase): TimeMapDao {
        return database.timeMapDao()
    }

    @Provides
    fun providePodcastsDao(database: MediaDatabase): PodcastsDao {
        return database.podcastsDao()
    }

    @Provides
    fun provideReelsDao(database: MediaDatabase): ReelsDao {
        return database.reelsDao()
    }

    @Provides
    fun provideStationConfigDao(database: MediaDatabase): StationConfigDao {
        return database.stationConfigDao()
    }
}
