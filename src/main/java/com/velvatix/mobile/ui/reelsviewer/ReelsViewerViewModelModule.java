/*
 * Registers ReelsViewerViewModel with Hilt in two parts: a key-set entry in the activity-retained
 * component marks the class as a Hilt view model, and a map binding in the view model component
 * lets Hilt build it when asked for that class key.
 */
package com.velvatix.mobile.ui.reelsviewer;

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

@OriginatingElement(topLevelClass = ReelsViewerViewModel.class)
public final class ReelsViewerViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(ReelsViewerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideViewModelKeyValue() {
      // The value only marks presence in the key set; the class key carries the meaning.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ReelsViewerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ReelsViewerViewModel viewModel);
  }
}
