/*
 * Supplies the key-set flag for PushNotificationsViewModel: get() boxes the true returned by
 * ViewModelKeySetModule.provideKeySetEntry(), and getInstance() always hands back the same object.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata

@QualifierMetadata
("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")

@DaggerGenerated
public final
class ViewModelKeySetProvider implements
		Factory<Boolean> {
	@Override
	public Boolean get() {
		return
				keySetValue();
	}

	public static boolean keySetValue() {
		return PushNotificationsViewModelModule.ViewModelKeySetModule.provideKeySetEntry
								();
	}

	public static ViewModelKeySetProvider getInstance() {
		return InstanceHolder.INSTANCE;
	}

	// INSTANCE is created lazily, when this holder class is first loaded by getInstance().
	public static final class InstanceHolder {
		public static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
	}
}
