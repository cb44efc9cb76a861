/*
 * Registers PushNotificationsPopupViewModel with Hilt in two parts. BindsModule lives in
 * ViewModelComponent and puts the view model into the ViewModel map under its class key. KeyModule
 * lives in ActivityRetainedComponent and puts the same class key into a key set. Both entries use
 * one lazy class key, so the two collections line up.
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
    topLevelClass = PushNotificationsPopupViewModel.class
)
public final class PushNotificationsPopupViewModel_HiltModules {
  private PushNotificationsPopupViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry. Hilt builds the instance when that
     * key is requested.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PushNotificationsPopupViewModel.class)
    public abstract ViewModel binds(PushNotificationsPopupViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PushNotificationsPopupViewModel.class)
    public static boolean provide() {
      // Only the key matters here. The constant true fills the key set's value slot.
      return true;
    }
  }
}
