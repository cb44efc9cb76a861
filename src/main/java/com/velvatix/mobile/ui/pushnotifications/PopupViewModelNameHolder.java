package com.velvatix.mobile.ui.pushnotifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Same string as PopupViewModelClassHolder. Keep both in step with the view model's package.
 */
@IdentifierNameString
@DaggerGenerated
public final class 
PopupViewModelNameHolder {
	public static  String className;
	@KeepFieldType
	public static PushNotificationsPopupViewModel keptViewModel;
	static {
		className =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel";
	}
}
