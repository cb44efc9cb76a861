/*
 * Registers BaseActivityViewModel with Hilt through two Dagger modules. One binds the view model
 * into the ViewModel map under a lazy class key in the ViewModelComponent. The other adds the same
 * class key, with value true, to the key set in the ActivityRetainedComponent.
 */
package com.velvatix.mobile.ui.baseactivity;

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
    topLevelClass = BaseActivityViewModel.class
)
public final class BaseActivityViewModel_HiltModules {
  private BaseActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BaseActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BaseActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(BaseActivityViewModel.class)
    public static boolean provide() {
      // The value is only a marker; what counts is that the class key is present in the key set.
      return true;
    }
  }
}
