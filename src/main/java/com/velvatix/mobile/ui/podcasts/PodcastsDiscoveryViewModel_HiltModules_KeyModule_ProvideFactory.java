/*
 * Hands KeyModule's key-set entry for PodcastsDiscoveryViewModel to Dagger as a Factory of
 * Boolean. create returns the one instance stored in InstanceHolder, created when that holder is
 * first initialized. get calls the static provide, which forwards to KeyModule.provide and boxes
 * its true result.
 */
package com.velvatix.mobile.ui.podcasts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PodcastsDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PodcastsDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PodcastsDiscoveryViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PodcastsDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastsDiscoveryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
