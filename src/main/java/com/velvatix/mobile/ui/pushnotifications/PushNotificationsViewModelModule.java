/*
 * Registers PushNotificationsViewModel for Hilt view model lookup. ViewModelBindingModule binds it
 * into the HiltViewModelMap under its class key within ViewModelComponent. ViewModelKeySetModule
 * adds the same class key to the key set within ActivityRetainedComponent.
 */
package com.velvatix.mobile.ui.pushnotifications;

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
		topLevelClass = PushNotificationsViewModel.
class
)
public final class 
PushNotificationsViewModelModule {
	@Module
	@InstallIn(ViewModelComponent.
class)


	public static abstract class 
	ViewModelBindingModule {
		/**
		 * The abstract method has no body; the binding maps the class key to the
		 * PushNotificationsViewModel instance supplied in ViewModelComponent.
		 */
		@Binds
		@IntoMap
		@HiltViewModelMap
		@LazyClassKey(PushNotificationsViewModel.
class)
		public abstract  ViewModel
		provideFactory(PushNotificationsViewModel
		viewModel);
	}

	@Module
	@InstallIn(ActivityRetainedComponent.
	class)


	public static final class 
	ViewModelKeySetModule {
		@Provides
		@IntoMap
		@HiltViewModelMap.KeySet
		@LazyClassKey(PushNotificationsViewModel.
		class)
		public static  boolean
		provideKeySetEntry() {
			return true;
		}
	}
}
