package com.velvatix.mobile.ui.sleepTimer;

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

/**
 * Registers SleepTimerViewModel in Hilt's view model map through two entries that must share the same class key.
 */
@OriginatingElement(topLevelClass = SleepTimerViewModel.class)
public final class SleepTimerViewModelModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class SleepTimerKeySetModule {
        // Only the presence of this key matters; the value returned is always true.
        @IntoMap
        @Provides
        @LazyClassKey(SleepTimerViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provideViewModelKey() {
            return true;
        }
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class SleepTimerBindsModule {
        // Binds SleepTimerViewModel into the view model map of ViewModelComponent under the same key as the key-set
        // entry above.
        @Binds
        @IntoMap
        @LazyClassKey(SleepTimerViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SleepTimerViewModel viewModel);
    }
}
