/*
 * Holds the lazy class key for PushNotificationsPopupViewModel's key-set entry. The name string is
 * assigned in a static block when the class initialises, and the typed field keeps the view model
 * class through shrinking.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same string as PushNotificationsPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey. Keep both in step with the view model's package.
 */
@IdentifierNameString
@DaggerGenerated
public final class 
PushNotificationsPopupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
	public static  String lazyClassKeyName;
	@KeepFieldType
	public static PushNotificationsPopupViewModel keptViewModel;
	static {
		lazyClassKeyName =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel";
	}
}
