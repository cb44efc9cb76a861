/*
 * Resolves a MediaHistoryDao on demand. get() pulls the current MediaDatabase from
 * databaseProvider and passes it, with the stored DaoModule, into provideMediaHistoryDao, which
 * returns the module's DAO.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.MediaHistoryDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaHistoryDaoFactory implements Factory<MediaHistoryDao> {
    public final DaoModule module;

    public final Provider<MediaDatabase> databaseProvider;

    public MediaHistoryDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public MediaHistoryDao get() {
        return provideMediaHistoryDao(module, databaseProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it does no work until get() is called.
     */
    public static MediaHistoryDaoFactory create(DaoModule module,
                                                Provider<MediaDatabase> databaseProvider) {
        return new MediaHistoryDaoFactory(module, databaseProvider);
    }

    public static MediaHistoryDao provideMediaHistoryDao(DaoModule instance, MediaDatabase database) {
        // A null from the module becomes an immediate exception here, rather than a later failure
        // where the DAO is injected.
        return Preconditions.checkNotNullFromProvides(instance.provideMediaHistoryDao(database));
    }
}
