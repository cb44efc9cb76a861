/*
 * Registers PushNotificationsPopupViewModel with Hilt's view model lookup in two parts. A binding
 * module puts the view model into the HiltViewModelMap under its class key within
 * ViewModelComponent. A key-set module adds that same class key to the key set within
 * ActivityRetainedComponent.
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
		topLevelClass = PushNotificationsPopupViewModel.
class
)
public final class 
PopupViewModelModule {
	@Module
	@InstallIn(ViewModelComponent.
class)


	public static abstract class 
	PopupViewModelBindingModule {
		@Binds
		@IntoMap
		@HiltViewModelMap
		@LazyClassKey(PushNotificationsPopupViewModel.
class)
		public abstract  ViewModel
		provideFactory(PushNotificationsPopupViewModel
		viewModel);
	}

	@Module
	@InstallIn(ActivityRetainedComponent.
	class)


	public static final class 
	PopupViewModelKeySetModule {
		/**
		 * The key is what counts in the key set; the value is the constant true.
		 */
		@Provides
		@IntoMap
		@HiltViewModelMap.KeySet
		@LazyClassKey(PushNotificationsPopupViewModel.
		class)
		public static  boolean
		provideKeySetEntry() {
			return true;
		}
	}
}
