/*
 * Registers OnboardingViewModel in two maps keyed by its class. A key-set entry goes into the
 * activity-retained component. A binding in the ViewModel component supplies the instance itself.
 */
package com.velvatix.mobile.onboarding;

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
    topLevelClass = OnboardingViewModel.class
)
public final class OnboardingViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class OnboardingKeySetModule {
    @Provides
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provideOnboardingKeySetValue() {
      // The value is always true; the entry is keyed by the ViewModel class.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class OnboardingViewModelBindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel bindOnboardingViewModel(OnboardingViewModel viewModel);
  }
}
