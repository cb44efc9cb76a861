/*
 * Dagger factory for StationConfigDao, with the same flow as the other DAO factories here. A
 * DaoModule and a MediaDatabase provider are stored, and get() feeds the provided database to the
 * module's provideStationConfigDao.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.StationConfigDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StationConfigDaoFactory implements Factory<StationConfigDao> {
    public final DaoModule module;

    /**
     * The factory is unscoped, so each get() calls this provider again; whether that yields one
     * shared database depends on what the provider is.
     */
    public final Provider<MediaDatabase> databaseProvider;

    public StationConfigDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public StationConfigDao get() {
        return provideStationConfigDao(module, databaseProvider.get());
    }

    public static StationConfigDaoFactory create(DaoModule module,
                                                 Provider<MediaDatabase> databaseProvider) {
        return new StationConfigDaoFactory(module, databaseProvider);
    }

    public static StationConfigDao provideStationConfigDao(DaoModule instance, MediaDatabase database) {
        // Fails fast with an exception if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideStationConfigDao(database));
    }
}
