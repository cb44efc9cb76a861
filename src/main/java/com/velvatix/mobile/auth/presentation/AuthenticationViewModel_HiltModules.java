/*
 * Registers AuthenticationViewModel with Hilt's view-model lookup in two parts. KeyModule,
 * installed in the activity-retained component, adds the class to a keyed set. BindsModule,
 * installed in the view-model component, maps the same class key to a constructed instance. Both
 * use the same key class, so the two entries line up.
 */
package com.velvatix.mobile.auth.presentation;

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
    topLevelClass = AuthenticationViewModel.class
)
public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: the parameter type tells Dagger which concrete object fills the ViewModel map
     * entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AuthenticationViewModel vm);
  }
}
