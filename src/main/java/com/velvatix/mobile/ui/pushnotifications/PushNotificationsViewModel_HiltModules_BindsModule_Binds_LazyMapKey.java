/*
 * Holds the lazy class key for PushNotificationsViewModel's binds-module map entry. The name
 * string is assigned during class initialisation, and a typed field stops the view model class
 * from being removed.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Fully qualified view model name. It must follow any rename or move.
 */
@IdentifierNameString
@DaggerGenerated
public final class 
PushNotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	public static  String lazyClassKeyName;
	@KeepFieldType
	public static PushNotificationsViewModel keptViewModel;
	static {
		lazyClassKeyName =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel";
	}
}
