/*
 * Builds the MediaDatabase for Dagger from a Context by delegating to DatabaseModule. The DAO
 * factories in this package each depend on a Provider of MediaDatabase, which is the type this
 * factory supplies.
 */
package app.database;

import android.content.Context;

import com.velvatix.mobile.core.database.MediaDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded here only as metadata. get() itself stores nothing and calls the
 * module each time, so any single-instance guarantee has to come from outside this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MediaDatabaseFactory implements Factory<MediaDatabase> {
    public final DatabaseModule module;

    public final Provider<Context> contextProvider;

    public MediaDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MediaDatabase get() {
        return provideMediaDatabase(module, contextProvider.get());
    }

    public static MediaDatabaseFactory create(DatabaseModule module,
                                              Provider<Context> contextProvider) {
        return new MediaDatabaseFactory(module, contextProvider);
    }

    public static MediaDatabase provideMediaDatabase(DatabaseModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideMediaDatabase(context));
    }
}
