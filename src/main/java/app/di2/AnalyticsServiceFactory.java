/*
 * Supplies a BuildInfoProvider by calling AppModule.provideAppInfo; get() delegates to the static
 * provider method, so each call reaches the module again, since this class keeps no cached
 * instance.
 */
package app.di2;

import app.keys.BuildInfoProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsServiceFactory implements Factory<BuildInfoProvider> {
  public final AppModule module;

  public AnalyticsServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildInfoProvider get() {
    return provideAnalyticsService(module);
  }

  public static AnalyticsServiceFactory create(AppModule module) {
    return new AnalyticsServiceFactory(module);
  }

  public static BuildInfoProvider provideAnalyticsService(AppModule instance) {
    // A null from the module throws NullPointerException here rather than entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfo());
  }
}
