/*
 * Dagger factory producing EpisodeRemoteKeysDao. get() fetches a MediaDatabase from its provider
 * and hands it, with the held DaoModule, to the static provide method, which calls the module and
 * rejects a null result.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.EpisodeRemoteKeysDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpisodeRemoteKeysDaoFactory implements Factory<EpisodeRemoteKeysDao> {
    /**
     * Module instance whose provideEpisodeRemoteKeysDao does the actual construction.
     */
    public final DaoModule module;

    public final Provider<MediaDatabase> databaseProvider;

    public EpisodeRemoteKeysDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public EpisodeRemoteKeysDao get() {
        // No caching happens here: every call asks the provider again and invokes the module
        // again, so any reuse of one DAO depends on the module itself.
        return provideEpisodeRemoteKeysDao(module, databaseProvider.get());
    }

    public static EpisodeRemoteKeysDaoFactory create(DaoModule module,
                                                     Provider<MediaDatabase> databaseProvider) {
        return new EpisodeRemoteKeysDaoFactory(module, databaseProvider);
    }

    public static EpisodeRemoteKeysDao provideEpisodeRemoteKeysDao(DaoModule instance, MediaDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideEpisodeRemoteKeysDao(database));
    }
}
