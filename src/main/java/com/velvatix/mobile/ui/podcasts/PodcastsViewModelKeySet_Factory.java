/*
 * Provides the Boolean true that places PodcastsViewModel in Hilt's ViewModel key set, delegating
 * to provideKeySetValue of the activity-retained module.
 */
package com.velvatix.mobile.ui.podcasts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A generated factory for the key set entry of {@link PodcastsViewModel}.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PodcastsViewModelKeySet_Factory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static PodcastsViewModelKeySet_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return PodcastsViewModelModule.PodcastsViewModelActivityRetainedModule.provideKeySetValue();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single
   * stateless factory is built lazily and shared by all callers.
   */
  public static final class InstanceHolder {
    public static final PodcastsViewModelKeySet_Factory INSTANCE = new PodcastsViewModelKeySet_Factory();
  }
}
