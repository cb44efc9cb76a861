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
PopupViewModelClassHolder {
	public static  String className;
	@KeepFieldType
	public static PushNotificationsPopupViewModel keptViewModel;
	static {
		className =
				"com.velvatix.mobile.ui.pushnotifications.PushNotificationsPopupViewModel";
	}
}
