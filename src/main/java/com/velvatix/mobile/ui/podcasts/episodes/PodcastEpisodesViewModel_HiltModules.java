/*
 * Registers PodcastEpisodesViewModel with Hilt's ViewModel support in two halves. KeyModule,
 * installed in the activity-retained component, adds a true entry to the key set under the
 * ViewModel's class key, which marks the class as a Hilt ViewModel. BindsModule, installed in the
 * ViewModel component, adds the instance itself to the ViewModel map.
 */
package com.velvatix.mobile.ui.podcasts.episodes;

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
    topLevelClass = PodcastEpisodesViewModel.class
)
public final class PodcastEpisodesViewModel_HiltModules {
  private PodcastEpisodesViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PodcastEpisodesViewModel.class)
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
     * Uses the same lazy class key as KeyModule, so the key-set entry and this map entry name the
     * same ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastEpisodesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PodcastEpisodesViewModel vm);
  }
}
