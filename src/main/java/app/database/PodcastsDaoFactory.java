/*
 * Supplies PodcastsDao instances: get() obtains a MediaDatabase from its provider and has
 * DaoModule derive the DAO from it, refusing a null result.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.PodcastsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PodcastsDaoFactory implements Factory<PodcastsDao> {
    /**
     * Module whose providePodcastsDao performs the construction; it is fixed for the factory's
     * lifetime.
     */
    public final DaoModule module;

    public final Provider<MediaDatabase> databaseProvider;

    public PodcastsDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PodcastsDao get() {
        // If the database provider throws, no module call is made and the exception propagates to
        // whoever requested the DAO.
        return providePodcastsDao(module, databaseProvider.get());
    }

    public static PodcastsDaoFactory create(DaoModule module,
                                            Provider<MediaDatabase> databaseProvider) {
        return new PodcastsDaoFactory(module, databaseProvider);
    }

    public static PodcastsDao providePodcastsDao(DaoModule instance, MediaDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.providePodcastsDao(database));
    }
}
