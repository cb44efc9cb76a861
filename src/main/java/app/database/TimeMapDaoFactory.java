/*
 * Produces TimeMapDao through DaoModule. The factory keeps the module and a MediaDatabase
 * provider, and get() resolves the database and calls provideTimeMapDao, whose result must be
 * non-null.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.TimeMapDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeMapDaoFactory implements Factory<TimeMapDao> {
    /**
     * The static provide method takes this module as an explicit argument, so it can run without a
     * factory instance.
     */
    public final DaoModule module;

    public final Provider<MediaDatabase> databaseProvider;

    public TimeMapDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TimeMapDao get() {
        return provideTimeMapDao(module, databaseProvider.get());
    }

    public static TimeMapDaoFactory create(DaoModule module,
                                           Provider<MediaDatabase> databaseProvider) {
        return new TimeMapDaoFactory(module, databaseProvider);
    }

    /**
     * A null return from the module method triggers an exception here.
     */
    public static TimeMapDao provideTimeMapDao(DaoModule instance, MediaDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideTimeMapDao(database));
    }
}
