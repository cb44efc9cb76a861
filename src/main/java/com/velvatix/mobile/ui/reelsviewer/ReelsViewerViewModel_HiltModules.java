/*
 * Registers ReelsViewerViewModel with Hilt in two places. BindsModule puts it into the view-model
 * map of ViewModelComponent. KeyModule adds its class key to the key set in
 * ActivityRetainedComponent. Both entries use a lazy class key, so each key is held as a
 * class-name string.
 */
package com.velvatix.mobile.ui.reelsviewer;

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
    topLevelClass = ReelsViewerViewModel.class
)
public final class ReelsViewerViewModel_HiltModules {
  /**
   * Private because the class only groups the two modules and is never instantiated.
   */
  private ReelsViewerViewModel_HiltModules() {
  }

  /**
   * Binds ReelsViewerViewModel into Hilt's view-model map by class key, so the Hilt view-model
   * factory can create it within ViewModelComponent.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReelsViewerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReelsViewerViewModel vm);
  }

  /**
   * Key-set entry in ActivityRetainedComponent. Only the presence of the class key matters; the
   * true value marks the view model as Hilt-injectable.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReelsViewerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
