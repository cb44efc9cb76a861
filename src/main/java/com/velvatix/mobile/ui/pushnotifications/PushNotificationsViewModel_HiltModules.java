/*
 * Registers PushNotificationsViewModel with Hilt. BindsModule, in ViewModelComponent, adds the
 * view model to the ViewModel map under its class. KeyModule, in ActivityRetainedComponent, adds
 * the same class key to a key set. Both entries must use the same key for the registration to stay
 * consistent.
 */
package com.velvatix.mobile.ui.pushnotifications;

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
    topLevelClass = PushNotificationsViewModel.class
)
public final class PushNotificationsViewModel_HiltModules {
  private PushNotificationsViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry. The instance is built only when that
     * key is looked up.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PushNotificationsViewModel.class)
    public abstract ViewModel binds(PushNotificationsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PushNotificationsViewModel.class)
    public static boolean provide() {
      // The value is a fixed true. The key set entry is what carries meaning.
      return true;
    }
  }
}
