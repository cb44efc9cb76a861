/*
 * Provides ReelsDao to Dagger by combining a DaoModule with a MediaDatabase resolved on demand.
 * Construction stores both, and get() performs the module call through provideReelsDao.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.ReelsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReelsDaoFactory implements Factory<ReelsDao> {
    public final DaoModule module;

    public final Provider<MediaDatabase> databaseProvider;

    /**
     * Stores the arguments only; nothing is resolved until get().
     */
    public ReelsDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ReelsDao get() {
        return provideReelsDao(module, databaseProvider.get());
    }

    /**
     * Same as calling the constructor directly.
     */
    public static ReelsDaoFactory create(DaoModule module,
                                         Provider<MediaDatabase> databaseProvider) {
        return new ReelsDaoFactory(module, databaseProvider);
    }

    /**
     * A null from the module is rejected here with an exception instead of being returned.
     */
    public static ReelsDao provideReelsDao(DaoModule instance, MediaDatabase database) {
        return Preconditions.checkNotNullFromProvides(instance.provideReelsDao(database));
    }
}
