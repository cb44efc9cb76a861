/*
 * Dagger factory for BuildInfoProvider that, like AppInfoFactory, calls AppModule.provideAppInfo,
 * so both bindings come from one module method.
 */
package app.di2;

import app.keys.BuildInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton-scoped, so the component shares one BuildInfoProvider from AppModule.provideAppInfo.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BuildInfoProviderFactory implements Factory<BuildInfoProvider> {
  public final AppModule module;

  public BuildInfoProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildInfoProvider get() {
    return provideBuildInfoProvider(module);
  }

  public static BuildInfoProviderFactory create(AppModule module) {
    return new BuildInfoProviderFactory(module);
  }

  public static BuildInfoProvider provideBuildInfoProvider(AppModule instance) {
    // A null from the module throws NullPointerException. Nothing is cached here, so whether
    // callers share one instance depends on how the component scopes this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfo());
  }
}
