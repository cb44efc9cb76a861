/*
 * Registers BaseActivityViewModel with Hilt's view model support through two nested modules. The
 * binding module, installed in the view model component, puts the view model into a map under a
 * lazy class key. The key-set module, installed in the activity-retained component, adds the same
 * class key with the value true, so the view model is recognized as injectable.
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
public final class BaseActivityViewModelModule {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @HiltViewModelMap
    @LazyClassKey(BaseActivityViewModel.class)
    @Binds
    @IntoMap
    public abstract ViewModel bindViewModel(BaseActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeySetModule {
    @LazyClassKey(BaseActivityViewModel.class)
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provideKeySet() {
      return Boolean.valueOf(true);
    }
  }
}
