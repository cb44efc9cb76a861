/*
 * Registers PlayerBrightcoveViewModel with Hilt's ViewModel support in two halves. One half binds
 * the ViewModel into the Hilt ViewModel map within the ViewModel component. The other half marks
 * the same class key as present in the key set held by the activity-retained component. A lookup
 * needs both entries to find this type.
 */
package com.velvatix.mobile.ui.brightcove;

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
    topLevelClass = PlayerBrightcoveViewModel.class
)
public final class PlayerBrightcoveViewModel_HiltModules {
  private PlayerBrightcoveViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete ViewModel as a plain ViewModel map value. The lazy class key lets the
     * entry be keyed without loading the class early.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PlayerBrightcoveViewModel.class)
    public abstract ViewModel binds(PlayerBrightcoveViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlayerBrightcoveViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker. Adding the key to the set is what counts.
      return true;
    }
  }
}
