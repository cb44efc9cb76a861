/*
 * Registers VideoSectionViewModel with Hilt. BindsModule places it in the class-keyed ViewModel
 * map of ViewModelComponent, and KeyModule adds the same class to the key set in
 * ActivityRetainedComponent that names the view models Hilt may build.
 */
package com.zensario.tsliveen.ui.videosection;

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
    topLevelClass = VideoSectionViewModel.class
)
public final class VideoSectionViewModel_HiltModules {
  private VideoSectionViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoSectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VideoSectionViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoSectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
