/*
 * Builds ReviewPromptRepositoryImpl objects from a provider of ReviewConfig, with create wrapping
 * the provider and newInstance calling the constructor.
 */
package com.velvatix.mobile.review;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReviewPromptRepositoryImplFactory implements Factory<ReviewPromptRepositoryImpl> {
  public final Provider<ReviewConfig> reviewConfigProvider;

  public ReviewPromptRepositoryImplFactory(Provider<ReviewConfig> reviewConfigProvider) {
    this.reviewConfigProvider = reviewConfigProvider;
  }

  @Override
  public ReviewPromptRepositoryImpl get() {
    // Reads the config provider and builds a new repository on every call; this class keeps no
    // instance, so the Singleton scope recorded in its metadata is not enforced here.
    return newInstance(reviewConfigProvider.get());
  }

  public static ReviewPromptRepositoryImplFactory create(
      Provider<ReviewConfig> reviewConfigProvider) {
    return new ReviewPromptRepositoryImplFactory(reviewConfigProvider);
  }

  public static ReviewPromptRepositoryImpl newInstance(ReviewConfig reviewConfig) {
    return new ReviewPromptRepositoryImpl(reviewConfig);
  }
}
