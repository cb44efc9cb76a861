/*
 * Registers StreamQualityViewModel with Hilt's view model factory in two halves that share the
 * same class key. One half binds the class into the ViewModelComponent map of view models; the
 * other puts true into the key set held in ActivityRetainedComponent.
 */
package com.velvatix.mobile.ui.settings.stream;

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
    topLevelClass = StreamQualityViewModel.class
)
public final class StreamQualityModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class StreamQualityViewModelBindingModule {
    @Binds
    @IntoMap
    @LazyClassKey(StreamQualityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(StreamQualityViewModel streamQualityViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class StreamQualityViewModelKeySetModule {
    /**
     * The value only marks presence: the key set tells the factory which classes it may build, and
     * the map supplies the instance.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StreamQualityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideStreamQualityViewModelKey() {
      return true;
    }
  }
}
