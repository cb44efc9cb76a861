/*
 * Dagger factory that yields ReviewConfig from the held AppModule's provideReviewConfig, both
 * through get() and through the public static method.
 */
package app.di2;

import com.velvatix.mobile.review.ReviewConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton-scoped review prompt rules, from AppModule.provideReviewConfig.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReviewConfigFactory implements Factory<ReviewConfig> {
  public final AppModule module;

  public ReviewConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReviewConfig get() {
    return provideReviewConfig(module);
  }

  public static ReviewConfigFactory create(AppModule module) {
    return new ReviewConfigFactory(module);
  }

  public static ReviewConfig provideReviewConfig(AppModule instance) {
    // A null from the module throws NullPointerException. Every call runs the module method again,
    // since this class stores no result.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewConfig());
  }
}
