/*
 * Supplies the key-set flag for PushNotificationsPopupViewModel by calling
 * PopupViewModelKeySetModule.provideKeySetEntry(), which returns true; get() boxes that value, and
 * one shared instance serves every caller.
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
class PopupViewModelKeySetProvider implements
		Factory<Boolean> {
	@Override
	public Boolean get() {
		return
				keySetValue();
	}

	public static boolean keySetValue() {
		return PopupViewModelModule.PopupViewModelKeySetModule.
										provideKeySetEntry
				();
	}

	public static PopupViewModelKeySetProvider getInstance() {
		return InstanceHolder.INSTANCE;
	}

	// Holder class: INSTANCE is created when getInstance() first touches this class.
	public static final class InstanceHolder {
		public static final PopupViewModelKeySetProvider INSTANCE = new PopupViewModelKeySetProvider();
	}
}
