/*
 * Registers LiveGamesViewModel with Hilt's view-model lookup through two modules. KeyModule puts
 * the class key into a key set in the activity-retained component. BindsModule maps the same key
 * to the concrete view model in the view-model component. Both use the same LazyClassKey class, so
 * the registered key and its binding line up.
 */
package com.velvatix.mobile.ui.livegames;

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
    topLevelClass = LiveGamesViewModel.class
)
public final class LiveGamesViewModel_HiltModules {
  private LiveGamesViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LiveGamesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The meaning lies in the map key set by the annotations; true is the only value this
      // provider returns.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the existing LiveGamesViewModel binding to the ViewModel type under the class key,
     * without writing any construction code here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LiveGamesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LiveGamesViewModel vm);
  }
}
