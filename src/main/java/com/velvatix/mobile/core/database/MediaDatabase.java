/*
 * Declares the Room database at schema version 15, with ten entity tables, two read-only views and
 * one accessor per DAO, all implemented by Room. DateTimeConverters are registered for every DAO
 * and entity. The only declared schema step is an automatic 14-to-15 migration, described by the
 * nested spec class.
 */
package com.velvatix.mobile.core.database;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.DeleteColumn;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.AutoMigrationSpec;

import org.jetbrains.annotations.NotNull;

import com.velvatix.mobile.core.database.dao.EpisodeRemoteKeysDao;
import com.velvatix.mobile.core.database.dao.DrateNiaDao;
import com.velvatix.mobile.core.database.dao.MediaHistoryDao;
import com.velvatix.mobile.core.database.dao.PodcastEpisodesDao;
import com.velvatix.mobile.core.database.dao.PodcastsDao;
import com.velvatix.mobile.core.database.dao.ReelsDao;
import com.velvatix.mobile.core.database.dao.StationConfigDao;
import com.velvatix.mobile.core.database.dao.TimeMapDao;

import data.convert.DateTimeConverters;

import dratenia.LiveStationEntity;

import com.velvatix.mobile.core.database.model.podcasts.EpisodesEntity;
import com.velvatix.mobile.core.database.model.podcasts.EpisodesRemoteKeys;
import app.podcast.db.PodcastBrand;
import app.podcast.db.PodcastDiscoveryCrossRef;
import app.podcast.db.PodcastEntity;
import app.podcast.db.PodcastEpisodeView;
import app.podcast.db.PodcastSummaryView;

import app.reel.ReelEntity;

import app.stations.entity.StationConfigEntity;

import app.storage.keys.LastPlayedMediaEntity;
import app.storage.keys.MediaPlaybackEntity;

/**
 * Raising the version again needs a matching AutoMigration or a manual migration. Auto migrations
 * compare the exported schema files of both versions, so the schemas for versions 14 and 15 must
 * stay available to the build.
 */
@Database(
  entities = {MediaPlaybackEntity.class, LastPlayedMediaEntity.class, PodcastEntity.class, EpisodesEntity.class, EpisodesRemoteKeys.class, LiveStationEntity.class, StationConfigEntity.class, ReelEntity.class, PodcastBrand.class, PodcastDiscoveryCrossRef.class}, version = 15, views = {PodcastEpisodeView.class, PodcastSummaryView.class}, autoMigrations = {@AutoMigration(from = 14, spec = MediaDatabase.DeleteBrandIdMigration.class, to = 15)}
)
@TypeConverters({DateTimeConverters.class})

public abstract class MediaDatabase extends RoomDatabase {
    @NotNull
    public abstract PodcastsDao podcastsDao();

    @NotNull
    public abstract DrateNiaDao drateNiaDao();

    @NotNull
    public abstract EpisodeRemoteKeysDao episodeRemoteKeysDao();

    @NotNull
    public abstract PodcastEpisodesDao podcastEpisodesDao();

    @NotNull
    public abstract MediaHistoryDao mediaHistoryDao();

    @NotNull
    public abstract TimeMapDao timeMapDao();

    @NotNull
    public abstract StationConfigDao stationConfigDao();

    @NotNull
    public abstract ReelsDao reelsDao();

    // Room cannot tell a dropped column from a renamed one on its own, so this spec declares that
    // brand_id on Podcasts is removed. On upgrade the table is rebuilt without that column and its
    // data is discarded.
    @DeleteColumn(tableName = "Podcasts", columnName = "brand_id")
    public static final class DeleteBrandIdMigration implements AutoMigrationSpec {
    }
}
