/*
 * Supplies the Boolean true that marks PodcastsDiscoveryViewModel in Hilt's ViewModel key set, by
 * calling the activity-retained module's provideKeySetValue.
 */
package com.velvatix.mobile.ui.podcasts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A generated factory for the key set entry of {@link PodcastsDiscoveryViewModel}.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PodcastsDiscoveryViewModelKeySet_Factory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static PodcastsDiscoveryViewModelKeySet_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return PodcastsDiscoveryViewModelModule.PodcastsDiscoveryActivityRetainedModule.provideKeySetValue();
  }

  /**
   * INSTANCE is created when create() first touches this holder, and every later create() returns
   * that same stateless factory.
   */
  public static final class InstanceHolder {
    public static final PodcastsDiscoveryViewModelKeySet_Factory INSTANCE = new PodcastsDiscoveryViewModelKeySet_Factory();
  }
}
