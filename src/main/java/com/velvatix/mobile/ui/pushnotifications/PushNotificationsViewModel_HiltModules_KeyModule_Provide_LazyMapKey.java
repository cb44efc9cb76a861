/*
 * Holds the lazy class key for PushNotificationsViewModel's key-set entry. The name string is
 * assigned in the static block, and the typed field keeps the view model class in shrunk builds.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same string as PushNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey. Both change together whenever the view model moves.
 */
@IdentifierNameString
@DaggerGenerated
public final class 
PushNotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
	public static  String lazyClassKeyName;
	@KeepFieldType
	public static PushNotificationsViewModel keptViewModel;
	static {
		lazyClassKeyName =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel";
	}
}
