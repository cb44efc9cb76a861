/*
 * Registers AlexaLinkViewModel with Hilt in two halves that share one class key. BindsModule maps
 * the view model as a ViewModel inside ViewModelComponent, and KeyModule puts the same key into
 * the ActivityRetainedComponent key set that Hilt consults before creating a view model.
 */
package com.velvatix.mobile.ui.alexa;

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
    topLevelClass = AlexaLinkViewModel.class
)
public final class AlexaLinkViewModel_HiltModules {
  private AlexaLinkViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlexaLinkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlexaLinkViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlexaLinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the key set matters, so the constant true carries no
      // information.
      return true;
    }
  }
}
