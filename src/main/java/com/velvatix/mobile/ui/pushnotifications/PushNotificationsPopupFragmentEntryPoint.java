/*
 * Declares the injection method that Hilt_PushNotificationsPopupFragment.inject() calls after
 * casting its fragment component to this interface; the FragmentComponent installation is what
 * makes that cast hold.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = PushNotificationsPopupFragment.
class
)


@GeneratedEntryPoint
@InstallIn(FragmentComponent.
class)
public interface 
PushNotificationsPopupFragmentEntryPoint {
	void injectPushNotificationsPopupFragment(PushNotificationsPopupFragment pushNotificationsPopupFragment);
}
