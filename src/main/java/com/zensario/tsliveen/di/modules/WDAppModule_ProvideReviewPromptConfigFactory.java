/*
 * Dagger factory that supplies ReviewConfig by calling WDAppModule.provideReviewPromptConfig, with
 * no other dependencies. get() delegates to the static helper, which calls the module on each use
 * and throws if the module returns null. The Singleton metadata records the scope, but this class
 * itself caches nothing.
 */
package com.zensario.tsliveen.di.modules;

import com.zensario.tsliveen.review.ReviewConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WDAppModule_ProvideReviewPromptConfigFactory implements Factory<ReviewConfig> {
  private final WDAppModule module;

  public WDAppModule_ProvideReviewPromptConfigFactory(WDAppModule module) {
    this.module = module;
  }

  @Override
  public ReviewConfig get() {
    return provideReviewPromptConfig(module);
  }

  public static WDAppModule_ProvideReviewPromptConfigFactory create(WDAppModule module) {
    return new WDAppModule_ProvideReviewPromptConfigFactory(module);
  }

  public static ReviewConfig provideReviewPromptConfig(WDAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewPromptConfig());
  }
}
