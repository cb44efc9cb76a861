/*
 * Builds ReviewPromptRepositoryImpl from a ReviewConfig supplied by its provider. The singleton
 * scope in the metadata is recorded for the holding component. This factory itself constructs a
 * new repository on every get(), so single-instance behaviour depends on how the component wraps
 * it.
 */
package com.zensario.tsliveen.review;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReviewPromptRepositoryImpl_Factory implements Factory<ReviewPromptRepositoryImpl> {
  /**
   * No qualifier is recorded, so this resolves the plain ReviewConfig binding.
   */
  private final Provider<ReviewConfig> reviewConfigProvider;

  public ReviewPromptRepositoryImpl_Factory(Provider<ReviewConfig> reviewConfigProvider) {
    this.reviewConfigProvider = reviewConfigProvider;
  }

  @Override
  public ReviewPromptRepositoryImpl get() {
    return newInstance(reviewConfigProvider.get());
  }

  public static ReviewPromptRepositoryImpl_Factory create(
      Provider<ReviewConfig> reviewConfigProvider) {
    return new ReviewPromptRepositoryImpl_Factory(reviewConfigProvider);
  }

  public static ReviewPromptRepositoryImpl newInstance(ReviewConfig reviewConfig) {
    return new ReviewPromptRepositoryImpl(reviewConfig);
  }
}
