/*
 * Dagger factory that builds a CastMediaItemConverter from a ConfigRepository. The empty scope
 * metadata marks the binding as unscoped, so each get call resolves the provider and constructs a
 * fresh converter.
 */
package app.cast;

import app.config.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({})
@DaggerGenerated
@ScopeMetadata
public final class AdsFactory implements Factory<CastMediaItemConverter> {
  public final Provider<ConfigRepository> provider;

  public AdsFactory(Provider<ConfigRepository> provider) {
    this.provider = provider;
  }

  @Override
  public CastMediaItemConverter get() {
    return newInstance(provider.get());
  }

  public static AdsFactory create(Provider<ConfigRepository> provider) {
    return new AdsFactory(provider);
  }

  // Static path for callers that already hold the repository; it skips the provider entirely.
  public static CastMediaItemConverter newInstance(ConfigRepository configRepository) {
    return new CastMediaItemConverter(configRepository);
  }
}
