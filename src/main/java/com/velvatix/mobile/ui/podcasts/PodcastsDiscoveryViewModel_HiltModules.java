/*
 * Registers PodcastsDiscoveryViewModel with Hilt's ViewModel map in two halves. KeyModule, in the
 * activity-retained component, adds the class to the key set, while BindsModule, in the ViewModel
 * component, maps that same class key to the PodcastsDiscoveryViewModel that Dagger can build. A
 * lookup by class needs both entries under one key.
 */
package com.velvatix.mobile.ui.podcasts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules for binding `PodcastsDiscoveryViewModel` into the Hilt ViewModel map.
 */
@OriginatingElement(
    topLevelClass = PodcastsDiscoveryViewModel.class
)
public final class PodcastsDiscoveryViewModel_HiltModules {
  private PodcastsDiscoveryViewModel_HiltModules() {
  }

  /**
   * Registers `PodcastsDiscoveryViewModel` as a key of the Hilt ViewModel map.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PodcastsDiscoveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a marker only; the key set cares about the class key.
      return true;
    }
  }

  /**
   * Binds `PodcastsDiscoveryViewModel` into the Hilt ViewModel map.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses the view model's own binding and just exposes it as a ViewModel in the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastsDiscoveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PodcastsDiscoveryViewModel podcastsDiscoveryViewModel);
  }
}
