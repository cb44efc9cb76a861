/*
 * Supplies a DrateNiaDao to Dagger by asking DaoModule for it with a MediaDatabase taken from a
 * provider on each get(). The static create and provide methods let callers either build the
 * factory or run the module call directly.
 */
package app.database;

import com.velvatix.mobile.core.database.MediaDatabase;
import com.velvatix.mobile.core.database.dao.DrateNiaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DrateNiaDaoFactory implements Factory<DrateNiaDao> {
    public final DaoModule module;

    /**
     * Read only inside get(), so the database is resolved only when a DAO is actually requested.
     */
    public final Provider<MediaDatabase> databaseProvider;

    public DrateNiaDaoFactory(DaoModule module, Provider<MediaDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DrateNiaDao get() {
        return provideDrateNiaDao(module, databaseProvider.get());
    }

    public static DrateNiaDaoFactory create(DaoModule module,
                                                Provider<MediaDatabase> databaseProvider) {
        return new DrateNiaDaoFactory(module, databaseProvider);
    }

    public static DrateNiaDao provideDrateNiaDao(DaoModule instance, MediaDatabase database) {
        // Throws if the module returns null instead of passing null on.
        return Preconditions.checkNotNullFromProvides(instance.provideDrateNiaDao(database));
    }
}
