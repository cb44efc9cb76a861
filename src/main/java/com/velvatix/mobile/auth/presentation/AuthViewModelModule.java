/*
 * Registers the authentication view model with Hilt. One module binds it as a ViewModel map entry
 * in the ViewModelComponent. The other adds its class key to the key set in the
 * ActivityRetainedComponent, so both registrations must use the same class key.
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
public final class AuthViewModelModule {
    @Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class AuthViewModelBindsModule {
        @Binds
        @IntoMap
        @LazyClassKey(AuthenticationViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(AuthenticationViewModel authenticationViewModel);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeySetModule {
        @IntoMap
        @LazyClassKey(AuthenticationViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean provideKeySetValue() {
            // The boolean carries no meaning of its own; only the presence of the class key in the
            // set matters.
            return true;
        }
    }
}
