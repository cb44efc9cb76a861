/*
 * Holds the lazy class key for PushNotificationsPopupViewModel's binds-module map entry. The key
 * is the view model's name string, assigned when this class initialises, plus a typed field that
 * keeps the view model class.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Fully qualified view model name. Update it if the class is renamed or moved.
 */
@IdentifierNameString
@DaggerGenerated
public final class 
PushNotificationsPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
	public static  String lazyClassKeyName;
	@KeepFieldType
	public static PushNotificationsPopupViewModel keptViewModel;
	static {
		lazyClassKeyName =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel";
	}
}
