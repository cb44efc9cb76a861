/*
 * Registers PodcastEpisodeDetailsViewModel with the library in two maps keyed lazily by its class.
 * The activity-retained component gets a key-set entry that marks the class as injectable, and the
 * view-model component gets a binding that supplies the instance the fragment's factory hands out.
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
public final class PodcastEpisodeDetailsViewModelModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class PodcastEpisodeDetailsKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(PodcastEpisodeDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKeySet() {
      // The value only marks the entry; the class key is what registers the view model.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class PodcastEpisodeDetailsViewModelBindingModule {
    @Binds
    @IntoMap
    @LazyClassKey(PodcastEpisodeDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bind(PodcastEpisodeDetailsViewModel viewModel);
  }
}
