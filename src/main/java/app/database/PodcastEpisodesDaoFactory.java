/*
 * Wraps DaoModule.providePodcastEpisodesDao as a Dagger Factory. The module and database provider
 * are captured at construction, and each get() resolves the database and then delegates to the
 * static provide method.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.PodcastEpisodesDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastEpisodesDaoFactory implements Factory<PodcastEpisodesDao> {
    public final DaoModule module;

    /**
     * Held as a Provider rather than a MediaDatabase, so constructing this factory does not force
     * the database to be built.
     */
    public final Provider<MediaDatabase> databaseProvider;

    public PodcastEpisodesDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PodcastEpisodesDao get() {
        return providePodcastEpisodesDao(module, databaseProvider.get());
    }

    public static PodcastEpisodesDaoFactory create(DaoModule module,
                                                   Provider<MediaDatabase> databaseProvider) {
        return new PodcastEpisodesDaoFactory(module, databaseProvider);
    }

    /**
     * Can be called without a factory instance, for example by code that already holds both the
     * module and the database.
     */
    public static PodcastEpisodesDao providePodcastEpisodesDao(DaoModule instance, MediaDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.providePodcastEpisodesDao(database));
    }
}
