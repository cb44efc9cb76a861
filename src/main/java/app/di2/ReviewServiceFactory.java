/*
 * Supplies a ReviewConfig from AppModule.provideReviewConfig; get() forwards to the static
 * provideReviewService, which can also be called without a factory instance, and null from the
 * module raises NullPointerException.
 */
package app.di2;

import com.velvatix.mobile.review.ReviewConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReviewServiceFactory implements Factory<ReviewConfig> {
  /**
   * Held only to be passed to the static method; nothing in this class reassigns it.
   */
  public final AppModule module;

  public ReviewServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReviewConfig get() {
    return provideReviewService(module);
  }

  public static ReviewServiceFactory create(AppModule module) {
    return new ReviewServiceFactory(module);
  }

  public static ReviewConfig provideReviewService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewConfig());
  }
}
