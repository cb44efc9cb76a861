/*
 * Registers PodcastEpisodeDetailsViewModel with Hilt's ViewModel support. KeyModule lives in the
 * activity-retained component and adds a true key-set entry that marks the class as a Hilt
 * ViewModel. BindsModule lives in the ViewModel component and binds the concrete ViewModel into
 * the ViewModel map.
 */
package com.velvatix.mobile.ui.podcasts.episodes.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PodcastEpisodeDetailsViewModel.class
)
public final class PodcastEpisodeDetailsViewModel_HiltModules {
  private PodcastEpisodeDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PodcastEpisodeDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key here matches the one in KeyModule, so both entries refer to the same
     * ViewModel class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastEpisodeDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PodcastEpisodeDetailsViewModel vm);
  }
}
