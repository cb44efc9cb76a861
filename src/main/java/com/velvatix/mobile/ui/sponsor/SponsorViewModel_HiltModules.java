/*
 * Registers SponsorViewModel with Hilt in two parts. BindsModule adds it to the class-keyed
 * ViewModel map in ViewModelComponent. KeyModule adds the same class key to the key set in
 * ActivityRetainedComponent, which lists the view models Hilt may build.
 */
package com.velvatix.mobile.ui.sponsor;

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
    topLevelClass = SponsorViewModel.class
)
public final class SponsorViewModel_HiltModules {
  private SponsorViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SponsorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SponsorViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SponsorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a marker; the map key, the view model's class, is what the key set
      // records.
      return true;
    }
  }
}
