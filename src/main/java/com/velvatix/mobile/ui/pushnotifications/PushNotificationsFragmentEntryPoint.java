/*
 * Declares the injection method that Hilt_PushNotificationsFragment.inject() reaches by casting
 * its fragment component to this interface; installing it in FragmentComponent makes that
 * component implement it.
 */
package com.velvatix.mobile.ui.pushnotifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
		topLevelClass = PushNotificationsFragment.
class
)


@GeneratedEntryPoint
@InstallIn(FragmentComponent.
class)
public interface 
PushNotificationsFragmentEntryPoint {
	void injectPushNotificationsFragment(PushNotificationsFragment pushNotificationsFragment);
}
