/*
 * Registers AlexaLinkViewModel with Hilt through two nested modules. BindsModule maps the view
 * model under its class key inside the ViewModelComponent. ViewModelKeySetModule adds the same
 * class key to the key set in the ActivityRetainedComponent, so the default factory treats the
 * class as injectable.
 */
package com.velvatix.mobile.ui.alexa;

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
    topLevelClass = AlexaLinkViewModel.class
)
public final class AlexaLinkViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AlexaLinkViewModel.class)
    public abstract ViewModel bindViewModel(AlexaLinkViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeySetModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AlexaLinkViewModel.class)
    public static boolean provideKeySetValue() {
      // The value carries no meaning; only the presence of the class key in the key-set map
      // matters.
      return true;
    }
  }
}
