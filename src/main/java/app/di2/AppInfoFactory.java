/*
 * Dagger factory that yields a BuildInfoProvider by calling provideAppInfo on the AppModule it
 * holds; get() and the static method follow the same path.
 */
package app.di2;

import app.keys.BuildInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton-scoped app information (build flavour, versions), from AppModule.provideAppInfo.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppInfoFactory implements Factory<BuildInfoProvider> {
  public final AppModule module;

  public AppInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildInfoProvider get() {
    return provideAppInfo(module);
  }

  public static AppInfoFactory create(AppModule module) {
    return new AppInfoFactory(module);
  }

  public static BuildInfoProvider provideAppInfo(AppModule instance) {
    // Throws NullPointerException if the module returns null. Each call asks the module again,
    // because this class keeps no instance.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfo());
  }
}
