/*
 * Makes StreamQualityViewModel available to Hilt's ViewModel creation through two Dagger modules.
 * BindsModule, installed in the ViewModelComponent, puts the ViewModel into a map keyed by its
 * class, so Hilt can build it for a screen. KeyModule, installed in the longer-lived
 * ActivityRetainedComponent, adds the same class key to the key set that lists which ViewModels
 * Hilt can build.
 */
package com.velvatix.mobile.ui.settings.stream;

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

@OriginatingElement(
    topLevelClass = StreamQualityViewModel.class
)
public final class StreamQualityViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of the two modules from being instantiated.
   */
  private StreamQualityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StreamQualityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StreamQualityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StreamQualityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key's presence in the key set matters, so the value is a constant.
      return true;
    }
  }
}
