/*
 * Registers AccountDeletionViewModel with Hilt's view-model support through two nested modules.
 * ActivityRetainedKeyModule adds a true entry under the class key to the key set, which marks the
 * class as a Hilt view model. ViewModelBindingModule binds the constructed instance into the
 * view-model map under the same key, so Hilt's factory can look it up by class.
 */
package com.velvatix.mobile.ui.accountdeletion;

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
    topLevelClass = AccountDeletionViewModel.class
)
public final class AccountDeletionViewModelModule {
  @Module
  @InstallIn(value = ActivityRetainedComponent.class)
  public static final class ActivityRetainedKeyModule {
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AccountDeletionViewModel.class)
    public static boolean provideIsAccountDeletionViewModelKey() {
      return true;
    }
  }

  @Module
  @InstallIn(value = ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AccountDeletionViewModel.class)
    public abstract ViewModel bindAccountDeletionViewModel(AccountDeletionViewModel vm);
  }
}
