/*
 * Registers NativeFullscreenPlayerViewModel with Hilt's view-model lookup through two map entries
 * keyed by the same class. KeyModule lives in the activity-retained component and adds the class
 * to the key set that marks which view models Hilt may build. BindsModule lives in the view-model
 * component and maps that same key to the instance Dagger constructs. Both entries must use one
 * key for the lookup to match.
 */
package com.velvatix.mobile.ui.player;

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
    topLevelClass = NativeFullscreenPlayerViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NativeFullscreenPlayerViewModel_HiltModules {
  private NativeFullscreenPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NativeFullscreenPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker; the map key carries the meaning.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NativeFullscreenPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NativeFullscreenPlayerViewModel vm);
  }
}
