/*
 * Supplies a MediaLibraryVersionProvider by calling AppModule.provideUserAgentInfo; get() routes
 * through the static provideThemeService, so both paths reach the same module method, and a null
 * result raises NullPointerException.
 */
package app.di2;

import app.keys.MediaLibraryVersionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ThemeServiceFactory implements Factory<MediaLibraryVersionProvider> {
  /**
   * Every get() reuses this one module instance; the class itself stores no provided value.
   */
  public final AppModule module;

  public ThemeServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaLibraryVersionProvider get() {
    return provideThemeService(module);
  }

  public static ThemeServiceFactory create(AppModule module) {
    return new ThemeServiceFactory(module);
  }

  public static MediaLibraryVersionProvider provideThemeService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserAgentInfo());
  }
}
