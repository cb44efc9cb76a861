/*
 * Builds MediaServiceRepositoryImpl for Dagger from three providers, with no scope, so every get()
 * yields a new repository. ConsentInfoProvider and FeatureConfig are fetched straight away.
 * Serendipity is passed as a Lazy and is only requested when the repository first calls get() on
 * it.
 */
package com.zensario.tsliveen.ui.player;

import com.norrilor.serendipity.api.Serendipity;
import com.wd.mobile.core.domain.appmetadata.entity.FeatureConfig;
import com.wd.mobile.core.domain.sharepreference.usecase.ConsentInfoProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaServiceRepositoryImpl_Factory implements Factory<MediaServiceRepositoryImpl> {
  private final Provider<Serendipity> serendipityProvider;

  private final Provider<ConsentInfoProvider> consentInfoProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  public MediaServiceRepositoryImpl_Factory(Provider<Serendipity> serendipityProvider,
      Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    this.serendipityProvider = serendipityProvider;
    this.consentInfoProvider = consentInfoProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public MediaServiceRepositoryImpl get() {
    // DoubleCheck.lazy makes a fresh Lazy for each repository; it calls serendipityProvider at
    // most once, on its first get(), and returns that same object from then on, so two
    // repositories each hold their own Lazy. The other two providers are called here in argument
    // order, so a failure in either stops construction before the repository exists.
    return newInstance(DoubleCheck.lazy(serendipityProvider), consentInfoProvider.get(), featureConfigProvider.get());
  }

  public static MediaServiceRepositoryImpl_Factory create(
      Provider<Serendipity> serendipityProvider, Provider<ConsentInfoProvider> consentInfoProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return new MediaServiceRepositoryImpl_Factory(serendipityProvider, consentInfoProvider, featureConfigProvider);
  }

  public static MediaServiceRepositoryImpl newInstance(Lazy<Serendipity> serendipity,
      ConsentInfoProvider consentInfoProvider, FeatureConfig featureConfig) {
    return new MediaServiceRepositoryImpl(serendipity, consentInfoProvider, featureConfig);
  }
}
