/*
 * Registers PodcastsViewModel with Hilt's ViewModel map in two halves. KeyModule, in the
 * activity-retained component, puts the class into the key set, and BindsModule, in the ViewModel
 * component, maps that class key to the PodcastsViewModel that Dagger can build. Both entries need
 * the same key for a lookup by class to succeed.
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
 * Modules for binding `PodcastsViewModel` into the Hilt ViewModel map.
 */
@OriginatingElement(
    topLevelClass = PodcastsViewModel.class
)
public final class PodcastsViewModel_HiltModules {
  private PodcastsViewModel_HiltModules() {
  }

  /**
   * Registers `PodcastsViewModel` as a key of the Hilt ViewModel map.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PodcastsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binds `PodcastsViewModel` into the Hilt ViewModel map.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic; it exposes the existing PodcastsViewModel binding as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PodcastsViewModel podcastsViewModel);
  }
}
