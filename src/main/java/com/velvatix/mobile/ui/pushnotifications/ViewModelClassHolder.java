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
ViewModelClassHolder {
	public static  String className;
	@KeepFieldType
	public static PushNotificationsViewModel keptViewModel;
	static {
		className =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel";
	}
}
