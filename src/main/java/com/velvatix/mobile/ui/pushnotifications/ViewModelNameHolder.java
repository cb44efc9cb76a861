package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same string as ViewModelClassHolder. Both change together whenever the view model moves.
 */
@IdentifierNameString
@DaggerGenerated
public final class 
ViewModelNameHolder {
	public static  String className;
	@KeepFieldType
	public static PushNotificationsViewModel keptViewModel;
	static {
		className =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsViewModel";
	}
}
